/*
 * Extends BaseView with one callback that receives the income info.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.IncomeInfo;

public interface InComeMainView extends BaseView {
    void showIncomeInfo(IncomeInfo info);
}

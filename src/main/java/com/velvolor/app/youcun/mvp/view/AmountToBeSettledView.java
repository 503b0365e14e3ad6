/*
 * Extends BaseView with one callback that receives a list of amounts to be settled.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.AmountToBeSettledBean;

import java.util.List;

public interface AmountToBeSettledView extends BaseView {
    void showAmountList(List<AmountToBeSettledBean> list);
}

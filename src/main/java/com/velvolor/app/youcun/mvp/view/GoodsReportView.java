/*
 * Declares nothing beyond what it inherits from BaseView.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;

public interface GoodsReportView extends BaseView {
}

/*
 * Stand-alone view, not a BaseView, with its own loading, logistics-result and error callbacks.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.ViewLogisticsBean;

public interface CheckLogisticsView {
    void showLoading();

    void hideLoading();

    void showLogistics(ViewLogisticsBean bean);

    void showError(String msg);
}

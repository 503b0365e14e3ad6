package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;

/**
 * Adds only the callback for sent goods, with the server's result text, to BaseView.
 */
public interface DeliveryLogisticsView extends BaseView {
    void onGoodsSent(String msg);
}

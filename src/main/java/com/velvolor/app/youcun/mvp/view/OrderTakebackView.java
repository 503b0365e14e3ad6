package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.OrderDetailBean;

public interface OrderTakebackView {

    void showError(String msg);

    void hideLoading();

    void showOrderDetail(OrderDetailBean orderDetailBean);

    void showLoading();

    void showSuccess(String msg);

    void showWarning(String msg);

    void showNotice(String msg);

    /**
     * Each takeback result names its order id, with a message and a boxed Boolean.
     */
    void showTakebackResult(String orderId, String msg, Boolean b);

}

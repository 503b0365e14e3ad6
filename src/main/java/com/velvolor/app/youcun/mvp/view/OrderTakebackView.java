package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.OrderDetailBean;

public interface OrderTakebackView {

    void showError(String msg);

    void hideLoading();

    void showOrderDetail(OrderDetailBean orderDetailBean);

    void showLoading();

    void onRemindSent(String msg);

    void showWarning(String msg);

    void showNotice(String msg);

    /**
     * Each result carries the server's message, the saved remark and whether it was a deletion.
     */
    void showTakebackResult(String message, String saleRemark, Boolean isDelete);

}

package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.OrderWholeBean;

import java.util.List;

public interface OrderWholeView {

    void showError(String msg);

    /**
     * loadType travels with each list. showLoading and hideLoading bracket each request.
     */
    void showOrders(int loadType, List<OrderWholeBean> beanList);

    void showResult(String message, String saleRemark, Boolean isDelete);

    void hideLoading();

    void showWarning(String msg);

    void onRemindSent(String msg);

    void showNotice(String msg);

    void showLoading();
}

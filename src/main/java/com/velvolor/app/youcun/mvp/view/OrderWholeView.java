package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.OrderWholeBean;

import java.util.List;

public interface OrderWholeView {

    void showError(String msg);

    /**
     * loadType travels with each list. onLoadFinished is a separate signal from hideLoading.
     */
    void showOrders(int loadType, List<OrderWholeBean> beanList);

    void showResult(String message, String saleRemark, Boolean isDelete);

    void hideLoading();

    void showWarning(String msg);

    void showSuccess(String msg);

    void showNotice(String msg);

    void onLoadFinished();
}

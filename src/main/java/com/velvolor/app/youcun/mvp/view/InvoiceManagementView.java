package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.OrderWholeBean;

import java.util.List;

public interface InvoiceManagementView extends BaseView {
    void showOrders(List<OrderWholeBean> list);
    /**
     * Each result carries the server's message and the saved remark. isDelete is a boxed Boolean,
     * so null can be passed.
     */
    void showInvoiceResult(String message, String saleRemark, Boolean isDelete);
}

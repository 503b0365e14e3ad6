package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.OrderWholeBean;

import java.util.List;

public interface InvoiceManagementView extends BaseView {
    void showOrders(List<OrderWholeBean> list);
    /**
     * Each result names its order id. b is a boxed Boolean, so null can be passed.
     */
    void showInvoiceResult(String msg, String order_id, Boolean b);
}

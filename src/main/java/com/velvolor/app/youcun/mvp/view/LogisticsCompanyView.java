package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;

/**
 * Adds only the callback for a created invoice, with the server's result text, to BaseView.
 */
public interface LogisticsCompanyView extends BaseView {
    void onInvoiceCreated(String msg);
}

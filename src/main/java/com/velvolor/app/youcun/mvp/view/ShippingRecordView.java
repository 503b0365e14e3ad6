package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.ShippingRecordBean;

import java.util.List;

/**
 * Does not extend BaseView. showRecordStatus pairs a message with a nullable Integer code.
 */
public interface ShippingRecordView {

    void showRecords(List<ShippingRecordBean> shippingRecordBeenList);

    void showRecordError(String message);

    void showRecordStatus(String message, Integer code);

    void showRecordLoading();

    void hideRecordLoading();

    void showRecordMessage(String s);

}

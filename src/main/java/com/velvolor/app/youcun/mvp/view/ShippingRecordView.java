package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.ShippingRecordBean;

import java.util.List;

/**
 * Does not extend BaseView. onShipmentCancelled pairs a message with the cancelled record's id.
 */
public interface ShippingRecordView {

    void showRecords(List<ShippingRecordBean> shippingRecordBeenList);

    void showRecordError(String message);

    void onShipmentCancelled(String message, Integer logisticsId);

    void showRecordLoading();

    void hideRecordLoading();

    void showRecordMessage(String s);

}

/*
 * Read-only shipping record: its id, logistics company name and logistics number, delivery time,
 * an order type string, and a list of RecordDetailListBean items giving each product and count
 * sent.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 发货记录
 */
public class ShippingRecordBean {

    private int id;
    private String logisticsName;
    private String logisticsNo;
    private String deliveryTime;
    private String orderType;
    private List<RecordDetailListBean> detailList;

    public int getId() {
        return id;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<RecordDetailListBean> getDetailList() {
        return detailList;
    }
}

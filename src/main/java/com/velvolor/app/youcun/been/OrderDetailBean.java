/*
 * Groups an OrderInfoBean and a LogisticsBean in one serializable object; both start as null and
 * are replaced only through their setters, with no checks on the values given.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Holds a single LogisticsBean reference, so callers get one object here, not a collection.
     */
    private LogisticsBean logisticsComList;
    private OrderInfoBean orderInfo;

    public LogisticsBean getLogisticsComList() {
        return logisticsComList;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setLogisticsComList(LogisticsBean logisticsComList) {
        this.logisticsComList = logisticsComList;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }


}

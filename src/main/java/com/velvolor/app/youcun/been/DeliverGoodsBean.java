/*
 * Groups a list of LogisticsWayListBean entries with a list of WaitSendOrderListBean entries. Both
 * lists start null, and each setter keeps the caller's list itself, so later changes to that list
 * show through the getter.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class DeliverGoodsBean implements Serializable {

    private List<LogisticsWayListBean> logisticsWayList;
    private List<WaitSendOrderListBean> waitSendOrderList;

    public List<LogisticsWayListBean> getLogisticsWayList() {
        return logisticsWayList;
    }

    public List<WaitSendOrderListBean> getWaitSendOrderList() {
        return waitSendOrderList;
    }

    public void setLogisticsWayList(List<LogisticsWayListBean> logisticsWayList) {
        this.logisticsWayList = logisticsWayList;
    }

    public void setWaitSendOrderList(List<WaitSendOrderListBean> waitSendOrderList) {
        this.waitSendOrderList = waitSendOrderList;
    }

}

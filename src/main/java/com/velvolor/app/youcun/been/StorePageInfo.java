/*
 * Read-only store home figures: the turnover plus counts of orders waiting to ship, refunds and
 * rights cases, each reading 0 when unset.
 */
package com.velvolor.app.youcun.been;

/**
 * 店铺首页数据：今日成交额及待处理订单数
 */
public class StorePageInfo {

    private double turnover;
    private int waitSendCount;
    private int refundCount;
    private int rightsCount;

    public double getTurnover() {
        return turnover;
    }

    public int getWaitSendCount() {
        return waitSendCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public int getRightsCount() {
        return rightsCount;
    }
}

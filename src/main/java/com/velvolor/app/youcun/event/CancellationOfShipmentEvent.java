/*
 * Event carrying one cancellation count; the class has no setter, so the count is fixed at
 * construction.
 */
package com.velvolor.app.youcun.event;

/**
 * 描述：线上订单取消已配送订单数
 */
public class CancellationOfShipmentEvent {
    private int cancelCount;

    public CancellationOfShipmentEvent(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public int getCancelCount() {
        return cancelCount;
    }
}

/*
 * Read-only traffic statistics with no setters: two visit counts, each paired with a per-day list
 * of the same element type. Counts read 0 when absent, while the lists stay null, so check them
 * before use.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 流量统计
 */
public class TrafficStatisticsBean {

    private int shopVisitAccount;
    private int shopVisitTotalAccount;
    private List<DayVisitAccountBean> dayVisitAccount;
    private List<DayVisitAccountBean> dayVisitTotalAccount;

    public int getShopVisitAccount() {
        return shopVisitAccount;
    }

    public int getShopVisitTotalAccount() {
        return shopVisitTotalAccount;
    }

    public List<DayVisitAccountBean> getDayVisitAccount() {
        return dayVisitAccount;
    }

    public List<DayVisitAccountBean> getDayVisitTotalAccount() {
        return dayVisitTotalAccount;
    }
}

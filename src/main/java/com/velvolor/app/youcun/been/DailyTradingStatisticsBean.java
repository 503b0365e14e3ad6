/*
 * Wraps a list of DailyTradingBean days behind one getter; the list is null until assigned.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 每日交易统计
 */
public class DailyTradingStatisticsBean {

    private List<DailyTradingBean> orderDataList;

    public List<DailyTradingBean> getOrderDataList() {
        return orderDataList;
    }
}

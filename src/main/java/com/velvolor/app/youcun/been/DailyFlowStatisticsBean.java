/*
 * Wraps a list of VisitDataBean entries behind one getter; the list is null until assigned.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 每日流量统计
 */
public class DailyFlowStatisticsBean {

    private List<VisitDataBean> visitData;

    public List<VisitDataBean> getVisitData() {
        return visitData;
    }
}

/*
 * Holds income statistics as read-only values: the total, maximum and average payments plus a
 * per-day list. The doubles read 0 when never filled, while the list stays null, so callers must
 * check it before iterating.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 收入统计
 */
public class StatisticsBean {

    private double totalPayment;
    private double maxPayment;
    private double averagePayment;
    private List<DayAnalysisListEntity> dayAnalysisList;

    public double getTotalPayment() {
        return totalPayment;
    }

    public double getMaxPayment() {
        return maxPayment;
    }

    public double getAveragePayment() {
        return averagePayment;
    }

    public List<DayAnalysisListEntity> getDayAnalysisList() {
        return dayAnalysisList;
    }
}

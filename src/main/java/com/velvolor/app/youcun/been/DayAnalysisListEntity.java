/*
 * Read-only date string and float payment. A float keeps about seven significant digits, so larger
 * amounts lose their smallest digits.
 */
package com.velvolor.app.youcun.been;

/**
 * 收入统计的每日金额
 */
public class DayAnalysisListEntity {

    private String date;
    private float payment;

    public String getDate() {
        return date;
    }

    public float getPayment() {
        return payment;
    }
}

/*
 * Holds one entry of the amount still to be settled: the product name, its price as a double, and
 * the creation time kept as text.
 */
package com.velvolor.app.youcun.been;

/**
 * 待结算金额明细
 */
public class AmountToBeSettledBean {

    private String productName;
    private double productPrice;
    private String createTime;

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getCreateTime() {
        return createTime;
    }
}

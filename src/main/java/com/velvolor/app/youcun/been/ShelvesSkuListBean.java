/*
 * Specification row with a read-only id, spec text, int stock and two prices, plus two caller-set
 * doubles that the class stores without computing either.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

/**
 * 分销上架的规格；setPricel 为设置的售价，profit 为售价减批发价
 */
public class ShelvesSkuListBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String firstStandard;
    private int stock;
    private double wholesalePrice;
    private double salePrice;
    /**
     * Neither setter updates the other, so after changing this value the caller must also set
     * profit. For example, setPricel 12.5 with wholesalePrice 10.0 gives profit 2.5.
     */
    private double setPricel;
    private double profit;

    public int getId() {
        return id;
    }

    public String getFirstStandard() {
        return firstStandard;
    }

    public int getStock() {
        return stock;
    }

    public double getWholesalePrice() {
        return wholesalePrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getSetPricel() {
        return setPricel;
    }

    public void setSetPricel(double setPricel) {
        this.setPricel = setPricel;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }
}

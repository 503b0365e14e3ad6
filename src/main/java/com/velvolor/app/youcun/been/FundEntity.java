/*
 * Holds a shop's available fund with its merchant and shop ids and a String isDelete flag, under
 * the same names and types as the matching FinanceInfo fields. Like FinanceInfo, it is not
 * Serializable.
 */
package com.velvolor.app.youcun.been;

public class FundEntity {

    private double expendableFund;
    private String isDelete;
    private int merchantsId;
    private int shopId;

    public double getExpendableFund() {
        return expendableFund;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public int getMerchantsId() {
        return merchantsId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setExpendableFund(double expendableFund) {
        this.expendableFund = expendableFund;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setMerchantsId(int merchantsId) {
        this.merchantsId = merchantsId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}

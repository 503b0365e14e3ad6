/*
 * Plain holder of a shop's fund figures: available, frozen and withdraw-frozen funds and
 * cumulative turnover as doubles, with int ids for the record, merchant and shop. Unlike most
 * beans shown here it is neither Serializable nor Parcelable, so it can't be put into an Intent
 * extra as is.
 */
package com.velvolor.app.youcun.been;

public class FinanceInfo {

    /**
     * Each fund is set on its own; nothing here derives one from another or checks that they add
     * up.
     */
    private double expendableFund; // 可用资金
    private double frozenFund; // 冻结资金
    private int id;
    /**
     * isDelete is a String, not a boolean, and the bean does not interpret it.
     */
    private String isDelete;
    private int merchantsId;
    private int shopId;
    private double turnover; // 累计流水
    private double withdrawFrozenFund; // 提现冻结资金

    public double getExpendableFund() {
        return expendableFund;
    }

    public double getFrozenFund() {
        return frozenFund;
    }

    public int getId() {
        return id;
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

    public double getTurnover() {
        return turnover;
    }

    public double getWithdrawFrozenFund() {
        return withdrawFrozenFund;
    }

    public void setExpendableFund(double expendableFund) {
        this.expendableFund = expendableFund;
    }

    public void setFrozenFund(double frozenFund) {
        this.frozenFund = frozenFund;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public void setWithdrawFrozenFund(double withdrawFrozenFund) {
        this.withdrawFrozenFund = withdrawFrozenFund;
    }
}

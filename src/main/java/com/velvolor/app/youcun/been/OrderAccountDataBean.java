/*
 * Holds one set of order and sales figures plus a per-date list, as plain mutable state read and
 * written only through getter and setter pairs. No method derives one figure from another, so
 * values such as perCustomerTransaction or allShopTransRate are stored exactly as set and never
 * recomputed from the counts or amounts.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class OrderAccountDataBean implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes streams written with the old
     * value fail to deserialize into this class.
     */
    private static final long serialVersionUID = 1L;

    private double allShopTransRate;
    private int createOrderAccount;
    private double createSaleAmount;
    private double perCustomerTransaction;
    private int shopVisitTotalAccount;
    private int userAccount;
    /**
     * Stays null until setDataListWithDate is called; its elements must also be serializable for
     * Java serialization of this bean to succeed.
     */
    private List<DataListWithDateBean> dataListWithDate;

    public double getAllShopTransRate() {
        return allShopTransRate;
    }

    public int getCreateOrderAccount() {
        return createOrderAccount;
    }

    public double getCreateSaleAmount() {
        return createSaleAmount;
    }

    public List<DataListWithDateBean> getDataListWithDate() {
        return dataListWithDate;
    }

    public double getPerCustomerTransaction() {
        return perCustomerTransaction;
    }

    public int getShopVisitTotalAccount() {
        return shopVisitTotalAccount;
    }

    public int getUserAccount() {
        return userAccount;
    }

    public void setAllShopTransRate(double allShopTransRate) {
        this.allShopTransRate = allShopTransRate;
    }

    public void setCreateOrderAccount(int createOrderAccount) {
        this.createOrderAccount = createOrderAccount;
    }

    public void setCreateSaleAmount(double createSaleAmount) {
        this.createSaleAmount = createSaleAmount;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getDataListWithDate.
     */
    public void setDataListWithDate(List<DataListWithDateBean> dataListWithDate) {
        this.dataListWithDate = dataListWithDate;
    }

    public void setPerCustomerTransaction(double perCustomerTransaction) {
        this.perCustomerTransaction = perCustomerTransaction;
    }

    public void setShopVisitTotalAccount(int shopVisitTotalAccount) {
        this.shopVisitTotalAccount = shopVisitTotalAccount;
    }

    public void setUserAccount(int userAccount) {
        this.userAccount = userAccount;
    }

}

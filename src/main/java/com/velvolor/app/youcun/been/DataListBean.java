/*
 * Serializable per-entry figures, nested inside DataListWithDateBean: int order and visit counts
 * plus a float createSaleAccount, each set and read through plain accessors.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class DataListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int createOrderAccount;
    /**
     * Stored as float rather than int, so it takes fractions, but values beyond about seven
     * significant digits get rounded.
     */
    private float createSaleAccount;
    private int shopVisitAccount;

    public int getCreateOrderAccount() {
        return createOrderAccount;
    }

    public float getCreateSaleAccount() {
        return createSaleAccount;
    }

    public int getShopVisitAccount() {
        return shopVisitAccount;
    }

    public void setCreateOrderAccount(int createOrderAccount) {
        this.createOrderAccount = createOrderAccount;
    }

    public void setCreateSaleAccount(float createSaleAccount) {
        this.createSaleAccount = createSaleAccount;
    }

    public void setShopVisitAccount(int shopVisitAccount) {
        this.shopVisitAccount = shopVisitAccount;
    }
}

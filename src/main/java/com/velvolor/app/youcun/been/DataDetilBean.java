/*
 * Serializable record of order and sales figures: two int counts, five double amounts and a float
 * named prec. Each setter copies its value straight in, with no validation, rounding or link
 * between fields, so whoever fills the bean must keep the create and pay figures in agreement.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class DataDetilBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Order counts are int, so they hold whole numbers only and start at 0; the amounts around
     * them are double.
     */
    private int createOrderAccount;
    private double createOrderTrans;
    private double createSaleAmount;
    private double payAmountTrans;
    private int payOrderAccount;
    /**
     * prec is float, unlike the double amounts, so it keeps only about seven significant digits.
     */
    private float prec;
    private double saleAmount;
    private double shopTrans;

    public int getCreateOrderAccount() {
        return createOrderAccount;
    }

    public double getCreateOrderTrans() {
        return createOrderTrans;
    }

    public double getCreateSaleAmount() {
        return createSaleAmount;
    }

    public double getPayAmountTrans() {
        return payAmountTrans;
    }

    public int getPayOrderAccount() {
        return payOrderAccount;
    }

    public float getPrec() {
        return prec;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public double getShopTrans() {
        return shopTrans;
    }

    public void setCreateOrderAccount(int createOrderAccount) {
        this.createOrderAccount = createOrderAccount;
    }

    public void setCreateOrderTrans(double createOrderTrans) {
        this.createOrderTrans = createOrderTrans;
    }

    public void setCreateSaleAmount(double createSaleAmount) {
        this.createSaleAmount = createSaleAmount;
    }

    public void setPayAmountTrans(double payAmountTrans) {
        this.payAmountTrans = payAmountTrans;
    }

    public void setPayOrderAccount(int payOrderAccount) {
        this.payOrderAccount = payOrderAccount;
    }

    public void setPrec(float prec) {
        this.prec = prec;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setShopTrans(double shopTrans) {
        this.shopTrans = shopTrans;
    }
}

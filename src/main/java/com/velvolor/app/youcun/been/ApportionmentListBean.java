/*
 * Carries one refund-split entry: the object kind, its numeric id and name, and the fee assigned
 * to it. Only setters are declared, so callers fill it and nothing in the class reads it back.
 */
package com.velvolor.app.youcun.been;

/**
 * 退款分摊对象及金额
 */
public class ApportionmentListBean {

    private String apportionmentObject;
    private int apportionmentObjectId;
    private String apportionmentObjectName;
    /**
     * The fee is a binary double, so amounts such as 0.1 are not stored exactly.
     */
    private double apportionmentFee;

    public void setApportionmentObject(String apportionmentObject) {
        this.apportionmentObject = apportionmentObject;
    }

    public void setApportionmentObjectId(int apportionmentObjectId) {
        this.apportionmentObjectId = apportionmentObjectId;
    }

    public void setApportionmentObjectName(String apportionmentObjectName) {
        this.apportionmentObjectName = apportionmentObjectName;
    }

    public void setApportionmentFee(double apportionmentFee) {
        this.apportionmentFee = apportionmentFee;
    }
}

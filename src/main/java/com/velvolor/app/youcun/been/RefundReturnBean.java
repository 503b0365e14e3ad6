/*
 * Holds the values of an after-sales decision as a Serializable bean with plain getters and
 * setters and no checks. Those values are the agree flag, a reason, the refund application id, a
 * version, and separate distributor and supplier refund amounts.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

/**
 * 售后详情
 */
public class RefundReturnBean implements Serializable {

    /**
     * Kept fixed at 1 so data serialized earlier still matches this class; changing the fields in
     * an incompatible way without changing it can make old data fail to read.
     */
    private static final long serialVersionUID = 1L;

    private double  distributorRefundFee;
    private String  isAgree;
    private String  reason;
    private int     refundApplyId;
    private double  supplierRefundFee;
    /**
     * Boxed Integer, so getVersion returns null until a value is set, unlike the primitive fields,
     * which start at 0.
     */
    private Integer version;

    public double getDistributorRefundFee() {
        return distributorRefundFee;
    }

    public void setDistributorRefundFee(double distributorRefundFee) {
        this.distributorRefundFee = distributorRefundFee;
    }

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getRefundApplyId() {
        return refundApplyId;
    }

    public void setRefundApplyId(int refundApplyId) {
        this.refundApplyId = refundApplyId;
    }

    public double getSupplierRefundFee() {
        return supplierRefundFee;
    }

    public void setSupplierRefundFee(double supplierRefundFee) {
        this.supplierRefundFee = supplierRefundFee;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

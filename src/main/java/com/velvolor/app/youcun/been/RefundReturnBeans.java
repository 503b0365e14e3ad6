/*
 * Holds the same agree flag, reason, refund application id and version as RefundReturnBean but
 * without the two refund amounts, as a Serializable bean with plain accessors.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

/**
 * 售后详情
 */
public class RefundReturnBeans implements Serializable {

    private static final long serialVersionUID = 1L;

    private String isAgree;
    private String reason;
    private int    refundApplyId;
    /**
     * Primitive int, so version reads 0 when never set and can never be null.
     */
    private int    version;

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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

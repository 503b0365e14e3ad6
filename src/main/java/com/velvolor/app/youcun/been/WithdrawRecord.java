/*
 * One withdrawal record whose number, amount text and apply time are read-only, while callers can
 * overwrite the status code and its description. The amount and time arrive as strings, so this
 * class does no formatting or parsing of them.
 */
package com.velvolor.app.youcun.been;

/**
 * 提现记录
 */
public class WithdrawRecord {

    private String withdrawNo;
    private String withdrawAmountStr;
    private String applyTime;
    private String status;
    private String statusDesc;

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public String getWithdrawAmountStr() {
        return withdrawAmountStr;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}

/*
 * Holds one row of a withdrawal: a parent apply id, the account holder name, two bank name fields
 * and an account number, pay and actual amount strings with a fee string, a pay object code with
 * its description, a status description, a handle status, a handle time and a failure reason. It
 * is Serializable with a fixed serialVersionUID, and every field is an int or a String, so it
 * needs no other serializable types. Nothing is computed or checked; every value comes back
 * exactly as it was set, and String fields stay null until set.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class WithdrawDetailListBean implements Serializable {

	/**
	 * Changing this value makes streams written with the old value fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Stored as given; nothing here checks it against the id of the WithdrawDetailBean whose list
	 * holds this row.
	 */
	private int withdrawApplyId;
	private String accountnoName;
	/**
	 * Kept separate from bankName; the two are set and read independently.
	 */
	private String openingBankName;
	private String openingBankAccountno;
	/**
	 * Amounts are kept as strings; actualAmountStr is not derived from payAmountStr and
	 * counterFeeStr.
	 */
	private String payAmountStr;
	private String actualAmountStr;
	private String payObjectDesc;
	/**
	 * Set independently of payObjectDesc, so the two can disagree if only one is updated.
	 */
	private String payObject;
	private String counterFeeStr;
	private String bankName;
	private String statusDesc;
	/**
	 * Independent of statusDesc; neither is derived from the other.
	 */
	private String handleStatus;
	// 处理时间
	private String handleTimeStr;
	// 失败原因
	private String failReasonTx;

	public String getAccountnoName() {
		return accountnoName;
	}

	public String getActualAmountStr() {
		return actualAmountStr;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCounterFeeStr() {
		return counterFeeStr;
	}

	public String getFailReasonTx() {
		return failReasonTx;
	}

	public String getHandleStatus() {
		return handleStatus;
	}

	public String getHandleTimeStr() {
		return handleTimeStr;
	}

	public int getId() {
		return id;
	}

	public String getOpeningBankAccountno() {
		return openingBankAccountno;
	}

	public String getOpeningBankName() {
		return openingBankName;
	}

	public String getPayAmountStr() {
		return payAmountStr;
	}

	public String getPayObject() {
		return payObject;
	}

	public String getPayObjectDesc() {
		return payObjectDesc;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public int getWithdrawApplyId() {
		return withdrawApplyId;
	}

	public void setAccountnoName(String accountnoName) {
		this.accountnoName = accountnoName;
	}

	public void setActualAmountStr(String actualAmountStr) {
		this.actualAmountStr = actualAmountStr;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCounterFeeStr(String counterFeeStr) {
		this.counterFeeStr = counterFeeStr;
	}

	public void setFailReasonTx(String failReasonTx) {
		this.failReasonTx = failReasonTx;
	}

	public void setHandleStatus(String handleStatus) {
		this.handleStatus = handleStatus;
	}

	public void setHandleTimeStr(String handleTimeStr) {
		this.handleTimeStr = handleTimeStr;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOpeningBankAccountno(String openingBankAccountno) {
		this.openingBankAccountno = openingBankAccountno;
	}

	public void setOpeningBankName(String openingBankName) {
		this.openingBankName = openingBankName;
	}

	public void setPayAmountStr(String payAmountStr) {
		this.payAmountStr = payAmountStr;
	}

	public void setPayObject(String payObject) {
		this.payObject = payObject;
	}

	public void setPayObjectDesc(String payObjectDesc) {
		this.payObjectDesc = payObjectDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public void setWithdrawApplyId(int withdrawApplyId) {
		this.withdrawApplyId = withdrawApplyId;
	}

}

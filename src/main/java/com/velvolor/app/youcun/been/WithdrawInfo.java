/*
 * Groups a FundEntity with a list of BankInfo cards; it is neither Serializable nor Parcelable,
 * and both fields are null until set.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

public class WithdrawInfo {
	private FundEntity fund;
	private List<BankInfo> cardList;

	public List<BankInfo> getCardList() {
		return cardList;
	}

	public FundEntity getFund() {
		return fund;
	}

	public void setCardList(List<BankInfo> cardList) {
		this.cardList = cardList;
	}

	public void setFund(FundEntity fund) {
		this.fund = fund;
	}
}

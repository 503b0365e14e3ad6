/*
 * Pairs a card count with a FinanceInfo in a holder whose fields are public. Callers can bypass
 * the getters and setters, and both routes see the same values.
 */
package com.velvolor.app.youcun.been;

public class IncomeInfo {
    public int cardCount;
    public FinanceInfo fund;

    public int getCardCount() {
        return cardCount;
    }

    public FinanceInfo getFund() {
        return fund;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public void setFund(FinanceInfo fund) {
        this.fund = fund;
    }
}

/*
 * Event carrying an int amount, set in the constructor and read through getAmount.
 */
package com.velvolor.app.youcun.event;

/**
 * 描述：我的界面   提现成功，金额变动
 */
public class CashChangeEvent {
    private int amount;

    public CashChangeEvent(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}

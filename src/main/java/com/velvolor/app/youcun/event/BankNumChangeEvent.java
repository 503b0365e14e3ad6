/*
 * Event carrying one bank number, set in the constructor and read through getBankNum.
 */
package com.velvolor.app.youcun.event;

/**
 * 描述：设置默认银行卡
 */
public class BankNumChangeEvent {

    private int bankNum;

    public BankNumChangeEvent(int bankNum) {
        this.bankNum = bankNum;
    }

    public int getBankNum() {
        return bankNum;
    }
}

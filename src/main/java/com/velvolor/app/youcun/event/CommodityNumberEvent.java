/*
 * Event carrying a number as a String, set once in the constructor and read through getNumber.
 */
package com.velvolor.app.youcun.event;

/**
 * 描述：商品 -> 商品类目返回
 */
public class CommodityNumberEvent {
    private String number;

    public CommodityNumberEvent(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}

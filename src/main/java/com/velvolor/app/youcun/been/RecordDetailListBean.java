/*
 * Read-only line in a shipping record: the product name, its specification text and the int count
 * sent.
 */
package com.velvolor.app.youcun.been;

/**
 * 发货记录中的商品
 */
public class RecordDetailListBean {

    private String productName;
    private String productSkuInfo;
    private int sendNum;

    public String getProductName() {
        return productName;
    }

    public String getProductSkuInfo() {
        return productSkuInfo;
    }

    public int getSendNum() {
        return sendNum;
    }
}

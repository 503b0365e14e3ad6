/*
 * Holds one product entry with a picture URL, id, name and two int counts, as plain serializable
 * state set and read through getters and setters without any checks or calculations.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class ProductTopListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; stored as plain text with no URL validation.
     */
    private String picUrl;
    private int productId;
    private String productName;
    /**
     * Both counts default to 0 and are independent; nothing here ranks entries or adds the two
     * together.
     */
    private int selfUserAccount;
    private int selfVisitAccount;

    public String getPicUrl() {
        return picUrl;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getSelfUserAccount() {
        return selfUserAccount;
    }

    public int getSelfVisitAccount() {
        return selfVisitAccount;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSelfUserAccount(int selfUserAccount) {
        this.selfUserAccount = selfUserAccount;
    }

    public void setSelfVisitAccount(int selfVisitAccount) {
        this.selfVisitAccount = selfVisitAccount;
    }


}

/*
 * Serializable order line item: product ids, name, picture path, price, SKU text, quantity, and
 * refund and send state. Each String field starts as an empty string, so a fresh bean reads ""
 * rather than null, but the setters store whatever they receive, null included.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class DetailListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productId = "";
    /**
     * dProductId is a second product id beside productId; the bean keeps the two apart and never
     * fills one from the other.
     */
    private String dProductId = "";
    private String productName = "";
    private String productPicPath = "";
    /**
     * Price is text, so callers must parse it before any arithmetic and must handle the empty
     * default.
     */
    private String productPrice = "";
    /**
     * The only numeric field, starting at 0.
     */
    private int productQuantity;
    private String productSkuInfo = "";
    /**
     * Refund and send state are free-text Strings; no allowed values are enforced here.
     */
    private String refundStatus = "";
    private String refundNo = "";
    private String sendStatus = "";

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public String getProductPrice(){
        return productPrice;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public String getProductSkuInfo() {
        return productSkuInfo;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getdProductId() {
        return dProductId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public void setProductPrice(String productPrice){
        this.productPrice = productPrice;
    }


    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProductSkuInfo(String productSkuInfo) {
        this.productSkuInfo = productSkuInfo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setdProductId(String dProductId) {
        this.dProductId = dProductId;
    }
}

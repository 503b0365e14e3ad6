/*
 * Describes one order line item as a mutable serializable object. It joins order and order-detail
 * ids with the product's name, picture path, SKU text, price and quantity. It also adds two
 * boolean flags, isSellected and isShow, that no other field depends on.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class ListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int orderId;
    private int orderDetailId;
    private String productSkuInfo;
    /**
     * Price is a string and quantity an int, so no line total is computed here; a caller wanting
     * one must parse the price first.
     */
    private String productPrice;
    private int productQuantity;
    private String productName;
    private String productPicPath;
    private boolean isSellected;
    /**
     * Both flags default to false and, like every other field, are included when the object is
     * serialized.
     */
    private boolean isShow;

    public boolean isSellected() {
        return isSellected;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsSellected(boolean isSellected) {
        this.isSellected = isSellected;
    }

    /**
     * Works without "this." only because the parameter is named show rather than isShow.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getProductSkuInfo() {
        return productSkuInfo;
    }

    public void setProductSkuInfo(String productSkuInfo) {
        this.productSkuInfo = productSkuInfo;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }
}

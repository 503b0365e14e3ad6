/*
 * Merges order-level fields, product-line fields and refund fields into one mutable serializable
 * object, each reached through its own getter and setter. Most of the order String fields declared
 * first start as empty strings, while shopName, the product fields and the refund fields start as
 * null, so reading them before any setter gives different results. Values are stored as given,
 * with no checks and no field updated from another.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class OrderWholeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starting as "" means new OrderWholeBean().getCreateTime() returns an empty string, not null;
     * calling the setter with null still replaces it with null.
     */
    private String createTime = "";
    private String orderNo = "";
    private String sendType = "";
    private String orderType = "";
    private String saleRemark = "";
    /**
     * Unlike its neighbours this field has no initializer, so it reads as null until setShopName
     * is called.
     */
    private String shopName;
    private String status = "";
    private String statusDesc = "";
    private String totalFreight = "";
    private String totalPayment = "";
    private String virtualOrderNo = "";
    /**
     * Null until set; stored and returned by reference, and its elements must be serializable for
     * Java serialization of this bean to succeed.
     */
    private List<DetailListBean> detailList;
    /**
     * orderId and id are separate ints, both 0 until set; setting one never changes the other.
     */
    private int orderId;
    private int id;
    /**
     * The product-line fields below, including price and quantity, are plain Strings with null
     * defaults; callers must convert them before any arithmetic, so a quantity of "3" needs
     * parsing before it can be multiplied by a price.
     */
    private String productName;
    private String productPicPath;
    private String productPrice;
    private String productQuantity;
    private String productSkuInfo;
    private String applyTime;
    /**
     * The refund-related amounts orderFee and refundFee are also text; this class never compares
     * or subtracts them.
     */
    private String orderFee;
    private String refundFee;
    private String refundNo;
    /**
     * The only int besides id and orderId; defaults to 0 and is independent of the String
     * rightsNo.
     */
    private int rightsId;
    private String rightsNo;

    public String getApplyTime() {
        return applyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public int getId() {
        return id;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getProductSkuInfo() {
        return productSkuInfo;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public int getRightsId() {
        return rightsId;
    }

    public String getRightsNo() {
        return rightsNo;
    }

    public String getSaleRemark() {
        return saleRemark;
    }

    public String getSendType() {
        return sendType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public String getVirtualOrderNo() {
        return virtualOrderNo;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through
     * getDetailList.
     */
    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProductSkuInfo(String productSkuInfo) {
        this.productSkuInfo = productSkuInfo;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setRightsId(int rightsId) {
        this.rightsId = rightsId;
    }

    public void setRightsNo(String rightsNo) {
        this.rightsNo = rightsNo;
    }

    public void setSaleRemark(String saleRemark) {
        this.saleRemark = saleRemark;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public void setTotalPayment(String totalPayment) {
        this.totalPayment = totalPayment;
    }

    public void setVirtualOrderNo(String virtualOrderNo) {
        this.virtualOrderNo = virtualOrderNo;
    }

}

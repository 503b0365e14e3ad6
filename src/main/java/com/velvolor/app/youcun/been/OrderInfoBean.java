/*
 * Carries the fields of one order, including shop, recipient, timing, payment and its line items,
 * as plain mutable state with a getter and setter for each field. Amounts, freight and every
 * timestamp are kept as String, so this class does no parsing, formatting or validation, and any
 * arithmetic or date comparison must convert them first. Nothing links the fields: setting status
 * does not change statusDesc, and setting one time leaves the other times as they were.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {
    /**
     * Fixed serialization version id; keeping it at 1L lets previously serialized instances still
     * load after compatible field changes such as additions.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only primitive field, so an unset order id reads as 0 rather than null, and cannot be
     * told apart from an explicitly stored 0.
     */
    private int orderId;
    private String status;
    private String statusDesc;
    private String shopName;
    private String shopLogo;
    private String orderNo;
    private String createTime;
    private String buyerMessage;
    private String saleRemark;
    /**
     * Kept as text; for example a value of "12.50" must be parsed by the caller before it can be
     * added to totalFreight.
     */
    private String totalPayment;
    private String totalFreight;
    private String sendType;
    private String closeTime;
    private String finishTime;
    private String settlementTime;
    private String payTime;
    private String deliveryTime;
    private String recipientName;
    private String recipientAddress;
    private String recipientPhone;
    private String orderCloseType;
    private String virtualOrderNo;
    private String orderType;
    /**
     * Its accessors are getdShopName and setdShopName, which keep the field's lowercase leading
     * letter; rename the field and both methods together.
     */
    private String dShopName;
    /**
     * Null until set; its elements must also be serializable for Java serialization of the order
     * to succeed.
     */
    private List<DetailListBean> detailList;

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this order's
     * line items.
     */
    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getOrderCloseType() {
        return orderCloseType;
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

    public String getPayTime() {
        return payTime;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public String getSaleRemark() {
        return saleRemark;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public String getShopLogo() {
        return shopLogo;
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

    public String getdShopName() {
        return dShopName;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * Keeps the caller's reference; a null argument is stored as is and later returned by
     * getDetailList.
     */
    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setOrderCloseType(String orderCloseType) {
        this.orderCloseType = orderCloseType;
    }

    /**
     * Accepts any int, including 0 and negatives; no check is made.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public void setSaleRemark(String saleRemark) {
        this.saleRemark = saleRemark;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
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

    public void setdShopName(String dShopName) {
        this.dShopName = dShopName;
    }


}

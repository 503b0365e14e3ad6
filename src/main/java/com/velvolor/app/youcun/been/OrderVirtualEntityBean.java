/*
 * Holds one order as a mutable value object: buyer and shop identity, status strings, money
 * totals, recipient details, time values and a detailList of OrderWholeVoEntity lines. Each setter
 * stores its argument unchanged and each getter returns it, so the bean computes nothing. The
 * totals are not summed from detailList, and no status is checked against the time fields. Unset
 * fields read as 0, 0.0 or null. Because the class is Serializable, a whole order with its lines
 * can be written and restored, provided the list implementation is serializable;
 * OrderWholeVoEntity itself is.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class OrderVirtualEntityBean implements Serializable {

    /**
     * The int id and the String virtualOrderNo are separate identifiers, and nothing here links
     * them.
     */
    private int id;
    private int memberId;
    private String loginName;
    private int merchantsId;
    private String orderType;
    private int shopId;

    private String shopName;
    private String shareUrl;
    private String status;
    /**
     * The three totals are independent floats: totalPayment is not derived from totalGoodsFee and
     * totalFreight, so code that updates one must update the others itself. A float keeps about
     * seven significant digits, so large amounts round to the nearest representable value.
     */
    private float totalFreight;
    private float totalGoodsFee;
    private float totalPayment;
    private String virtualOrderNo;

    /**
     * Each time value is a String, so ordering or comparing times means parsing them first. An
     * unset time is null, which must be handled before parsing.
     */
    private String autoReceiveTime;
    private String closeTime;
    private String createTime;
    private String deliveryTime;
    private String finishTime;
    /**
     * This flag and the close type are text, compared as strings and null until set.
     */
    private String isDelete;
    private String orderCloseType;

    private String orderSource;


    private String payTime;
    private String recipientAddress;
    private String recipientName;
    private String recipientPhone;
    private String refundStatus;

    /**
     * The setter keeps the caller's list and the getter returns the same reference, so edits
     * through either change this order's lines; it is null, not empty, until set.
     */
    private List<OrderWholeVoEntity> detailList;

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getMerchantsId() {
        return merchantsId;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public float getTotalFreight() {
        return totalFreight;
    }

    public float getTotalGoodsFee() {
        return totalGoodsFee;
    }

    public float getTotalPayment() {
        return totalPayment;
    }

    public String getVirtualOrderNo() {
        return virtualOrderNo;
    }

    public String getAutoReceiveTime() {
        return autoReceiveTime;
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

    public String getFinishTime() {
        return finishTime;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getOrderCloseType() {
        return orderCloseType;
    }

    public String getOrderSource() {
        return orderSource;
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

    public String getRefundStatus() {
        return refundStatus;
    }

    public List<OrderWholeVoEntity> getDetailList() {
        return detailList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMerchantsId(int merchantsId) {
        this.merchantsId = merchantsId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalFreight(float totalFreight) {
        this.totalFreight = totalFreight;
    }

    public void setTotalGoodsFee(float totalGoodsFee) {
        this.totalGoodsFee = totalGoodsFee;
    }

    public void setTotalPayment(float totalPayment) {
        this.totalPayment = totalPayment;
    }

    public void setVirtualOrderNo(String virtualOrderNo) {
        this.virtualOrderNo = virtualOrderNo;
    }

    public void setAutoReceiveTime(String autoReceiveTime) {
        this.autoReceiveTime = autoReceiveTime;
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

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setOrderCloseType(String orderCloseType) {
        this.orderCloseType = orderCloseType;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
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

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setDetailList(List<OrderWholeVoEntity> detailList) {
        this.detailList = detailList;
    }
}

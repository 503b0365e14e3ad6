/*
 * Describes one order line waiting to be shipped: product data, the ordered quantity, how many
 * were already sent, the refund status and its description, and sendNum, the count entered for the
 * current shipment. It is Serializable but declares no serialVersionUID, so the JVM computes one
 * from the class shape. Any change to the fields or methods then makes earlier serialized
 * instances fail to read back. No bound between sendNum, productQuantity and alreadySendCount is
 * checked anywhere in this class.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class WaitSendOrderListBean implements Serializable  {

    private int productId;
    private String productName;
    private String productPicPath;
    private String productSkuInfo;
    private int productQuantity;
    //退款状态
    private String refundStatus;
    //已发货数量
    private int alreadySendCount;
    //本地状态，本次填入发货数量
    private int sendNum = 0;

    /**
     * Stored as given; it is not linked to productId here.
     */
    private int orderDetailId;
    //退款状态描述
    private String refundStatusDesc;

    public int getAlreadySendCount() {
        return alreadySendCount;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public String getProductSkuInfo() {
        return productSkuInfo;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusDesc() {
        return refundStatusDesc;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setAlreadySendCount(int alreadySendCount) {
        this.alreadySendCount = alreadySendCount;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProductSkuInfo(String productSkuInfo) {
        this.productSkuInfo = productSkuInfo;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundStatusDesc(String refundStatusDesc) {
        this.refundStatusDesc = refundStatusDesc;
    }

    /**
     * Accepts any int, including negatives or values above the quantity left to send.
     */
    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }
}

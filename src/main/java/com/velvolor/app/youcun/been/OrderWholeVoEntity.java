/*
 * Holds one order line as a mutable value object. It carries the dMerchants and sMerchants names
 * and ids, the dProduct and sProduct ids with their SKU ids, and a quantity. It also holds price,
 * freight and payment amounts, the product name, two picture paths, SKU info text and several
 * status strings. Setters store arguments unchanged and getters return them, so payment is never
 * computed here from price, count and freight; the code filling the bean supplies each amount.
 * OrderVirtualEntityBean carries a list of these as detailList.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class OrderWholeVoEntity implements Serializable {



    private int id;
    /**
     * Accessors for the d- and s-prefixed fields have two leading capitals (getDMerchantsName,
     * getSProductSkuId), so accessor-based tools derive names like DMerchantsName rather than
     * these field names.
     */
    private String dMerchantsName;
    private int dMerchantsId;
    private String sMerchantsName;
    private int sMerchantsId;
    private int dProductId;
    private int dProductSkuId;
    private int sProductId;
    private int sProductSkuId;

    /**
     * An int quantity that defaults to 0; nothing rejects zero or negative values.
     */
    private int count;
    /**
     * As a float this keeps about seven significant digits, so 19.99 is stored as
     * 19.9899997711181640625. Amounts must be compared with a tolerance rather than ==.
     */
    private float price;      //商品实付款
    private String productName;
    /**
     * The productPicPath and realProductPicPath strings are independent, so setting one does not
     * update the other.
     */
    private String productPicPath;
    private String productSkuInfo;
    private String refundStatus;

    private float freight;              //运费
    private float payment;              //实际支付

    /**
     * These status fields are free text: nothing here limits their values or keeps them consistent
     * with refundStatus.
     */
    private String rightsStatus;
    private String sellerRefund;
    private String sendStatus;
    private String realProductPicPath;

    public int getId() {
        return id;
    }

    public String getDMerchantsName() {
        return dMerchantsName;
    }

    public int getDMerchantsId() {
        return dMerchantsId;
    }

    public String getSMerchantsName() {
        return sMerchantsName;
    }

    public int getSMerchantsId() {
        return sMerchantsId;
    }

    public int getDProductId() {
        return dProductId;
    }

    public int getDProductSkuId() {
        return dProductSkuId;
    }

    public int getSProductId() {
        return sProductId;
    }

    public int getSProductSkuId() {
        return sProductSkuId;
    }

    public int getCount() {
        return count;
    }

    public float getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public String getProductSkuInfo() {
        return productSkuInfo;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public float getFreight() {
        return freight;
    }

    public float getPayment() {
        return payment;
    }

    public String getRightsStatus() {
        return rightsStatus;
    }

    public String getSellerRefund() {
        return sellerRefund;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getRealProductPicPath() {
        return realProductPicPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDMerchantsName(String dMerchantsName) {
        this.dMerchantsName = dMerchantsName;
    }

    public void setDMerchantsId(int dMerchantsId) {
        this.dMerchantsId = dMerchantsId;
    }

    public void setSMerchantsName(String sMerchantsName) {
        this.sMerchantsName = sMerchantsName;
    }

    public void setSMerchantsId(int sMerchantsId) {
        this.sMerchantsId = sMerchantsId;
    }

    public void setDProductId(int dProductId) {
        this.dProductId = dProductId;
    }

    public void setDProductSkuId(int dProductSkuId) {
        this.dProductSkuId = dProductSkuId;
    }

    public void setSProductId(int sProductId) {
        this.sProductId = sProductId;
    }

    public void setSProductSkuId(int sProductSkuId) {
        this.sProductSkuId = sProductSkuId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public void setProductSkuInfo(String productSkuInfo) {
        this.productSkuInfo = productSkuInfo;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public void setPayment(float payment) {
        this.payment = payment;
    }

    public void setRightsStatus(String rightsStatus) {
        this.rightsStatus = rightsStatus;
    }

    public void setSellerRefund(String sellerRefund) {
        this.sellerRefund = sellerRefund;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setRealProductPicPath(String realProductPicPath) {
        this.realProductPicPath = realProductPicPath;
    }
}

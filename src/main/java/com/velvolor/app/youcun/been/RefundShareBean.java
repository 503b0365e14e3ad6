/*
 * Holds how a refund is divided. This covers the total refund, the distributor and supplier parts,
 * the order line fee, the post and village split fees, the shops involved and a list of per-detail
 * split entries. The class is a Serializable bean whose getters are grouped before its setters. No
 * method computes or checks a total, so whether the parts add up to refundFee depends on whoever
 * fills the bean.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class RefundShareBean implements Serializable {

    /**
     * Kept fixed at 1 so serialized data written earlier still matches this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Entries are DetailSplitListBean objects. They must be Serializable too, or serializing a
     * bean whose list holds any of them throws NotSerializableException.
     */
    private List<DetailSplitListBean> detailSplitList;
    /**
     * Amounts are doubles, so sums of them can carry binary rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double                    distributorRefundFee;
    private int                       distributorShopId;
    private String distributorShopName;
    /**
     * Read through isIsRefundFullPayment and written through setIsRefundFullPayment. It defaults
     * to false when never set.
     */
    private boolean isRefundFullPayment;
    private double  orderDetailFee;
    private String  orderType;
    private String  orderTypeDesc;
    private double  postSplitFee;
    private double  refundFee;
    private double  supplierRefundFee;
    private int     supplierShopId;
    private double  villageSplitFee;

    /**
     * Returns the stored list itself, so the caller's edits change this bean.
     */
    public List<DetailSplitListBean> getDetailSplitList() {
        return detailSplitList;
    }

    public double getDistributorRefundFee() {
        return distributorRefundFee;
    }

    public int getDistributorShopId() {
        return distributorShopId;
    }

    public String getDistributorShopName() {
        return distributorShopName;
    }

    public double getOrderDetailFee() {
        return orderDetailFee;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeDesc() {
        return orderTypeDesc;
    }

    public double getPostSplitFee() {
        return postSplitFee;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public double getSupplierRefundFee() {
        return supplierRefundFee;
    }

    public int getSupplierShopId() {
        return supplierShopId;
    }

    public double getVillageSplitFee() {
        return villageSplitFee;
    }

    public boolean isIsRefundFullPayment() {
        return isRefundFullPayment;
    }

    /**
     * Stores the caller's list reference without copying it. Null is accepted.
     */
    public void setDetailSplitList(List<DetailSplitListBean> detailSplitList) {
        this.detailSplitList = detailSplitList;
    }

    public void setDistributorRefundFee(double distributorRefundFee) {
        this.distributorRefundFee = distributorRefundFee;
    }

    public void setDistributorShopId(int distributorShopId) {
        this.distributorShopId = distributorShopId;
    }

    public void setDistributorShopName(String distributorShopName) {
        this.distributorShopName = distributorShopName;
    }

    public void setIsRefundFullPayment(boolean isRefundFullPayment) {
        this.isRefundFullPayment = isRefundFullPayment;
    }

    public void setOrderDetailFee(double orderDetailFee) {
        this.orderDetailFee = orderDetailFee;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        this.orderTypeDesc = orderTypeDesc;
    }

    public void setPostSplitFee(double postSplitFee) {
        this.postSplitFee = postSplitFee;
    }

    public void setRefundFee(double refundFee) {
        this.refundFee = refundFee;
    }

    public void setSupplierRefundFee(double supplierRefundFee) {
        this.supplierRefundFee = supplierRefundFee;
    }

    public void setSupplierShopId(int supplierShopId) {
        this.supplierShopId = supplierShopId;
    }

    public void setVillageSplitFee(double villageSplitFee) {
        this.villageSplitFee = villageSplitFee;
    }
}

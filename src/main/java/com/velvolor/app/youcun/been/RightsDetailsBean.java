/*
 * Holds one rights (after-sales) case as a Serializable bean with one getter and one setter per
 * field and no logic. The case data covers buyer and seller descriptions with their proof
 * pictures, a contact phone, amounts as display strings, ids, application and end times, the
 * handling result and the status. Both lists are stored and returned by reference.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

/**
 * 售后详情
 */
public class RightsDetailsBean implements Serializable {

    /**
     * Kept fixed at 1 so serialized data written earlier still matches this class.
     */
    private static final long serialVersionUID = 1L;

    private String   buyerDescription;
    /**
     * Buyer proofs are plain strings, while sellerProofPicList holds UpLoadFileResp objects, so
     * code that shows both lists has to read their elements differently.
     */
    private List<String>  buyerProofPicList;
    private String   contactPhone;
    private String   handleResultDesc;
    /**
     * id and refundApplyId are separate ints. Both default to 0 when not set, so a 0 cannot be
     * told apart from a missing value.
     */
    private int      id;
    /**
     * Values ending in Str, like this fee, are kept as text, so no arithmetic is done on them in
     * this class.
     */
    private String   orderDetailFeeStr;
    private int      refundApplyId;
    private String   refundFeeStr;
    private String   refundNo;
    /**
     * Defaults to false when never set.
     */
    private boolean  returnGoodsFlag;
    private String   rightsApplyTime;
    private String   rightsEndTime;
    private String   rightsHandleDescription;
    private String   rightsHandleResult;
    private String   rightsHandleTimeStr;
    private String   rightsNo;
    private String   sellerDescription;
    /**
     * UpLoadFileResp must be Serializable as well; otherwise serializing a bean with a non-empty
     * list here throws NotSerializableException.
     */
    private List<UpLoadFileResp> sellerProofPicList;
    private String   status;
    private String   statusDesc;
    /**
     * Primitive int, so version is 0 until set and cannot be null.
     */
    private int      version;

    public String getBuyerDescription() {
        return buyerDescription;
    }

    public void setBuyerDescription(String buyerDescription) {
        this.buyerDescription = buyerDescription;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean.
     */
    public List<String> getBuyerProofPicList() {
        return buyerProofPicList;
    }

    /**
     * Keeps the caller's list reference; null is accepted.
     */
    public void setBuyerProofPicList(List<String> buyerProofPicList) {
        this.buyerProofPicList = buyerProofPicList;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getHandleResultDesc() {
        return handleResultDesc;
    }

    public void setHandleResultDesc(String handleResultDesc) {
        this.handleResultDesc = handleResultDesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderDetailFeeStr() {
        return orderDetailFeeStr;
    }

    public void setOrderDetailFeeStr(String orderDetailFeeStr) {
        this.orderDetailFeeStr = orderDetailFeeStr;
    }

    public int getRefundApplyId() {
        return refundApplyId;
    }

    public void setRefundApplyId(int refundApplyId) {
        this.refundApplyId = refundApplyId;
    }

    public String getRefundFeeStr() {
        return refundFeeStr;
    }

    public void setRefundFeeStr(String refundFeeStr) {
        this.refundFeeStr = refundFeeStr;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public boolean isReturnGoodsFlag() {
        return returnGoodsFlag;
    }

    public void setReturnGoodsFlag(boolean returnGoodsFlag) {
        this.returnGoodsFlag = returnGoodsFlag;
    }

    public String getRightsApplyTime() {
        return rightsApplyTime;
    }

    public void setRightsApplyTime(String rightsApplyTime) {
        this.rightsApplyTime = rightsApplyTime;
    }

    public String getRightsEndTime() {
        return rightsEndTime;
    }

    public void setRightsEndTime(String rightsEndTime) {
        this.rightsEndTime = rightsEndTime;
    }

    public String getRightsHandleDescription() {
        return rightsHandleDescription;
    }

    public void setRightsHandleDescription(String rightsHandleDescription) {
        this.rightsHandleDescription = rightsHandleDescription;
    }

    public String getRightsHandleResult() {
        return rightsHandleResult;
    }

    public void setRightsHandleResult(String rightsHandleResult) {
        this.rightsHandleResult = rightsHandleResult;
    }

    public String getRightsHandleTimeStr() {
        return rightsHandleTimeStr;
    }

    public void setRightsHandleTimeStr(String rightsHandleTimeStr) {
        this.rightsHandleTimeStr = rightsHandleTimeStr;
    }

    public String getRightsNo() {
        return rightsNo;
    }

    public void setRightsNo(String rightsNo) {
        this.rightsNo = rightsNo;
    }

    public String getSellerDescription() {
        return sellerDescription;
    }

    public void setSellerDescription(String sellerDescription) {
        this.sellerDescription = sellerDescription;
    }

    /**
     * Returns the stored list itself, so callers share it with this bean.
     */
    public List<UpLoadFileResp> getSellerProofPicList() {
        return sellerProofPicList;
    }

    /**
     * Keeps the caller's list reference without copying; null is accepted.
     */
    public void setSellerProofPicList(List<UpLoadFileResp> sellerProofPicList) {
        this.sellerProofPicList = sellerProofPicList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

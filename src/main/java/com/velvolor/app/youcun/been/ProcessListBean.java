/*
 * Holds one entry of a process record, with operation, fee, refund reason, proof and logistics
 * fields, and can be passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order and with the same read and write
 * types, because a Parcel stores values by position with no field names. CREATOR is what the
 * platform calls to rebuild instances from a Parcel, and it delegates to the protected
 * constructor.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implements Parcelable only, not Serializable, so it can travel in Intents and Bundles as a
 * parcel but not through Java object serialization.
 */
public class ProcessListBean implements Parcelable {

    private String createTime;
    private int id;
    private String operateObject;
    private String operateObjectDesc;
    private String operateType;
    private String operateTypeDesc;
    private double orderDetailFee;
    private int refundApplyId;
    private double refundFee;
    private List<String> proofList;
    private String contactPhone;
    private String refundDescription;
    private String refundExpect;
    private String refundExpectDesc;
    private String refundProof;
    private String refundReason;
    private String refundRejectReason;
    private String logisticsId;
    private String logisticsName;
    private String logisticsNo;

    /**
     * Public no-arg constructor for building an instance through setters; all fields start as
     * null, 0 or 0.0.
     */
    public ProcessListBean() {
    }

    /**
     * Reads values in the exact order writeToParcel wrote them: String, int, four Strings, double,
     * int, double, a string list, then ten Strings. Reading any of them with a different type or
     * at a different position shifts every later value, so a new field must be added at the same
     * place in both methods.
     */
    protected ProcessListBean(Parcel in) {
        createTime = in.readString();
        id = in.readInt();
        operateObject = in.readString();
        operateObjectDesc = in.readString();
        operateType = in.readString();
        operateTypeDesc = in.readString();
        orderDetailFee = in.readDouble();
        refundApplyId = in.readInt();
        refundFee = in.readDouble();
        // Pairs with writeStringList; a null proofList is written as a length of -1 and read back
        // as null, while an empty list comes back as an empty ArrayList.
        proofList = in.createStringArrayList();
        contactPhone = in.readString();
        refundDescription = in.readString();
        refundExpect = in.readString();
        refundExpectDesc = in.readString();
        refundProof = in.readString();
        refundReason = in.readString();
        refundRejectReason = in.readString();
        logisticsId = in.readString();
        logisticsName = in.readString();
        logisticsNo = in.readString();
    }

    /**
     * Required static field for Parcelable; its name must be exactly CREATOR for the platform to
     * find it by reflection.
     */
    public static final Parcelable.Creator<ProcessListBean> CREATOR = new Parcelable.Creator<ProcessListBean>() {
        @Override
        public ProcessListBean createFromParcel(Parcel in) {
            return new ProcessListBean(in);
        }

        @Override
        public ProcessListBean[] newArray(int size) {
            return new ProcessListBean[size];
        }
    };

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getOperateObject() {
        return operateObject;
    }

    public String getOperateObjectDesc() {
        return operateObjectDesc;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getOperateTypeDesc() {
        return operateTypeDesc;
    }

    public double getOrderDetailFee() {
        return orderDetailFee;
    }

    /**
     * Returns the stored list itself, not a copy; after a parcel round trip it is a new ArrayList
     * instance.
     */
    public List<String> getProofList() {
        return proofList;
    }

    public int getRefundApplyId() {
        return refundApplyId;
    }

    public String getRefundDescription() {
        return refundDescription;
    }

    public String getRefundExpect() {
        return refundExpect;
    }

    public String getRefundExpectDesc() {
        return refundExpectDesc;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public String getRefundProof() {
        return refundProof;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setOperateObject(String operateObject) {
        this.operateObject = operateObject;
    }

    public void setOperateObjectDesc(String operateObjectDesc) {
        this.operateObjectDesc = operateObjectDesc;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setOperateTypeDesc(String operateTypeDesc) {
        this.operateTypeDesc = operateTypeDesc;
    }

    public void setOrderDetailFee(double orderDetailFee) {
        this.orderDetailFee = orderDetailFee;
    }

    public void setProofList(List<String> proofList) {
        this.proofList = proofList;
    }

    public void setRefundApplyId(int refundApplyId) {
        this.refundApplyId = refundApplyId;
    }

    public void setRefundDescription(String refundDescription) {
        this.refundDescription = refundDescription;
    }

    public void setRefundExpect(String refundExpect) {
        this.refundExpect = refundExpect;
    }

    public void setRefundExpectDesc(String refundExpectDesc) {
        this.refundExpectDesc = refundExpectDesc;
    }

    public void setRefundFee(double refundFee) {
        this.refundFee = refundFee;
    }

    public void setRefundProof(String refundProof) {
        this.refundProof = refundProof;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeInt(id);
        dest.writeString(operateObject);
        dest.writeString(operateObjectDesc);
        dest.writeString(operateType);
        dest.writeString(operateTypeDesc);
        dest.writeDouble(orderDetailFee);
        dest.writeInt(refundApplyId);
        dest.writeDouble(refundFee);
        // Written between refundFee and contactPhone; the constructor reads it back at the same
        // position with createStringArrayList.
        dest.writeStringList(proofList);
        dest.writeString(contactPhone);
        dest.writeString(refundDescription);
        dest.writeString(refundExpect);
        dest.writeString(refundExpectDesc);
        dest.writeString(refundProof);
        dest.writeString(refundReason);
        dest.writeString(refundRejectReason);
        // The logistics fields are written last, so they are also the last three reads in the
        // Parcel constructor.
        dest.writeString(logisticsId);
        dest.writeString(logisticsName);
        dest.writeString(logisticsNo);
    }
}

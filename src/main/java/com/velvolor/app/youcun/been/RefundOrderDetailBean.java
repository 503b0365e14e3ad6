/*
 * Carries one refund order's details, including its list of process steps, and lets Android pass
 * it between components as a Parcel. writeToParcel flattens the fields in a fixed sequence. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two must always change together. The getters and setters give plain field access; no method
 * checks or derives a value.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RefundOrderDetailBean implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance from data written by writeToParcel,
     * and newArray to size typed arrays. Both only delegate, so every parcel read goes through the
     * protected constructor.
     */
    public static final Parcelable.Creator<RefundOrderDetailBean> CREATOR = new Parcelable.Creator<RefundOrderDetailBean>() {

        @Override
        public RefundOrderDetailBean createFromParcel(Parcel source) {
            return new RefundOrderDetailBean(source);
        }

        @Override
        public RefundOrderDetailBean[] newArray(int size) {
            return new RefundOrderDetailBean[size];
        }
    };

    /**
     * Returning 0 declares that no field holds a file descriptor. That matches the data written,
     * which is only strings, ints, one byte and a list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Times, phone, order and refund numbers, statuses and even refundFee are held as strings, so
     * any parsing or formatting of them happens outside this class.
     */
    private String          autoLastEndTime;
    private String          buyerPhone;
    private String          createTime;
    private String          orderNo;
    private String          orderType;
    /**
     * ProcessListBean elements must themselves be writable to a Parcel, since writeToParcel hands
     * the whole list to writeList.
     */
    private ArrayList<ProcessListBean> processList;
    private int             refundApplyId;
    private String          refundEndTime;
    private String          refundExpect;
    private String          refundFee;
    private String          refundNo;
    private String          refundReason;
    private String          refundStatus;
    private String          refundStatusDes;
    private boolean returnGoodsFlag;
    private int     version;

    /**
     * Leaves every field at its default: strings and processList null, refundApplyId and version
     * 0, and returnGoodsFlag false.
     */
    public RefundOrderDetailBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding, dropping or swapping a read without the matching write shifts every later value
     * into the wrong field.
     */
    protected RefundOrderDetailBean(Parcel in) {
        this.autoLastEndTime = in.readString();
        this.buyerPhone = in.readString();
        this.createTime = in.readString();
        this.orderNo = in.readString();
        this.orderType = in.readString();
        this.refundApplyId = in.readInt();
        this.refundEndTime = in.readString();
        this.refundFee = in.readString();
        this.refundNo = in.readString();
        this.refundReason = in.readString();
        this.refundStatus = in.readString();
        this.refundStatusDes = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        this.returnGoodsFlag = in.readByte() != 0;
        this.version = in.readInt();
        // refundExpect comes after version here, not beside the other refund strings, because that
        // is where writeToParcel puts it.
        this.refundExpect = in.readString();
        // A fresh list is created before readList fills it, so processList here is a new list
        // owned by this instance. ProcessListBean's class loader is passed so its elements can be
        // recreated.
        this.processList = new ArrayList<ProcessListBean>();
        in.readList(this.processList, ProcessListBean.class.getClassLoader());
    }

    public String getAutoLastEndTime() {
        return autoLastEndTime;
    }

    public void setAutoLastEndTime(String autoLastEndTime) {
        this.autoLastEndTime = autoLastEndTime;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getRefundApplyId() {
        return refundApplyId;
    }

    public void setRefundApplyId(int refundApplyId) {
        this.refundApplyId = refundApplyId;
    }

    public String getRefundEndTime() {
        return refundEndTime;
    }

    public void setRefundEndTime(String refundEndTime) {
        this.refundEndTime = refundEndTime;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundStatusDes() {
        return refundStatusDes;
    }

    public void setRefundStatusDes(String refundStatusDes) {
        this.refundStatusDes = refundStatusDes;
    }

    public boolean isReturnGoodsFlag() {
        return returnGoodsFlag;
    }

    public void setReturnGoodsFlag(boolean returnGoodsFlag) {
        this.returnGoodsFlag = returnGoodsFlag;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRefundExpect() {
        return refundExpect;
    }

    public void setRefundExpect(String refundExpect) {
        this.refundExpect = refundExpect;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean and in the next writeToParcel.
     */
    public ArrayList<ProcessListBean> getProcessList() {
        return processList;
    }

    /**
     * Keeps the caller's list reference as given. A null list is accepted and later handed to
     * writeList unchanged.
     */
    public void setProcessList(ArrayList<ProcessListBean> processList) {
        this.processList = processList;
    }

    /**
     * Writes the sixteen fields in the order the Parcel constructor reads them; flags is not used.
     * Example: with returnGoodsFlag true and version 3, the byte 1 is written, then the int 3,
     * then refundExpect and finally the list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.autoLastEndTime);
        dest.writeString(this.buyerPhone);
        dest.writeString(this.createTime);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderType);
        dest.writeInt(this.refundApplyId);
        dest.writeString(this.refundEndTime);
        dest.writeString(this.refundFee);
        dest.writeString(this.refundNo);
        dest.writeString(this.refundReason);
        dest.writeString(this.refundStatus);
        dest.writeString(this.refundStatusDes);
        dest.writeByte(this.returnGoodsFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.version);
        dest.writeString(this.refundExpect);
        // The list goes last. Its elements are recreated on the reading side with
        // ProcessListBean's class loader, which is why the constructor passes that loader.
        dest.writeList(this.processList);
    }
}

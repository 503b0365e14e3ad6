/*
 * Parcelable carrier of a business number and an operate type for passing between Android
 * components. writeToParcel writes bussinessNo and then operateType, and the Parcel constructor
 * reads them back in that same order, so both must change together. CREATOR is what Android calls
 * to rebuild an instance.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraData implements Parcelable {

    private String bussinessNo;
    private String operateType;

    public ExtraData() {
    }

    protected ExtraData(Parcel in) {
        bussinessNo = in.readString();
        operateType = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public String getOperateType() {
        return operateType;
    }

    /**
     * Returns bussinessNo; setOrderNo writes the same field.
     */
    public String getOrderNo() {
        return bussinessNo;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setOrderNo(String bussinessNo) {
        this.bussinessNo = bussinessNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bussinessNo);
        dest.writeString(operateType);
    }

    public static final Creator<ExtraData> CREATOR = new Creator<ExtraData>() {
        @Override
        public ExtraData createFromParcel(Parcel in) {
            return new ExtraData(in);
        }

        @Override
        public ExtraData[] newArray(int size) {
            return new ExtraData[size];
        }
    };
}

/*
 * Holds one selectable delivery area as an id, a name and a checked flag. It passes through a
 * Parcel as two strings followed by one byte for the flag, and the Parcel constructor must read in
 * that same order.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配送区域选择项（省、市或区县），isSelect 为勾选状态
 */
public class DistributionRangeBean implements Parcelable {

    /**
     * Has a setter but no getter here; it is still carried through the parcel.
     */
    private String id;
    private String name;
    private boolean isSelect;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public DistributionRangeBean() {
    }

    protected DistributionRangeBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Required by the Parcelable contract under this exact name; it forwards to the protected
     * constructor.
     */
    public static final Creator<DistributionRangeBean> CREATOR = new Creator<DistributionRangeBean>() {
        @Override
        public DistributionRangeBean createFromParcel(Parcel source) {
            return new DistributionRangeBean(source);
        }

        @Override
        public DistributionRangeBean[] newArray(int size) {
            return new DistributionRangeBean[size];
        }
    };
}

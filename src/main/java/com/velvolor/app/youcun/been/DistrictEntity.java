/*
 * Holds one district with a selection flag and parcels it as id, name, then one flag byte.
 * CityListEntity rebuilds its district list through this CREATOR, so changing this order also
 * changes the city's parcel layout.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区县，id 即所属区域编码；isSelect 仅供列表标记当前选中
 */
public class DistrictEntity implements Parcelable {

    private String id;
    private String name;
    /**
     * Saved in the parcel, so a selection survives being passed between components; it defaults to
     * false.
     */
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public DistrictEntity() {
    }

    protected DistrictEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // The order must mirror writeToParcel exactly. Because id and name are both strings, a
        // swap here would exchange them silently.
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

    public static final Creator<DistrictEntity> CREATOR = new Creator<DistrictEntity>() {
        @Override
        public DistrictEntity createFromParcel(Parcel source) {
            return new DistrictEntity(source);
        }

        @Override
        public DistrictEntity[] newArray(int size) {
            return new DistrictEntity[size];
        }
    };
}

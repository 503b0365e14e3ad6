/*
 * Represents one city with its districts and a UI selection flag, and passes the whole subtree
 * through a Parcel. The district list is written with writeTypedList and rebuilt with
 * DistrictEntity.CREATOR, so a city's parcel format depends on DistrictEntity's own read and write
 * order.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * 市，district 为下属区县；isSelect 仅供列表标记当前选中
 */
public class CityListEntity implements Parcelable {

    private String id;
    private String name;
    private ArrayList<DistrictEntity> district;
    /**
     * Carried through the parcel as one byte, so a selection made in a list survives being passed
     * to another component.
     */
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DistrictEntity> getDistrict() {
        return district;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public CityListEntity() {
    }

    protected CityListEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Must stay third, between name and the selection byte, to match writeToParcel. A null
        // list is written as a marker and read back as null.
        this.district = in.createTypedArrayList(DistrictEntity.CREATOR);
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
        dest.writeTypedList(this.district);
        // Uses one byte per boolean: 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CityListEntity> CREATOR = new Creator<CityListEntity>() {
        @Override
        public CityListEntity createFromParcel(Parcel source) {
            return new CityListEntity(source);
        }

        @Override
        public CityListEntity[] newArray(int size) {
            return new CityListEntity[size];
        }
    };
}

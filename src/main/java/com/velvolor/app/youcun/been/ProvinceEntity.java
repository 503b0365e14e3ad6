/*
 * A province with its ArrayList of CityListEntity cities and a selection flag. Unlike its cities
 * and districts, this class is not Parcelable, so a whole province cannot be written to a Parcel
 * as it stands.
 */
package com.velvolor.app.youcun.been;

import java.util.ArrayList;

/**
 * 省，cityList 为下属城市；isSelect 仅供列表标记当前选中
 */
public class ProvinceEntity {

    private String id;
    private String name;
    private ArrayList<CityListEntity> cityList;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityListEntity> getCityList() {
        return cityList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}

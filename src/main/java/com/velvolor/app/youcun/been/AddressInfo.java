/*
 * Holds the list of provinces from the address data. getProvince returns that list itself, or null
 * if it was never set.
 */
package com.velvolor.app.youcun.been;

import java.util.ArrayList;

/**
 * 省市区数据（assets/cityNewData.json），province 为省列表
 */
public class AddressInfo {

    private ArrayList<ProvinceEntity> province;

    public ArrayList<ProvinceEntity> getProvince() {
        return province;
    }
}

/*
 * Holds the three levels of a shop's administrative location: province, city and county. There are
 * only getters, and each value is null until it is set.
 */
package com.velvolor.app.youcun.been;

/**
 * 店铺所在行政区：省、市、区县
 */
public class AdministrativeAddress {

    private String province;
    private String city;
    private String county;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}

/*
 * Read-only pair of a logistics company's display name and its code string; the class declares no
 * setters.
 */
package com.velvolor.app.youcun.been;

/**
 * 物流公司
 */
public class CompanyListBean {

    private String name;
    private String logisticsCompanyCode;

    public String getName() {
        return name;
    }

    public String getLogisticsCompanyCode() {
        return logisticsCompanyCode;
    }
}

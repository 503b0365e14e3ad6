/*
 * Holds a merchant's profile fields as read-only strings plus a nested set of per-field audit
 * flags. The nested AuditInfoBean has one flag each for merchantsName, operatorPhone, belongRegion
 * and address; the province, city, county, channel and id fields have no flag.
 */
package com.velvolor.app.youcun.been;

/**
 * 商户认证资料；auditInfo 各项为 true 表示该项已审核通过
 */
public class EditInfoAddressBean {

    private int id;
    private String merchantsName;
    private String operatorPhone;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * A separate string from province, city and county; nothing here keeps them consistent with
     * one another.
     */
    private String belongRegion;
    private String channelsCode;
    private String channelsName;
    /**
     * Null until assigned, so callers must check it before reading any flag.
     */
    private AuditInfoBean auditInfo;

    public int getId() {
        return id;
    }

    public String getMerchantsName() {
        return merchantsName;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getBelongRegion() {
        return belongRegion;
    }

    public String getChannelsCode() {
        return channelsCode;
    }

    public String getChannelsName() {
        return channelsName;
    }

    public AuditInfoBean getAuditInfo() {
        return auditInfo;
    }

    /**
     * Static nested, so it can be created without an outer instance. Each flag defaults to false,
     * so an unset flag counts as not passed.
     */
    public static class AuditInfoBean {

        private boolean merchantsName;
        private boolean operatorPhone;
        private boolean belongRegion;
        private boolean address;

        public boolean isMerchantsName() {
            return merchantsName;
        }

        public boolean isOperatorPhone() {
            return operatorPhone;
        }

        public boolean isBelongRegion() {
            return belongRegion;
        }

        public boolean isAddress() {
            return address;
        }
    }
}

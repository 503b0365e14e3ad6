/*
 * Holds one delivery address record as a plain mutable object: receiver and phone, province, city,
 * county and street text, a region string, owning merchant and shop ids, and creation and
 * last-modification audit fields. Nothing is validated or combined here, so building a full
 * address line or checking a phone number is up to the caller. Values come back exactly as set,
 * with strings null and ints zero until assigned.
 */
package com.velvolor.app.youcun.been;

public class InfoAddress {

    private String address;
    private String belongRegion;
    private String city;
    private String county;
    private String createTime;
    /**
     * createUser and lastModifyUser are int ids, while createTime and lastModifyTime are unparsed
     * strings. None of them is updated automatically when another setter is called.
     */
    private int createUser;
    private int id;
    /**
     * Kept as a string rather than a boolean, so callers compare its value themselves; this class
     * gives no meaning to any particular value.
     */
    private String isDelete;
    private String lastModifyTime;
    private int lastModifyUser;
    private int merchantsId;
    /**
     * province, city and county are independent fields; nothing checks that they nest inside each
     * other or agree with belongRegion.
     */
    private String province;
    private String receiver;
    private String remindPhone;
    private int shopId;

    public String getAddress() {
        return address;
    }

    public String getBelongRegion() {
        return belongRegion;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public int getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public int getLastModifyUser() {
        return lastModifyUser;
    }

    public int getMerchantsId() {
        return merchantsId;
    }

    public String getProvince() {
        return province;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRemindPhone() {
        return remindPhone;
    }

    public int getShopId() {
        return shopId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBelongRegion(String belongRegion) {
        this.belongRegion = belongRegion;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setLastModifyUser(int lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public void setMerchantsId(int merchantsId) {
        this.merchantsId = merchantsId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRemindPhone(String remindPhone) {
        this.remindPhone = remindPhone;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}

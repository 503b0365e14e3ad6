/*
 * Holds one income or fund-change record as a plain mutable object with no serialization support.
 * It stores merchant and shop ids, a business number, direction and type codes with a type
 * description, and two time strings. Amounts arrive as preformatted strings, so this class never
 * adds, compares or rounds money. Every getter returns exactly what the matching setter stored.
 */
package com.velvolor.app.youcun.been;

public class IncomeDetail {
    private String businessNo;
    private String createTime;
    private String direction;
    private int id;
    private int merchantsId;
    private int shopId;
    /**
     * The changed amount and the remaining balance are independent strings; nothing here checks
     * that one follows from the other or from direction.
     */
    private String strChangeFund;
    private String strRemainingFund;
    /**
     * createTime and time are separate fields, set separately and never parsed, so their format is
     * whatever the caller supplies.
     */
    private String time;
    private String type;
    private String typeDesc;

    public String getBusinessNo() {
        return businessNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDirection() {
        return direction;
    }

    public int getId() {
        return id;
    }

    public int getMerchantsId() {
        return merchantsId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getStrChangeFund() {
        return strChangeFund;
    }

    public String getStrRemainingFund() {
        return strRemainingFund;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMerchantsId(int merchantsId) {
        this.merchantsId = merchantsId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setStrChangeFund(String strChangeFund) {
        this.strChangeFund = strChangeFund;
    }

    public void setStrRemainingFund(String strRemainingFund) {
        this.strRemainingFund = strRemainingFund;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}

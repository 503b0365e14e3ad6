/*
 * Describes one goods entry in a list as a mutable serializable value object. It holds ids, the
 * name and summary, a numeric price range, sales and stock counts, status, sale-type and audit
 * codes each paired with a description string, a share link and image paths. It also carries two
 * boolean flags, isSellected and isShow, that no other field depends on. The getters return
 * exactly what the setters stored, and nothing is derived or validated here.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class GoodsListDataBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private int shopId;
    private String summary;
    private String name;
    private String channelsCode;
    private int inventory;
    private String downDes;
    private String createTime;
    /**
     * Carried as a plain int; this class never increments or compares it, so any use as a change
     * counter belongs to the code that reads it.
     */
    private int version;
    /**
     * Each code has a description partner: status with statusDesc, saleType with saleTypeDesc and
     * auditStatus with auditStatusDesc. Each pair is set separately, and nothing keeps a code and
     * its description in step.
     */
    private String status;
    private String statusDesc;
    /**
     * Unlike the detail bean's string prices, these are doubles, so binary floating-point rounding
     * applies: 0.1 + 0.2 gives 0.30000000000000004. Nothing checks that minPrice is not above
     * maxPrice.
     */
    private double maxPrice;
    private double minPrice;
    private int saleCount;
    private String saleType;
    private String saleTypeDesc;
    private String auditStatus;
    private String fristPicture;
    private String auditStatusDesc;
    private String shareLink;
    private String codePic;
    private boolean sProductUp;
    /**
     * Both flags default to false and are stored with the rest of the object when it is
     * serialized.
     */
    private boolean isSellected;
    private String productNo;
    private boolean isShow;

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditStatusDesc() {
        return auditStatusDesc;
    }

    public String getChannelsCode() {
        return channelsCode;
    }

    public String getCodePic() {
        return codePic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDownDes() {
        return downDes;
    }

    public String getFristPicture() {
        return fristPicture;
    }

    public int getId() {
        return id;
    }

    public int getInventory() {
        return inventory;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public String getProductNo() {
        return productNo;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getSaleTypeDesc() {
        return saleTypeDesc;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSummary() {
        return summary;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The getter keeps the isSellected spelling while the setter is setIsSellected, so the pair
     * does not share one JavaBeans property name. Tools that match getters to setters by name see
     * them as two separate properties.
     */
    public boolean isSellected() {
        return isSellected;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean issProductUp() {
        return sProductUp;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditStatusDesc(String auditStatusDesc) {
        this.auditStatusDesc = auditStatusDesc;
    }

    public void setChannelsCode(String channelsCode) {
        this.channelsCode = channelsCode;
    }

    public void setCodePic(String codePic) {
        this.codePic = codePic;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownDes(String downDes) {
        this.downDes = downDes;
    }

    public void setFristPicture(String fristPicture) {
        this.fristPicture = fristPicture;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setIsSellected(boolean sellected) {
        this.isSellected = sellected;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setSaleTypeDesc(String saleTypeDesc) {
        this.saleTypeDesc = saleTypeDesc;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    /**
     * Assigns the field without "this." because the parameter is named show, not isShow. Renaming
     * the parameter to isShow would make the line assign the parameter to itself.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setsProductUp(boolean sProductUp) {
        this.sProductUp = sProductUp;
    }
}

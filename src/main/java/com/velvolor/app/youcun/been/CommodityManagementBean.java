/*
 * Holds one commodity record as a mutable value object: each setter stores its argument unchanged
 * and each getter returns it, with no validation, derived values or cross-field checks. Fields
 * that are never set keep Java defaults: 0 for int, 0.0 for float, false for boolean and null for
 * String. A getter therefore cannot tell a real zero or false from a value that was never
 * assigned. The two boolean flags are read and written through accessors just like the record
 * data.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class CommodityManagementBean implements Serializable {


    /**
     * Record identifier, separate from productId and shopId; nothing here links or checks these
     * against each other.
     */
    private int id;
    private String belongRegion;
    /**
     * The accessors are named getDMerchantsId/setDMerchantsId, and under the JavaBeans rule a name
     * whose first two letters are capitals is not decapitalized. Accessor-based tools therefore
     * see the property DMerchantsId, while field-based tools see dMerchantsId.
     */
    private int dMerchantsId;
    private String distributorType;
    /**
     * The four price and profit bounds are independent floats, and nothing keeps min at or below
     * max. A float keeps about seven significant digits, so 123456.78 is held as 123456.78125.
     */
    private float maxPrice;
    private float maxProfit;
    private float minPrice;
    private float minProfit;
    private String name;
    private String optionType;
    private String otherPicFirstPath;
    private int productId;
    private String productName;
    private String productNo;
    private String productStatus;
    private String realOtherPicFirstPath;
    private String realWebpPicFirstPath;

    /**
     * The same two-capital accessor naming as dMerchantsId applies here and to sMerchantsName.
     */
    private int sMerchantsId;
    private String sMerchantsName;

    private String shareUrl;
    private int shopId;
    private String summary;
    private String webpPicFirstPath;

    /**
     * Kept as text rather than boolean, so callers compare strings; null means it was never set.
     */
    private String isDelete;

    /**
     * Unlike the record fields, this flag and isShow start as false on every new instance.
     */
    private boolean isSellected;   //自身绑定
    private boolean isShow;        //自身绑定

    public String getBelongRegion() {
        return belongRegion;
    }

    public int getDMerchantsId() {
        return dMerchantsId;
    }

    public String getDistributorType() {
        return distributorType;
    }

    public int getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMaxProfit() {
        return maxProfit;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getMinProfit() {
        return minProfit;
    }

    public String getName() {
        return name;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getOtherPicFirstPath() {
        return otherPicFirstPath;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getRealOtherPicFirstPath() {
        return realOtherPicFirstPath;
    }

    public String getRealWebpPicFirstPath() {
        return realWebpPicFirstPath;
    }

    public int getSMerchantsId() {
        return sMerchantsId;
    }

    public String getSMerchantsName() {
        return sMerchantsName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShopId() {
        return shopId;
    }

    public String getSummary() {
        return summary;
    }

    public String getWebpPicFirstPath() {
        return webpPicFirstPath;
    }

    /**
     * The getter isSellected() yields the bean property sellected, while the setter
     * setIsSellected() yields isSellected, so accessor-based tools treat them as two one-way
     * properties. The same holds for isShow()/setIsShow().
     */
    public boolean isSellected() {
        return isSellected;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBelongRegion(String belongRegion) {
        this.belongRegion = belongRegion;
    }

    public void setDMerchantsId(int dMerchantsId) {
        this.dMerchantsId = dMerchantsId;
    }

    public void setDistributorType(String distributorType) {
        this.distributorType = distributorType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsSellected(boolean isSellected) {
        this.isSellected = isSellected;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxProfit(float maxProfit) {
        this.maxProfit = maxProfit;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinProfit(float minProfit) {
        this.minProfit = minProfit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setOtherPicFirstPath(String otherPicFirstPath) {
        this.otherPicFirstPath = otherPicFirstPath;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public void setRealOtherPicFirstPath(String realOtherPicFirstPath) {
        this.realOtherPicFirstPath = realOtherPicFirstPath;
    }

    public void setRealWebpPicFirstPath(String realWebpPicFirstPath) {
        this.realWebpPicFirstPath = realWebpPicFirstPath;
    }

    public void setSMerchantsId(int sMerchantsId) {
        this.sMerchantsId = sMerchantsId;
    }

    public void setSMerchantsName(String sMerchantsName) {
        this.sMerchantsName = sMerchantsName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWebpPicFirstPath(String webpPicFirstPath) {
        this.webpPicFirstPath = webpPicFirstPath;
    }
}

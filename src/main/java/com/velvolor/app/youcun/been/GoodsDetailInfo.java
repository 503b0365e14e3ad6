/*
 * Holds the details of one goods item as plain fields, with a getter and a setter for each. It
 * runs no logic, checks nothing and derives nothing. Every value is exactly what a caller last
 * set, or the Java default (0, 0.0f, false or null) if it was never set. Nested data comes through
 * a ShopStyle object and two lists, which are stored and handed back by reference.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

public class GoodsDetailInfo {

    private String contrabandStatus;
    private int distributionCount;
    /**
     * Counted in whatever unit expUnit holds. The two are stored separately and nothing here
     * converts between them.
     */
    private int expDate;//过期时间
    private String expUnit;
    private String htmUrl;
    private int id;
    /**
     * Because the field is named isUp, the getter is isUp() rather than getIsUp(). The two
     * setters, setIsUp and setUp, both write this same field.
     */
    private boolean isUp;//上下架 true 上架 false 下架
    /**
     * Cost, price and profit each come as a min and max pair. Nothing here ensures that min is not
     * above max, or that profit matches price minus cost, so readers get the values exactly as
     * they were set.
     */
    private float maxCost;
    private float maxPrice;
    private float maxProfit;
    private float minCost;
    private float minPrice;
    private float minProfit;
    private String name;//物品名称
    private String operatorPhone;
    private String realLogoPath;
    private String realOtherPicFirstPath;
    private String realWebpPicFirstPath;
    private String region;
    private int saleCount;
    private boolean shareFlag;
    private String shareUrl;
    private int shopId;
    private String shopName;
    private String shopNo;
    private String summary;
    private int totalStock;
    private float unionPostage;
    private String webpPicFirstPath;
    /**
     * The ShopStyle object and both lists are kept by reference. A caller who changes a list after
     * setting it, or after getting it, changes what this object holds.
     */
    private ShopStyle shopStyle;
    private List<CustomPropertiesListEntity> customPropertiesList;
    private List<String> realOtherPicPathList;

    public String getContrabandStatus() {
        return contrabandStatus;
    }

    /**
     * Returns the stored list itself, or null if setCustomPropertiesList was never called, so
     * callers that iterate it need a null check.
     */
    public List<CustomPropertiesListEntity> getCustomPropertiesList() {
        return customPropertiesList;
    }

    public int getDistributionCount() {
        return distributionCount;
    }

    public int getExpDate() {
        return expDate;
    }

    public String getExpUnit() {
        return expUnit;
    }

    public String getHtmUrl() {
        return htmUrl;
    }

    public int getId() {
        return id;
    }

    public float getMaxCost() {
        return maxCost;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMaxProfit() {
        return maxProfit;
    }

    public float getMinCost() {
        return minCost;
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

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public String getRealLogoPath() {
        return realLogoPath;
    }

    public String getRealOtherPicFirstPath() {
        return realOtherPicFirstPath;
    }

    /**
     * Like the other list getter, this gives back the same list instance that was set, not a copy
     * built here.
     */
    public List<String> getRealOtherPicPathList() {
        return realOtherPicPathList;
    }

    public String getRealWebpPicFirstPath() {
        return realWebpPicFirstPath;
    }

    public String getRegion() {
        return region;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public ShopStyle getShopStyle() {
        return shopStyle;
    }

    public String getSummary() {
        return summary;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public float getUnionPostage() {
        return unionPostage;
    }

    public String getWebpPicFirstPath() {
        return webpPicFirstPath;
    }

    /**
     * shareFlag and shareUrl are independent fields. Setting one leaves the other unchanged.
     */
    public boolean isShareFlag() {
        return shareFlag;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setContrabandStatus(String contrabandStatus) {
        this.contrabandStatus = contrabandStatus;
    }

    public void setCustomPropertiesList(List<CustomPropertiesListEntity> customPropertiesList) {
        this.customPropertiesList = customPropertiesList;
    }

    public void setDistributionCount(int distributionCount) {
        this.distributionCount = distributionCount;
    }

    public void setExpDate(int expDate) {
        this.expDate = expDate;
    }

    public void setExpUnit(String expUnit) {
        this.expUnit = expUnit;
    }

    public void setHtmUrl(String htmUrl) {
        this.htmUrl = htmUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Has the same effect as setUp, since both assign isUp. Whichever of the two runs last decides
     * the value.
     */
    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public void setMaxCost(float maxCost) {
        this.maxCost = maxCost;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxProfit(float maxProfit) {
        this.maxProfit = maxProfit;
    }

    public void setMinCost(float minCost) {
        this.minCost = minCost;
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

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public void setRealLogoPath(String realLogoPath) {
        this.realLogoPath = realLogoPath;
    }

    public void setRealOtherPicFirstPath(String realOtherPicFirstPath) {
        this.realOtherPicFirstPath = realOtherPicFirstPath;
    }

    public void setRealOtherPicPathList(List<String> realOtherPicPathList) {
        this.realOtherPicPathList = realOtherPicPathList;
    }

    public void setRealWebpPicFirstPath(String realWebpPicFirstPath) {
        this.realWebpPicFirstPath = realWebpPicFirstPath;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setShopStyle(ShopStyle shopStyle) {
        this.shopStyle = shopStyle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public void setUnionPostage(float unionPostage) {
        this.unionPostage = unionPostage;
    }

    /**
     * The parameter is named up, so the plain assignment to isUp needs no this prefix. It behaves
     * exactly like setIsUp.
     */
    public void setUp(boolean up) {
        isUp = up;
    }

    public void setWebpPicFirstPath(String webpPicFirstPath) {
        this.webpPicFirstPath = webpPicFirstPath;
    }

}

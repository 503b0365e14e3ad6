/*
 * Holds one search result row for a product and its shop. It carries names, numbers, status
 * strings, picture paths, regions, merchant ids, and min/max ranges of cost, price and profit. It
 * also carries two flags, isSellected and isShow. The class is a Serializable bean with all
 * getters before all setters and no logic, so nothing keeps a min at or below its max or fills one
 * picture path from another.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class SearchBeen implements Serializable {

    /**
     * Kept fixed at 1 so serialized data written earlier still matches this class.
     */
    private static final long serialVersionUID = 1L;

    private String  belongRegion;
    /**
     * commodityScore is an int, so any fractional score would have to be rounded before it is
     * stored here.
     */
    private int     commodityScore;
    private String  content;
    private String  contrabandStatus;
    private String  distributorType;
    /**
     * expDate is a plain int, not a date object, so any conversion to a date happens outside this
     * class.
     */
    private int     expDate;
    /**
     * id, productId, merchantsId and shopId are separate ints that each default to 0, so 0 cannot
     * be told apart from a value that was never set.
     */
    private int     id;
    /**
     * isDelete is a String, not a boolean, so callers compare its text rather than test it as true
     * or false.
     */
    private String  isDelete;
    /**
     * isSellected and isShow are ordinary non-transient fields, so Java serialization writes them
     * along with the other fields. Both start as false.
     */
    private boolean isSellected;
    private boolean isShow;
    private String  logoPath;
    /**
     * The cost, price and profit bounds are floats with about seven significant digits; for
     * example, 12345.67 is stored as 12345.669921875.
     */
    private float   maxCost;
    private float   maxPrice;
    private float   maxProfit;
    private int     merchantsId;
    /**
     * Nothing ties minCost to maxCost, minPrice to maxPrice or minProfit to maxProfit; each setter
     * accepts any value, including a min above its max.
     */
    private float   minCost;
    private float   minPrice;
    private float   minProfit;
    private String  name;
    private String  optionType;
    private String  otherPicFirstPath;
    private int     productId;
    private String  productName;
    private String  productNo;
    private String  productStatus;
    /**
     * Each real* path is a separate field from the path with the same stem, and setting one never
     * updates the other.
     */
    private String  realLogoPath;
    private String  realOtherPicFirstPath;
    private String  realWebpPicFirstPath;
    private String  region;
    /**
     * sMerchantsId, sMerchantsName and dMerchantsId keep a lowercase one-letter prefix, so their
     * accessors are getsMerchantsId, getsMerchantsName and getdMerchantsId, with setters named the
     * same way.
     */
    private int     sMerchantsId;
    private String  sMerchantsName;
    private String  saleType;
    private int     shopId;
    private String  shopName;
    private String  shopNo;
    private String  shopType;
    private String  startSaleTime;
    private String  status;
    private String  webpPicFirstPath;
    /**
     * Declared apart from sMerchantsId, but serialization matches fields by name, not by position,
     * so the order has no effect on stored data.
     */
    private int     dMerchantsId;

    public String getBelongRegion() {
        return belongRegion;
    }

    public int getCommodityScore() {
        return commodityScore;
    }

    public String getContent() {
        return content;
    }

    public String getContrabandStatus() {
        return contrabandStatus;
    }

    public String getDistributorType() {
        return distributorType;
    }

    public int getExpDate() {
        return expDate;
    }

    public int getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getLogoPath() {
        return logoPath;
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

    public int getMerchantsId() {
        return merchantsId;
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

    public String getRealLogoPath() {
        return realLogoPath;
    }

    public String getRealOtherPicFirstPath() {
        return realOtherPicFirstPath;
    }

    public String getRealWebpPicFirstPath() {
        return realWebpPicFirstPath;
    }

    public String getRegion() {
        return region;
    }

    public String getSaleType() {
        return saleType;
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

    public String getShopType() {
        return shopType;
    }

    public String getStartSaleTime() {
        return startSaleTime;
    }

    public String getStatus() {
        return status;
    }

    public String getWebpPicFirstPath() {
        return webpPicFirstPath;
    }

    public int getdMerchantsId() {
        return dMerchantsId;
    }

    public int getsMerchantsId() {
        return sMerchantsId;
    }

    public String getsMerchantsName() {
        return sMerchantsName;
    }

    /**
     * Reads isSellected; the matching setter is setIsSellected, so the getter and setter names do
     * not share one property name.
     */
    public boolean isSellected() {
        return isSellected;
    }

    /**
     * Reads isShow, which is written through setIsShow; it defaults to false.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setBelongRegion(String belongRegion) {
        this.belongRegion = belongRegion;
    }

    public void setCommodityScore(int commodityScore) {
        this.commodityScore = commodityScore;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContrabandStatus(String contrabandStatus) {
        this.contrabandStatus = contrabandStatus;
    }

    public void setDistributorType(String distributorType) {
        this.distributorType = distributorType;
    }

    public void setExpDate(int expDate) {
        this.expDate = expDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Only flips the stored flag; it does not touch any other field.
     */
    public void setIsSellected(boolean isSellected) {
        this.isSellected = isSellected;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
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

    public void setMerchantsId(int merchantsId) {
        this.merchantsId = merchantsId;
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

    public void setRealLogoPath(String realLogoPath) {
        this.realLogoPath = realLogoPath;
    }

    public void setRealOtherPicFirstPath(String realOtherPicFirstPath) {
        this.realOtherPicFirstPath = realOtherPicFirstPath;
    }

    public void setRealWebpPicFirstPath(String realWebpPicFirstPath) {
        this.realWebpPicFirstPath = realWebpPicFirstPath;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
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

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setStartSaleTime(String startSaleTime) {
        this.startSaleTime = startSaleTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWebpPicFirstPath(String webpPicFirstPath) {
        this.webpPicFirstPath = webpPicFirstPath;
    }

    public void setdMerchantsId(int dMerchantsId) {
        this.dMerchantsId = dMerchantsId;
    }

    public void setsMerchantsId(int sMerchantsId) {
        this.sMerchantsId = sMerchantsId;
    }

    public void setsMerchantsName(String sMerchantsName) {
        this.sMerchantsName = sMerchantsName;
    }
}

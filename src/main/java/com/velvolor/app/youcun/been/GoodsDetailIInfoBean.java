/*
 * Holds one goods record's full detail as a mutable, serializable value object: pricing, sales and
 * stock counts, status strings, carousel image lists, detail page paths, shop identity and a list
 * of custom properties. Callers fill it through the setters and read it back through the getters.
 * No method computes or checks anything, so every value comes back exactly as stored. Object
 * fields stay null and numeric fields stay zero until set.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailIInfoBean implements Serializable {
    /**
     * A fixed stream version lets older serialized instances still load after fields are added,
     * with the new fields left at their defaults. Changing a field's type makes older streams fail
     * to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Prices are kept as strings here, so this class does no arithmetic or ordering on them and
     * leaves any numeric parsing to the reader. Nothing checks that minPrice is at most maxPrice.
     */
    private String maxPrice;
    private int saleCount;
    private String auditStatus;
    /**
     * The plain and WebP carousel lists are set independently; nothing keeps them the same length
     * or in matching order.
     */
    private List<String> carouselPictureList;
    private String minPrice;
    private int inventory;
    /**
     * The plain and WebP detail paths are separate fields, and nothing enforces a link between
     * them.
     */
    private String detailHtmPath;
    private List<String> carouselPictureWebpList;
    private String saleType;
    private String notice;
    /**
     * This flag is exposed through issProductUp and setsProductUp, which keep the field name
     * unchanged after the is/set prefix.
     */
    private boolean sProductUp;
    private String region;
    private String channelsCode;
    private String detailWebpHtmPath;
    private int id;
    private int shopId;
    private String name;
    private String downDes;
    private String status;
    private String shopName;
    private String shopLogoPath;
    private String shopLinkUrl;

    /**
     * Java serialization of this bean succeeds only if the stored list object and each
     * CustomPropertiesListEntity in it are themselves serializable.
     */
    private List<CustomPropertiesListEntity> customPropList;

    public String getAuditStatus() {
        return auditStatus;
    }

    public List<String> getCarouselPictureList() {
        return carouselPictureList;
    }

    public List<String> getCarouselPictureWebpList() {
        return carouselPictureWebpList;
    }

    public String getChannelsCode() {
        return channelsCode;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list are
     * seen by this bean too. Both carousel list getters behave the same way.
     */
    public List<CustomPropertiesListEntity> getCustomPropList() {
        return customPropList;
    }

    public String getDetailHtmPath() {
        return detailHtmPath;
    }

    public String getDetailWebpHtmPath() {
        return detailWebpHtmPath;
    }

    public String getDownDes() {
        return downDes;
    }

    public int getId() {
        return id;
    }

    public int getInventory() {
        return inventory;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getRegion() {
        return region;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public String getSaleType() {
        return saleType;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopLinkUrl() {
        return shopLinkUrl;
    }

    public String getShopLogoPath() {
        return shopLogoPath;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    public boolean issProductUp() {
        return sProductUp;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCarouselPictureList(List<String> carouselPictureList) {
        this.carouselPictureList = carouselPictureList;
    }

    public void setCarouselPictureWebpList(List<String> carouselPictureWebpList) {
        this.carouselPictureWebpList = carouselPictureWebpList;
    }

    public void setChannelsCode(String channelsCode) {
        this.channelsCode = channelsCode;
    }

    /**
     * Stores the given reference without copying, so a later change to the caller's list shows
     * through getCustomPropList. The carousel list setters behave the same way.
     */
    public void setCustomPropList(List<CustomPropertiesListEntity> customPropList) {
        this.customPropList = customPropList;
    }

    public void setDetailHtmPath(String detailHtmPath) {
        this.detailHtmPath = detailHtmPath;
    }

    public void setDetailWebpHtmPath(String detailWebpHtmPath) {
        this.detailWebpHtmPath = detailWebpHtmPath;
    }

    public void setDownDes(String downDes) {
        this.downDes = downDes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopLinkUrl(String shopLinkUrl) {
        this.shopLinkUrl = shopLinkUrl;
    }

    public void setShopLogoPath(String shopLogoPath) {
        this.shopLogoPath = shopLogoPath;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setsProductUp(boolean sProductUp) {
        this.sProductUp = sProductUp;
    }
}

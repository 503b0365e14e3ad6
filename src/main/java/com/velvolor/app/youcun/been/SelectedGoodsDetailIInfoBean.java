/*
 * Read-only product detail gathering price bounds, postage, sales count and delivery region text
 * and list. It also holds the owning shop's id, name and logo, an HTML-bearing string, parameters
 * as CustomPropertiesListEntity and carousel picture strings. No setters exist.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 分销市场商品详情
 */
public class SelectedGoodsDetailIInfoBean {

    private int id;
    private String name;
    private String notice;
    /**
     * minCost and maxCost are separate doubles; nothing here checks that the minimum does not
     * exceed the maximum.
     */
    private double minCost;
    private double maxCost;
    private int bussMouldId;
    private double unionPostage;
    private int saleCount;
    private String distributionRange;
    private List<String> regionList;
    private String regionTitle;
    private int shopId;
    private String shopName;
    private String shopLogo;
    /**
     * Holds markup as a plain string; the class neither parses nor escapes it.
     */
    private String detailsHtm;
    private List<CustomPropertiesListEntity> propList;
    private List<String> picCarousel;
    /**
     * put and selfGoods are plain booleans that default to false when not assigned.
     */
    private boolean put;
    private boolean selfGoods;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public double getMinCost() {
        return minCost;
    }

    public double getMaxCost() {
        return maxCost;
    }

    public int getBussMouldId() {
        return bussMouldId;
    }

    public double getUnionPostage() {
        return unionPostage;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public String getDistributionRange() {
        return distributionRange;
    }

    public List<String> getRegionList() {
        return regionList;
    }

    public String getRegionTitle() {
        return regionTitle;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getDetailsHtm() {
        return detailsHtm;
    }

    public List<CustomPropertiesListEntity> getPropList() {
        return propList;
    }

    public List<String> getPicCarousel() {
        return picCarousel;
    }

    public boolean isPut() {
        return put;
    }

    public boolean isSelfGoods() {
        return selfGoods;
    }
}

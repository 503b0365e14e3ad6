/*
 * Holds one market section: its name, a layout string, an int type, an id, a product id, an image
 * path and the GoodsListEntityBean entries it lists. Setters store arguments unchanged and getters
 * return them. No field is derived from or checked against another.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class MarketInfoBean implements Serializable {
    /**
     * The setter keeps the caller's list reference and the getter returns it, so adding or
     * removing entries through either changes this bean; it is null, not empty, until set.
     */
    private List<GoodsListEntityBean> goodsList;
    private int id;
    private String layoutType;
    private String marketName;
    private int productId;
    private String refererFilePath;
    /**
     * The type is an int while layoutType is a String, and nothing here ties one to the other.
     */
    private int type;

    public List<GoodsListEntityBean> getGoodsList() {
        return goodsList;
    }

    public int getId() {
        return id;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public String getMarketName() {
        return marketName;
    }

    public int getProductId() {
        return productId;
    }

    public String getRefererFilePath() {
        return refererFilePath;
    }

    public int getType() {
        return type;
    }

    public void setGoodsList(List<GoodsListEntityBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRefererFilePath(String refererFilePath) {
        this.refererFilePath = refererFilePath;
    }

    public void setType(int type) {
        this.type = type;
    }
}

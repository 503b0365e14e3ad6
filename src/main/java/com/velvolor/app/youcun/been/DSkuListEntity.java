/*
 * Holds one SKU's prices, cost, stock, sales volume and standard strings as a mutable value object
 * whose setters store arguments unchanged and whose getters return them. Monetary fields are
 * doubles, which keep about fifteen to sixteen significant digits. No field is derived from
 * another, and nothing checks minSuggestPrice against maxSuggestPrice.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class DSkuListEntity implements Serializable {


    private double cost;
    /**
     * Accessors use two-capital names (getDSalePrice, getSProductId, getSSalePrice), which
     * accessor-based tools keep capitalized rather than matching these field names.
     */
    private double dSalePrice;
    private String evaluate;
    private int id;
    private double maxSuggestPrice;
    private double minSuggestPrice;
    private int sProductId;
    private double sSalePrice;
    private int salesVolume;
    private int skuId;
    private int stock;
    /**
     * The getter returns this same list reference and the setter stores the caller's list without
     * copying, so edits through either show up in the bean; it is null until set.
     */
    private List<String> standardList;

    public double getCost() {
        return cost;
    }

    public double getDSalePrice() {
        return dSalePrice;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public int getId() {
        return id;
    }

    public double getMaxSuggestPrice() {
        return maxSuggestPrice;
    }

    public double getMinSuggestPrice() {
        return minSuggestPrice;
    }

    public int getSProductId() {
        return sProductId;
    }

    public double getSSalePrice() {
        return sSalePrice;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public int getSkuId() {
        return skuId;
    }

    public List<String> getStandardList() {
        return standardList;
    }

    public int getStock() {
        return stock;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setDSalePrice(double dSalePrice) {
        this.dSalePrice = dSalePrice;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxSuggestPrice(double maxSuggestPrice) {
        this.maxSuggestPrice = maxSuggestPrice;
    }

    public void setMinSuggestPrice(double minSuggestPrice) {
        this.minSuggestPrice = minSuggestPrice;
    }

    public void setSProductId(int sProductId) {
        this.sProductId = sProductId;
    }

    public void setSSalePrice(double sSalePrice) {
        this.sSalePrice = sSalePrice;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setStandardList(List<String> standardList) {
        this.standardList = standardList;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}

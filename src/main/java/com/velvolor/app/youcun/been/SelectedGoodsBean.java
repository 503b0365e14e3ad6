/*
 * Holds one product entry for a selectable goods list: its name, picture, lowest cost, sale and
 * distribution counts, and two flags. The class has plain accessors and no logic.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class SelectedGoodsBean implements Serializable {

    /**
     * Counts are ints that start at 0, and no setter rejects negative values.
     */
    private int     distributionCount;
    /**
     * minCost is a double here, while SearchBeen keeps its minCost as a float.
     */
    private double  minCost;
    private String  name;
    private int     productId;
    private String  productPic;
    private int     saleCount;
    /**
     * Both flags default to false. put is read through isPut and written through setPut.
     */
    private boolean selfGoods;
    private boolean put;

    public int getDistributionCount() {
        return distributionCount;
    }

    public void setDistributionCount(int distributionCount) {
        this.distributionCount = distributionCount;
    }

    public double getMinCost() {
        return minCost;
    }

    public void setMinCost(double minCost) {
        this.minCost = minCost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public boolean isSelfGoods() {
        return selfGoods;
    }

    public void setSelfGoods(boolean selfGoods) {
        this.selfGoods = selfGoods;
    }

    public boolean isPut() {
        return put;
    }

    public void setPut(boolean put) {
        this.put = put;
    }
}

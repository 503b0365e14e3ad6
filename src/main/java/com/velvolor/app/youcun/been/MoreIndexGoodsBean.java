/*
 * Holds one goods entry: a distribution count, cost and profit ranges, product id and name, an
 * object type and two file paths. Setters and getters store and return values unchanged. Its
 * fields and accessors match GoodsListEntityBean one for one, yet neither type extends the other.
 * A change to one does not carry to the other, and converting between them needs explicit copying.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class MoreIndexGoodsBean implements Serializable {



    private int distributionCount;
    /**
     * The four float bounds are set independently: nothing keeps minCost at or below maxCost or
     * minProfit at or below maxProfit, and unset bounds read as 0.0.
     */
    private float maxCost;
    private float maxProfit;
    private float minCost;
    private float minProfit;
    private String objectType;
    /**
     * Defaults to 0, so an entry whose id was never set reports product 0.
     */
    private int productId;
    private String productName;
    private String refererFilePath;
    private String webpFilePath;

    public int getDistributionCount() {
        return distributionCount;
    }

    public float getMaxCost() {
        return maxCost;
    }

    public float getMaxProfit() {
        return maxProfit;
    }

    public float getMinCost() {
        return minCost;
    }

    public float getMinProfit() {
        return minProfit;
    }

    public String getObjectType() {
        return objectType;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRefererFilePath() {
        return refererFilePath;
    }

    public String getWebpFilePath() {
        return webpFilePath;
    }

    public void setDistributionCount(int distributionCount) {
        this.distributionCount = distributionCount;
    }

    public void setMaxCost(float maxCost) {
        this.maxCost = maxCost;
    }

    public void setMaxProfit(float maxProfit) {
        this.maxProfit = maxProfit;
    }

    public void setMinCost(float minCost) {
        this.minCost = minCost;
    }

    public void setMinProfit(float minProfit) {
        this.minProfit = minProfit;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRefererFilePath(String refererFilePath) {
        this.refererFilePath = refererFilePath;
    }

    public void setWebpFilePath(String webpFilePath) {
        this.webpFilePath = webpFilePath;
    }
}

/*
 * Carries one inventory entry as a mutable serializable object: its own id, the owning productId,
 * three standard strings, stock, version and three monetary values. No method adjusts stock or
 * recalculates prices, so every value is returned exactly as set.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class ModifyInventoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * wholesalePrice, postage and salePrice are doubles, so binary rounding applies: 0.1 + 0.2
     * gives 0.30000000000000004. Nothing checks that salePrice is at least wholesalePrice or that
     * any value is non-negative.
     */
    private double wholesalePrice;
    private double postage;
    private double salePrice;
    private String thirdStandard;
    /**
     * A plain int with no lower bound here; a negative value is stored as given.
     */
    private int stock;
    private int productId;
    /**
     * Held as given; this class never increments or compares it.
     */
    private int version;
    /**
     * firstStandard, secondStandard and thirdStandard are independent and may each be null;
     * nothing requires the earlier ones to be set before the later ones.
     */
    private String firstStandard;
    private String secondStandard;

    public String getFirstStandard() {
        return firstStandard;
    }

    public int getId() {
        return id;
    }

    public double getPostage() {
        return postage;
    }

    public int getProductId() {
        return productId;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getSecondStandard() {
        return secondStandard;
    }

    public int getStock() {
        return stock;
    }

    public String getThirdStandard() {
        return thirdStandard;
    }

    public int getVersion() {
        return version;
    }

    public double getWholesalePrice() {
        return wholesalePrice;
    }

    public void setFirstStandard(String firstStandard) {
        this.firstStandard = firstStandard;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSecondStandard(String secondStandard) {
        this.secondStandard = secondStandard;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setThirdStandard(String thirdStandard) {
        this.thirdStandard = thirdStandard;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWholesalePrice(double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }
}

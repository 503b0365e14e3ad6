/*
 * Product row with read-only catalogue values plus two mutable booleans that change only through
 * their setters. Both booleans default to false.
 */
package com.velvolor.app.youcun.been;

/**
 * 分组内的商品；show、isSellected 仅供编辑模式使用
 */
public class PackeEditingBean {

    private int id;
    private String productName;
    private String productPic;
    private int inventory;
    private int saleCount;
    /**
     * The minimum price is a double, so a value such as 9.9 is held only approximately.
     */
    private double minPrice;
    private String status;
    private boolean show;
    /**
     * The accessor names keep this spelling, so callers use isSellected and setIsSellected.
     */
    private boolean isSellected;

    public int getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public int getInventory() {
        return inventory;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getStatus() {
        return status;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSellected() {
        return isSellected;
    }

    public void setIsSellected(boolean isSellected) {
        this.isSellected = isSellected;
    }
}

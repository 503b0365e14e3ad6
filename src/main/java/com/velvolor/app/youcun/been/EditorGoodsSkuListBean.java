/*
 * Mutable specification row for a product edit. Every numeric field is boxed, so each can be left
 * null instead of defaulting to zero; productId and version have setters but no getters.
 */
package com.velvolor.app.youcun.been;

/**
 * 编辑商品时提交的规格，id 为空表示新增
 */
public class EditorGoodsSkuListBean {

    private Integer id;
    private Integer productId;
    private String firstStandard;
    /**
     * Prices are Doubles, so decimal amounts like 0.1 are held inexactly, and unboxing a null
     * price throws NullPointerException.
     */
    private Double salePrice;
    /**
     * Unboxing a null stock into an int throws NullPointerException, so callers must check it
     * before doing arithmetic.
     */
    private Integer stock;
    /**
     * Written only through its setter; this class never reads the value.
     */
    private Integer version;
    private Double postage;
    private Double wholesalePrice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getFirstStandard() {
        return firstStandard;
    }

    public void setFirstStandard(String firstStandard) {
        this.firstStandard = firstStandard;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Double getPostage() {
        return postage;
    }

    public void setPostage(Double postage) {
        this.postage = postage;
    }

    public Double getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(Double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }
}

/*
 * Carries one product specification as returned by the server, with only getters, so its fields
 * are filled only by a reflection-based parser or Java deserialization. The numbers use wrapper
 * types, so any field left unset reads as null, and unboxing it to int or double would throw.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

/**
 * 商品规格（服务端返回）
 */
public class SkuListBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer id;
    private Integer productId;
    private String firstStandard;
    private Double salePrice;
    private Integer stock;
    private Integer version;
    private Double postage;
    private Double wholesalePrice;

    public Integer getId() {
        return id;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getFirstStandard() {
        return firstStandard;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public Integer getStock() {
        return stock;
    }

    public Integer getVersion() {
        return version;
    }

    public Double getPostage() {
        return postage;
    }

    public Double getWholesalePrice() {
        return wholesalePrice;
    }
}

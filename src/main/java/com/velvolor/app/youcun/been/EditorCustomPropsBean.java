/*
 * Mutable name and value of a product parameter, with boxed Integer ids that may stay null;
 * productId can be set but has no getter.
 */
package com.velvolor.app.youcun.been;

/**
 * 编辑商品时提交的商品参数，id 为空表示新增
 */
public class EditorCustomPropsBean {

    /**
     * Boxed so that an absent id can be told apart from 0.
     */
    private Integer id;
    private Integer productId;
    private String propName;
    private String propValue;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }
}

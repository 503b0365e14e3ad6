/*
 * Read-only product parameter with its own id and owning product id. The ids are boxed Integers,
 * so they stay null when unset rather than defaulting to 0.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

/**
 * 商品参数（服务端返回）
 */
public class CustomPropsBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer id;
    private Integer productId;
    private String propName;
    private String propValue;

    public Integer getId() {
        return id;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getPropName() {
        return propName;
    }

    public String getPropValue() {
        return propValue;
    }
}

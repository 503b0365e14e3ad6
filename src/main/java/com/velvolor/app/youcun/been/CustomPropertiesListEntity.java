/*
 * Read-only product parameter name and value. It is Serializable with a fixed version id, so the
 * class's stream identity does not change when members are edited.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

/**
 * 商品参数（名称、值）
 */
public class CustomPropertiesListEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String propName;
    private String propValue;

    public String getPropName() {
        return propName;
    }

    public String getPropValue() {
        return propValue;
    }
}

/*
 * Holds one picture entry: an orginPath string, an otherPicId string and three untyped id values,
 * each stored and returned unchanged.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class PicsListBean implements Serializable {


    private String orginPath;
    private String otherPicId;
    /**
     * picId, productId and webpPicId are typed Object, so callers must check the runtime type
     * before casting. Serializing an instance throws NotSerializableException if any of them holds
     * a non-serializable object.
     */
    private Object picId;
    private Object productId;
    private Object webpPicId;

    public String getOrginPath() {
        return orginPath;
    }

    public String getOtherPicId() {
        return otherPicId;
    }

    public Object getPicId() {
        return picId;
    }

    public Object getProductId() {
        return productId;
    }

    public Object getWebpPicId() {
        return webpPicId;
    }

    public void setOrginPath(String orginPath) {
        this.orginPath = orginPath;
    }

    public void setOtherPicId(String otherPicId) {
        this.otherPicId = otherPicId;
    }

    public void setPicId(Object picId) {
        this.picId = picId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public void setWebpPicId(Object webpPicId) {
        this.webpPicId = webpPicId;
    }
}

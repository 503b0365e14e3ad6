/*
 * Holds one catalog entry: an identifier, a mapped name, a file path and a URL. It also inherits
 * whatever members Response declares, so an instance carries both. Each field here is a String
 * that setters store unchanged and that stays null until set.
 */
package com.velvolor.app.youcun.been;

import com.velvolor.app.youcun.mvp.base.Response;

import java.io.Serializable;

public class IndexCataLog extends Response implements Serializable{


    /**
     * The identifier is text, so entries must be compared with equals rather than ==.
     */
    private String catalogId;
    private String catalogMappingName;
    private String refererFilePath;

    private String refererUrl;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogMappingName() {
        return catalogMappingName;
    }

    public String getRefererFilePath() {
        return refererFilePath;
    }

    public String getRefererUrl() {
        return refererUrl;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogMappingName(String catalogMappingName) {
        this.catalogMappingName = catalogMappingName;
    }

    public void setRefererFilePath(String refererFilePath) {
        this.refererFilePath = refererFilePath;
    }

    public void setRefererUrl(String refererUrl) {
        this.refererUrl = refererUrl;
    }
}

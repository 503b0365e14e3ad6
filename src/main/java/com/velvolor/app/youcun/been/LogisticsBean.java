/*
 * Holds two independent string values, ems and youzhengguonei, in a serializable object. Nothing
 * relates them, and the getters return them exactly as set.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class LogisticsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ems;
    private String youzhengguonei;

    public String getEms() {
        return ems;
    }

    public String getYouzhengguonei() {
        return youzhengguonei;
    }

    public void setEms(String ems) {
        this.ems = ems;
    }

    public void setYouzhengguonei(String youzhengguonei) {
        this.youzhengguonei = youzhengguonei;
    }
}

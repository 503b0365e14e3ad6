/*
 * Plain holder of a cover path and a real cover path, with getters and setters only; unlike
 * ShopCover it is not Serializable and has no id.
 */
package com.velvolor.app.youcun.been;

public class ShopStyle {
    private String coverPath;
    private String realCoverPath;

    public String getCoverPath() {
        return coverPath;
    }

    public String getRealCoverPath() {
        return realCoverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setRealCoverPath(String realCoverPath) {
        this.realCoverPath = realCoverPath;
    }
}

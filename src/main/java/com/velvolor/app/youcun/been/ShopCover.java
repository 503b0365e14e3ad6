/*
 * Serializable holder for a shop cover: an int id plus two pairs of image paths, one pair for the
 * full picture and one for the thumbnail, each with a plain and a "real" variant. It has only
 * getters and setters, with no checks and no link between the paired fields.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

//店铺封面
public class ShopCover implements Serializable {
    private int id;

    //图片
    private String coverPath;
    /**
     * Set and read separately from coverPath, so changing one path never updates the other.
     */
    private String realCoverPath;

    //缩略图
    private String smallCoverPath;
    /**
     * Pairs with smallCoverPath the same way realCoverPath pairs with coverPath.
     */
    private String realSmallCoverPath;

    public String getCoverPath() {
        return coverPath;
    }

    public int getId() {
        return id;
    }

    public String getRealCoverPath() {
        return realCoverPath;
    }

    public String getRealSmallCoverPath() {
        return realSmallCoverPath;
    }

    public String getSmallCoverPath() {
        return smallCoverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRealCoverPath(String realCoverPath) {
        this.realCoverPath = realCoverPath;
    }

    public void setRealSmallCoverPath(String realSmallCoverPath) {
        this.realSmallCoverPath = realSmallCoverPath;
    }

    public void setSmallCoverPath(String smallCoverPath) {
        this.smallCoverPath = smallCoverPath;
    }
}

/*
 * Serializable set of product fields in a flatter form than EditorDistributionBean: carousel and
 * details pictures are single Strings, and there are no SKU or property lists. Ids, postage and
 * version are boxed Integer or Double, so they start null and can stay null when not provided;
 * catId alone is a primitive int starting at 0.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class EditorProductInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    //运费模板id
    private Integer bussMouldId;
    //商品轮播图片列表
    private String carouselPictureList;
    //商品分类id
    private int catId;
    /**
     * city, county, province and region are separate unchecked strings; nothing here keeps them
     * consistent.
     */
    private String city;
    private String county;
    //商品详情图片列表
    private String detailsPictureList;

    private String distributionRange;
    private String firstStandard;
    /**
     * A single picture String, separate from the carousel and details list strings.
     */
    private String fristPicture;
    private String name;
    /**
     * productId is boxed too, so null and 0 are distinct values here.
     */
    private Integer productId;
    private String province;
    private String region;
    //商品状态
    private String status;
    private String summary;
    private Double unionPostage;

    //商品版本号
    private Integer version;

    /**
     * Returns null when unset; unboxing that into an int throws NullPointerException.
     */
    public Integer getBussMouldId() {
        return bussMouldId;
    }

    /**
     * Returns the whole list as the one String that was set; splitting it into entries is left to
     * the caller.
     */
    public String getCarouselPictureList() {
        return carouselPictureList;
    }

    /**
     * Primitive int, so an unset category reads as 0, not null.
     */
    public int getCatId() {
        return catId;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetailsPictureList() {
        return detailsPictureList;
    }

    public String getDistributionRange() {
        return distributionRange;
    }

    public String getFirstStandard() {
        return firstStandard;
    }

    public String getFristPicture() {
        return fristPicture;
    }

    public String getName() {
        return name;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns null when unset, so check before using it as a double.
     */
    public Double getUnionPostage() {
        return unionPostage;
    }

    public Integer getVersion() {
        return version;
    }

    public void setBussMouldId(Integer bussMouldId) {
        this.bussMouldId = bussMouldId;
    }

    public void setCarouselPictureList(String carouselPictureList) {
        this.carouselPictureList = carouselPictureList;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDetailsPictureList(String detailsPictureList) {
        this.detailsPictureList = detailsPictureList;
    }

    public void setDistributionRange(String distributionRange) {
        this.distributionRange = distributionRange;
    }

    public void setFirstStandard(String firstStandard) {
        this.firstStandard = firstStandard;
    }

    public void setFristPicture(String fristPicture) {
        this.fristPicture = fristPicture;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUnionPostage(Double unionPostage) {
        this.unionPostage = unionPostage;
    }

    /**
     * Stores the version as given; nothing here increments it.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }
}

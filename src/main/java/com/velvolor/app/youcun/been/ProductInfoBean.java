/*
 * Collects one product's catalog, location, sale, postage and picture details as mutable
 * serializable state, with a getter and setter per field and no logic between them. Picture data
 * is held as UpLoadFileResp objects: one for the first picture and two lists for carousel and
 * detail pictures, all null until set. Nothing keeps related fields in step, so catalog ids and
 * names, the two sale-time fields and the two product ids can disagree if set separately.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean implements Serializable {
    /**
     * Fixed version id for Java serialization; streams written with another id are rejected on
     * read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * catId and parentCatalogId are separate ints, each 0 until set; neither is derived from the
     * other or from catalogName.
     */
    private int catId;
    private String catalogName;
    private String city;
    private String county;
    /**
     * id and productId are distinct fields; callers choose which to read, and both default to 0.
     */
    private int id;
    private String name;
    private int productId;
    private String productNo;
    private String province;
    private String region;
    private String saleType;
    private String skuTitle;
    /**
     * Text form of the sale start time; startSaleTimeParse below is a separate long that is never
     * computed from it here, so setting one leaves the other unchanged.
     */
    private String startSaleTime;
    private long startSaleTimeParse;
    private String status;
    /**
     * The only floating-point field; defaults to 0.0 until set.
     */
    private double unionPostage;
    /**
     * Plain int that defaults to 0; this class never increments or compares it.
     */
    private int version;
    /**
     * Single picture object, null until set; it and every UpLoadFileResp in the two lists must be
     * serializable for Java serialization of this bean to succeed.
     */
    private UpLoadFileResp fristPictureInfo;
    private String summary;
    /**
     * Defaults to 0 and accepts any int, since setBuyQuota does no range check.
     */
    private int buyQuota;
    /**
     * Both picture lists are stored and returned by reference, so edits made through a getter's
     * result change this bean.
     */
    private List<UpLoadFileResp> carouselPictureInfo;
    private List<UpLoadFileResp> detailsPictureInfo;

    /**
     * The fields from here on follow a blank line but are handled the same way: plain values that
     * default to 0 or null.
     */
    private int bussMouldId;
    private String distributionRange;
    private String freightTmplName;
    private int parentCatalogId;
    private String parentCatalogName;

    public int getBussMouldId() {
        return bussMouldId;
    }

    public int getBuyQuota() {
        return buyQuota;
    }

    public List<UpLoadFileResp> getCarouselPictureInfo() {
        return carouselPictureInfo;
    }

    public int getCatId() {
        return catId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public List<UpLoadFileResp> getDetailsPictureInfo() {
        return detailsPictureInfo;
    }

    public String getDistributionRange() {
        return distributionRange;
    }

    public String getFreightTmplName() {
        return freightTmplName;
    }

    public UpLoadFileResp getFristPictureInfo() {
        return fristPictureInfo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentCatalogId() {
        return parentCatalogId;
    }

    public String getParentCatalogName() {
        return parentCatalogName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getStartSaleTime() {
        return startSaleTime;
    }

    public long getStartSaleTimeParse() {
        return startSaleTimeParse;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public double getUnionPostage() {
        return unionPostage;
    }

    public int getVersion() {
        return version;
    }

    public void setBussMouldId(int bussMouldId) {
        this.bussMouldId = bussMouldId;
    }

    public void setBuyQuota(int buyQuota) {
        this.buyQuota = buyQuota;
    }

    public void setCarouselPictureInfo(List<UpLoadFileResp> carouselPictureInfo) {
        this.carouselPictureInfo = carouselPictureInfo;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDetailsPictureInfo(List<UpLoadFileResp> detailsPictureInfo) {
        this.detailsPictureInfo = detailsPictureInfo;
    }

    public void setDistributionRange(String distributionRange) {
        this.distributionRange = distributionRange;
    }

    public void setFreightTmplName(String freightTmplName) {
        this.freightTmplName = freightTmplName;
    }

    public void setFristPictureInfo(UpLoadFileResp fristPictureInfo) {
        this.fristPictureInfo = fristPictureInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCatalogId(int parentCatalogId) {
        this.parentCatalogId = parentCatalogId;
    }

    public void setParentCatalogName(String parentCatalogName) {
        this.parentCatalogName = parentCatalogName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public void setStartSaleTime(String startSaleTime) {
        this.startSaleTime = startSaleTime;
    }

    public void setStartSaleTimeParse(long startSaleTimeParse) {
        this.startSaleTimeParse = startSaleTimeParse;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUnionPostage(double unionPostage) {
        this.unionPostage = unionPostage;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

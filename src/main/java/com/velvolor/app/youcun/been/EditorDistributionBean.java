/*
 * Serializable snapshot of a product set up for distribution. It holds identity and version,
 * catalog and parent catalog, a freight template, location fields, and audit and general status,
 * with pictures, custom properties and SKUs as lists. Ids and numbers are primitives, so an absent
 * value reads as 0 rather than null, while Strings and lists read as null. Picture lists hold
 * UpLoadFileResp objects, whereas EditorProductInfoBean keeps pictures as single Strings, so
 * moving data between the two needs an explicit conversion. No accessor validates or derives
 * anything.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class EditorDistributionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Audit state is free text; no set of allowed values is enforced here.
     */
    private String auditStatus;
    /**
     * The freight template id is a primitive int, so an unset template reads as 0;
     * EditorProductInfoBean holds the same id as a nullable Integer.
     */
    private int bussMouldId;
    private int catId;
    /**
     * The catalog name travels beside catId, and nothing keeps the two in step.
     */
    private String catalogName;
    private String channelsCode;
    private String city;
    private String county;
    /**
     * Creation time is held as a String, with no parsing or time zone handling.
     */
    private String createTime;
    /**
     * Distribution range is text kept beside the province, city, county and region fields; none of
     * them is parsed or checked.
     */
    private String distributionRange;
    private String freightTmplName;
    /**
     * id and productId are separate ints; the bean never sets one from the other.
     */
    private int id;
    private String name;
    private int parentCatalogId;
    private String parentCatalogName;
    private int productId;
    private String productNo;
    private String province;
    private String region;
    private String skuTitle;
    private String status;
    private String summary;
    /**
     * Postage is a primitive double that defaults to 0.0, while EditorProductInfoBean uses a
     * nullable Double under the same name.
     */
    private double unionPostage;
    /**
     * Version is an int that is 0 until set; it is stored as given and never incremented here.
     */
    private int version;

    /**
     * Both picture lists hold UpLoadFileResp entries and start null. The setters keep the caller's
     * list, so changes made to it later show through the getters.
     */
    private List<UpLoadFileResp> carouselPictureInfo;
    private List<UpLoadFileResp> detailsPictureInfo;

    /**
     * propList holds the same CustomPropsBean type that EditInfoBean calls customProps, so mapping
     * between the two must follow the different names.
     */
    private List<CustomPropsBean> propList;
    private List<SkuListBean> skuList;

    //图片相关
    public List<UpLoadFileResp> getCarouselPictureInfo() {
        return carouselPictureInfo;
    }

    public List<UpLoadFileResp> getDetailsPictureInfo() {
        return detailsPictureInfo;
    }

    public void setCarouselPictureInfo(List<UpLoadFileResp> carouselPictureInfo) {
        this.carouselPictureInfo = carouselPictureInfo;
    }

    public void setDetailsPictureInfo(List<UpLoadFileResp> detailsPictureInfo) {
        this.detailsPictureInfo = detailsPictureInfo;
    }

    //自定义属性
    public List<CustomPropsBean> getPropList() {
        return propList;
    }

    public void setPropList(List<CustomPropsBean> propList) {
        this.propList = propList;
    }

    //sku 相关
    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public int getBussMouldId() {
        return bussMouldId;
    }

    public int getCatId() {
        return catId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getChannelsCode() {
        return channelsCode;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDistributionRange() {
        return distributionRange;
    }

    public String getFreightTmplName() {
        return freightTmplName;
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

    public String getSkuTitle() {
        return skuTitle;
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

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBussMouldId(int bussMouldId) {
        this.bussMouldId = bussMouldId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setChannelsCode(String channelsCode) {
        this.channelsCode = channelsCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistributionRange(String distributionRange) {
        this.distributionRange = distributionRange;
    }

    public void setFreightTmplName(String freightTmplName) {
        this.freightTmplName = freightTmplName;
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

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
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

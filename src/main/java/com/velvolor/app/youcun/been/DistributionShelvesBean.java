/*
 * Carries the same two lists as DistributionBean, GroupInfoBean groups and ShelvesSkuListBean
 * SKUs, plus a product name and a first picture. The two types are unrelated, so data moves
 * between them only by copying each field.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class DistributionShelvesBean implements Serializable {



    /**
     * The picture is a plain String, with no path or URL check.
     */
    private String firstPic;
    private List<GroupInfoBean> groupList;
    private String productName;
    private List<ShelvesSkuListBean> skuList;

    public String getFirstPic() {
        return firstPic;
    }

    public List<GroupInfoBean> getGroupList() {
        return groupList;
    }

    public String getProductName() {
        return productName;
    }

    public List<ShelvesSkuListBean> getSkuList() {
        return skuList;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    public void setGroupList(List<GroupInfoBean> groupList) {
        this.groupList = groupList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSkuList(List<ShelvesSkuListBean> skuList) {
        this.skuList = skuList;
    }
}

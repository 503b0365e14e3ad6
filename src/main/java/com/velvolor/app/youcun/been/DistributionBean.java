/*
 * Bundles a list of GroupInfoBean groups with a list of ShelvesSkuListBean SKUs. Both start null
 * and the setters keep the caller's list, so check for null before iterating.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class DistributionBean implements Serializable {

    private List<GroupInfoBean> groupList;
    private List<ShelvesSkuListBean> skuList;

    public List<GroupInfoBean> getGroupList() {
        return groupList;
    }

    public List<ShelvesSkuListBean> getSkuList() {
        return skuList;
    }

    public void setGroupList(List<GroupInfoBean> groupList) {
        this.groupList = groupList;
    }

    public void setSkuList(List<ShelvesSkuListBean> skuList) {
        this.skuList = skuList;
    }
}

/*
 * Serializable bundle for editing one product: a ProductInfoBean plus lists of CustomPropsBean
 * properties and SkuListBean SKUs. The three are independent fields, and nothing here ties the
 * SKUs or properties to the product, so the caller must keep them consistent.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class EditInfoBean  implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CustomPropsBean> customProps;
    private ProductInfoBean productInfo;
    private List<SkuListBean> skuList;

    public List<CustomPropsBean> getCustomProps() {
        return customProps;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setCustomProps(List<CustomPropsBean> customProps) {
        this.customProps = customProps;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }
}

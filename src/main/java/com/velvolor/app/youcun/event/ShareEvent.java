/*
 * Reports a distribution product that was put on or taken off sale: the sharing data, a status
 * string and the product id, all fixed at construction and read only through getters.
 */
package com.velvolor.app.youcun.event;

import com.velvolor.app.youcun.been.DistributionSharingBean;

/**
 * 描述：分销商品上架/下架，成功
 */
public class ShareEvent {
    private DistributionSharingBean sharingBean;
    private String status;
    private int productId;

    public ShareEvent(DistributionSharingBean sharingBean, String status, int productId) {
        this.sharingBean = sharingBean;
        this.status = status;
        this.productId = productId;
    }

    public DistributionSharingBean getSharingBean() {
        return sharingBean;
    }

    public String getStatus() {
        return status;
    }

    public int getProductId() {
        return productId;
    }
}

/*
 * Read-only holder pairing an int count with a list of SelectedGoodsBean. Nothing ties the list's
 * size to the count, and before assignment the list is null and the count 0.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 货源店铺的商品分页：商品总数及本页商品
 */
public class ChooseShopBean {

    private int productCount;
    private List<SelectedGoodsBean> productList;

    public int getProductCount() {
        return productCount;
    }

    public List<SelectedGoodsBean> getProductList() {
        return productList;
    }
}

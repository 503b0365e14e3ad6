/*
 * Read-only product group: its id, its name, how many products it holds and an int sort key. The
 * class itself does no ordering by sort.
 */
package com.velvolor.app.youcun.been;

/**
 * 商品分组
 */
public class GroupListBean {

    private int id;
    private String groupName;
    private int productNumber;
    private int sort;

    public int getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public int getSort() {
        return sort;
    }
}

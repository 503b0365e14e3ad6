/*
 * Groups a type's id and name with its list of DetailsListBean entries in a mutable serializable
 * holder. The getter hands back the stored list itself, so edits through it change this object,
 * and serialization needs the list and its elements to be serializable.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

public class GoodsTypeBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private List<DetailsListBean> detailList;


    public List<DetailsListBean> getDetailList() {
        return detailList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDetailList(List<DetailsListBean> detailList) {
        this.detailList = detailList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

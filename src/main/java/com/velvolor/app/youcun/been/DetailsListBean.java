/*
 * Read-only numeric id and name pair. It is Serializable with serialVersionUID pinned to 1L, so
 * its stream form does not depend on class edits.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

/**
 * 商品二级类目
 */
public class DetailsListBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

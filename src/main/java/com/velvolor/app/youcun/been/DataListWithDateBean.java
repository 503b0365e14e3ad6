/*
 * Pairs a DataListBean payload with a date held as a plain String. The date is kept as given,
 * without parsing or format checks, and both fields are null until set.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class DataListWithDateBean  implements Serializable {
    private static final long serialVersionUID = 1L;

    private DataListBean data;
    private String date;

    public DataListBean getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public void setData(DataListBean data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

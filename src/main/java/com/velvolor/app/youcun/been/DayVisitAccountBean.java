/*
 * Pairs an int count with a date String kept as given, without parsing; the count reads 0 and the
 * date null until set.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class DayVisitAccountBean  implements Serializable {
    private static final long serialVersionUID = 1L;

    private int data;
    private String date;

    public int getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

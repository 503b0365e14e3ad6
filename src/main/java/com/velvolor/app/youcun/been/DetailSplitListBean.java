/*
 * Serializable split entry: an amount, the object it goes to as a String, that object's int id and
 * its name, each behind a plain getter and setter.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class DetailSplitListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Amount is a double, so summing many splits can pick up binary rounding error.
     */
    private double splitAmount;
    private String splitObject;
    /**
     * Id is int and reads 0 until set.
     */
    private int splitObjectId;
    private String splitObjectName;

    public double getSplitAmount() {
        return splitAmount;
    }

    public String getSplitObject() {
        return splitObject;
    }

    public int getSplitObjectId() {
        return splitObjectId;
    }

    public String getSplitObjectName() {
        return splitObjectName;
    }

    public void setSplitAmount(double splitAmount) {
        this.splitAmount = splitAmount;
    }

    public void setSplitObject(String splitObject) {
        this.splitObject = splitObject;
    }

    public void setSplitObjectId(int splitObjectId) {
        this.splitObjectId = splitObjectId;
    }

    public void setSplitObjectName(String splitObjectName) {
        this.splitObjectName = splitObjectName;
    }
}

/*
 * Serializable holder of three double visit amounts and a float named prec. Each is read and
 * written through a plain getter and setter, with no checks and no derived values, and every field
 * is 0 until set.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class DataBean implements Serializable {
    /**
     * Kept at 1 so that earlier serialized instances still load; changing it makes them fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private double avgVisitAccount;
    private float prec;
    private double visitAccount;
    private double visitTotalAccount;

    public double getAvgVisitAccount() {
        return avgVisitAccount;
    }

    public float getPrec() {
        return prec;
    }

    public double getVisitAccount() {
        return visitAccount;
    }

    public double getVisitTotalAccount() {
        return visitTotalAccount;
    }

    public void setAvgVisitAccount(double avgVisitAccount) {
        this.avgVisitAccount = avgVisitAccount;
    }

    public void setPrec(float prec) {
        this.prec = prec;
    }

    public void setVisitAccount(double visitAccount) {
        this.visitAccount = visitAccount;
    }

    public void setVisitTotalAccount(double visitTotalAccount) {
        this.visitTotalAccount = visitTotalAccount;
    }
}

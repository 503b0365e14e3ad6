/*
 * Pairs a name with a selected flag in a small mutable serializable holder whose flag starts false
 * and changes only through setSellected.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class ParameterBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private boolean isSellected = false;
    /**
     * Does nothing itself; the field initializers already set the flag to false.
     */
    public ParameterBean(){

    }
    public String getName() {
        return name;
    }

    public boolean isSellected() {
        return isSellected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSellected(boolean sellected) {
        isSellected = sellected;
    }
}

/*
 * Holds one bank entry: full and short names, an id, a logo string and an untyped area value, each
 * stored and returned unchanged by its accessors.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class OpenBankInfo implements Serializable{


    /**
     * Typed Object, so callers must check the runtime type before casting. Serializing an instance
     * throws NotSerializableException if this holds a non-serializable object.
     */
    private Object area;
    private String bankFullName;
    private String bankShortName;
    private String id;
    private String logo;

    public Object getArea() {
        return area;
    }

    public String getBankFullName() {
        return bankFullName;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public void setArea(Object area) {
        this.area = area;
    }

    public void setBankFullName(String bankFullName) {
        this.bankFullName = bankFullName;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}

/*
 * Read-only group id and name that can be passed between components as a Parcelable. It is written
 * as an int id followed by a string name.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分销市场的商品分组
 */
public class QueryAllGroupBean implements Parcelable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public QueryAllGroupBean() {
    }

    /**
     * Reads the int before the string, mirroring writeToParcel; reading out of order would
     * misinterpret the bytes.
     */
    protected QueryAllGroupBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Rebuilds instances through the protected constructor; newArray only allocates.
     */
    public static final Creator<QueryAllGroupBean> CREATOR = new Creator<QueryAllGroupBean>() {
        @Override
        public QueryAllGroupBean createFromParcel(Parcel source) {
            return new QueryAllGroupBean(source);
        }

        @Override
        public QueryAllGroupBean[] newArray(int size) {
            return new QueryAllGroupBean[size];
        }
    };
}

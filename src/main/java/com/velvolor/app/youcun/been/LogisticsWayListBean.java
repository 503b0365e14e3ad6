/*
 * Read-only logistics method that is both Parcelable and Serializable, so it can travel either
 * way. The Parcel path writes id then name, both strings, and the constructor reads them back in
 * that order.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * 物流方式
 */
public class LogisticsWayListBean implements Parcelable, Serializable {

    /**
     * Pins the Serializable stream version; it is independent of the Parcel layout.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LogisticsWayListBean() {
    }

    /**
     * Swapping these two reads would silently exchange id and name, since both are strings.
     */
    protected LogisticsWayListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public static final Creator<LogisticsWayListBean> CREATOR = new Creator<LogisticsWayListBean>() {
        @Override
        public LogisticsWayListBean createFromParcel(Parcel source) {
            return new LogisticsWayListBean(source);
        }

        @Override
        public LogisticsWayListBean[] newArray(int size) {
            return new LogisticsWayListBean[size];
        }
    };
}

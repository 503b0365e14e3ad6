/*
 * Holds logistics data for display and implements Parcelable so it can travel in an Android Intent
 * or Bundle. The data is a logistics name and number, a product picture path, a status and a list
 * of LogisticsListEntity items. writeToParcel writes the four strings and then the typed list, and
 * the protected Parcel constructor reads them back in the same order. CREATOR is what the
 * framework calls to rebuild an instance. Any field added later has to be written and read at the
 * same position in both methods, or every field after it comes back shifted.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ViewLogisticsBean implements Parcelable {

    private String logisticsName;
    private String logisticsNo;
    private String productPicPath;
    private String status;
    /**
     * Sent with writeTypedList and rebuilt through LogisticsListEntity.CREATOR, so that type must
     * be Parcelable and expose a CREATOR.
     */
    private List<LogisticsListEntity> logisticeList;

    /**
     * Used by code that fills the fields through setters; the Parcel constructor is only reached
     * through CREATOR.
     */
    public ViewLogisticsBean() {
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<LogisticsListEntity> getLogisticeList() {
        return logisticeList;
    }

    public void setLogisticeList(List<LogisticsListEntity> logisticeList) {
        this.logisticeList = logisticeList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logisticsName);
        dest.writeString(this.logisticsNo);
        dest.writeString(this.productPicPath);
        dest.writeString(this.status);
        // A null list is written as a -1 length, and createTypedArrayList turns that back into
        // null, so null survives the round trip.
        dest.writeTypedList(this.logisticeList);
    }

    protected ViewLogisticsBean(Parcel in) {
        this.logisticsName = in.readString();
        this.logisticsNo = in.readString();
        this.productPicPath = in.readString();
        this.status = in.readString();
        // Builds a new ArrayList from the parcel, so the receiver gets its own list, not the
        // sender's object.
        this.logisticeList = in.createTypedArrayList(LogisticsListEntity.CREATOR);
    }

    public static final Creator<ViewLogisticsBean> CREATOR = new Creator<ViewLogisticsBean>() {
        @Override
        public ViewLogisticsBean createFromParcel(Parcel source) {
            return new ViewLogisticsBean(source);
        }

        @Override
        public ViewLogisticsBean[] newArray(int size) {
            // Only allocates a null-filled array of the requested size for the framework to fill.
            return new ViewLogisticsBean[size];
        }
    };
}

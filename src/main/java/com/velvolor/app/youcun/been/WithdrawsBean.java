/*
 * Carries a fee string and an actual amount string, and implements Parcelable so it can be put
 * into an Intent or Bundle. writeToParcel writes counterFeeStr and then actualAmountStr, the
 * Parcel constructor reads them in that order, and CREATOR rebuilds instances. Both fields are
 * strings, so changing the order on only one side would swap the two values without any error.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawsBean implements Parcelable {

    private String counterFeeStr;
    private String actualAmountStr;

    /**
     * Used by code that fills the fields through setters; the Parcel constructor is only used
     * through CREATOR.
     */
    public WithdrawsBean() {
    }

    public String getCounterFeeStr() {
        return counterFeeStr;
    }

    public void setCounterFeeStr(String counterFeeStr) {
        this.counterFeeStr = counterFeeStr;
    }

    public String getActualAmountStr() {
        return actualAmountStr;
    }

    public void setActualAmountStr(String actualAmountStr) {
        this.actualAmountStr = actualAmountStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null as null, so unset fields survive the round trip.
        dest.writeString(this.counterFeeStr);
        dest.writeString(this.actualAmountStr);
    }

    protected WithdrawsBean(Parcel in) {
        this.counterFeeStr = in.readString();
        this.actualAmountStr = in.readString();
    }

    public static final Creator<WithdrawsBean> CREATOR = new Creator<WithdrawsBean>() {
        @Override
        public WithdrawsBean createFromParcel(Parcel source) {
            return new WithdrawsBean(source);
        }

        @Override
        public WithdrawsBean[] newArray(int size) {
            // Only allocates a null-filled array of the requested size.
            return new WithdrawsBean[size];
        }
    };
}

/*
 * Describes one bank card and moves it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the four fields in the same order: id first as an int,
 * then three strings.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡；isDefault 为 "y" 表示默认卡
 */
public class BankInfo implements Parcelable {

    private int id;
    private String bankName;
    private String account;
    /**
     * Kept as a string rather than a boolean, so comparisons must match its exact text.
     */
    private String isDefault;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccount() {
        return account;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public BankInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both methods, or every later field is read shifted.
     */
    protected BankInfo(Parcel in) {
        this.id = in.readInt();
        this.bankName = in.readString();
        this.account = in.readString();
        this.isDefault = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.bankName);
        dest.writeString(this.account);
        dest.writeString(this.isDefault);
    }

    /**
     * The platform looks up this static field by name to rebuild instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}

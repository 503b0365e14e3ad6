/*
 * Shop profile with fifteen fields that passes between components as a Parcelable. Only getters
 * are public, so a ShopInfo is filled either from outside this class or by reading a Parcel. The
 * Parcel layout is one int for id followed by fourteen strings in declaration order, and
 * writeToParcel and the Parcel constructor must keep exactly that order.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺信息
 */
public class ShopInfo implements Parcelable {

    private int id;
    private String shopName;
    private String shopIntroduce;
    /**
     * URL strings are kept as given; the class neither builds nor checks any of them.
     */
    private String logoDisplayUrl;
    private String shareLink;
    private String codeImgDisplayUrl;
    private String channelsCode;
    private String createTime;
    /**
     * Province, city, county and address are independent strings; nothing here keeps them
     * consistent.
     */
    private String province;
    private String city;
    private String county;
    private String address;
    private String contactsName;
    private String phoneNumber;
    private String csTelNo;

    public int getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopIntroduce() {
        return shopIntroduce;
    }

    public String getLogoDisplayUrl() {
        return logoDisplayUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getCodeImgDisplayUrl() {
        return codeImgDisplayUrl;
    }

    public String getChannelsCode() {
        return channelsCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCsTelNo() {
        return csTelNo;
    }

    public ShopInfo() {
    }

    /**
     * Because fourteen of the fifteen values are strings, a misordered read would not throw.
     * Instead it would shift text into the wrong fields, for example putting the shop name into
     * the introduction.
     */
    protected ShopInfo(Parcel in) {
        this.id = in.readInt();
        this.shopName = in.readString();
        this.shopIntroduce = in.readString();
        this.logoDisplayUrl = in.readString();
        this.shareLink = in.readString();
        this.codeImgDisplayUrl = in.readString();
        this.channelsCode = in.readString();
        this.createTime = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.address = in.readString();
        this.contactsName = in.readString();
        this.phoneNumber = in.readString();
        this.csTelNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is the only int and goes first. A new field added anywhere must take the same
        // position in the constructor above.
        dest.writeInt(this.id);
        dest.writeString(this.shopName);
        dest.writeString(this.shopIntroduce);
        dest.writeString(this.logoDisplayUrl);
        dest.writeString(this.shareLink);
        dest.writeString(this.codeImgDisplayUrl);
        dest.writeString(this.channelsCode);
        dest.writeString(this.createTime);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.address);
        dest.writeString(this.contactsName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.csTelNo);
    }

    /**
     * The framework finds this creator by the name CREATOR. createFromParcel delegates to the
     * protected constructor, and newArray only allocates.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel source) {
            return new ShopInfo(source);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };
}

/*
 * Carries a group's name, id, existence flag and product count, and moves it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form one contract. The
 * constructor must read the four values in exactly the order and width they are written, or later
 * fields are decoded from the wrong bytes.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInfoBean implements Parcelable {

    private String groupName;
    private int id;
    private boolean isExist;
    private int productNumber;

    /**
     * Android uses this static field to rebuild instances from a parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<GroupInfoBean> CREATOR = new Creator<GroupInfoBean>() {
        @Override
        public GroupInfoBean createFromParcel(Parcel in) {
            return new GroupInfoBean(in);
        }

        @Override
        public GroupInfoBean[] newArray(int size) {
            return new GroupInfoBean[size];
        }
    };

    public GroupInfoBean() {
    }

    protected GroupInfoBean(Parcel in) {
        groupName = in.readString();
        id = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isExist = in.readByte() != 0;
        productNumber = in.readInt();
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public boolean isIsExist() {
        return isExist;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeInt(id);
        dest.writeByte((byte) (isExist ? 1 : 0));
        dest.writeInt(productNumber);
    }
}

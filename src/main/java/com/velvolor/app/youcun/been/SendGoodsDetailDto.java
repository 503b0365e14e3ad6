/*
 * Mutable shipping line holding an order-detail id, a product name and the quantity sent. It is
 * parcelled as int, string, int, in that order, so it can be handed to another component.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发货提交的商品及数量
 */
public class SendGoodsDetailDto implements Parcelable {

    /**
     * No getters are declared; within this class the fields are read only by writeToParcel.
     */
    private int orderDetailId;
    private String productName;
    private int sendNum;

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public SendGoodsDetailDto() {
    }

    /**
     * Reads the two ints around the string in exactly the write order. Swapping orderDetailId and
     * sendNum would go unnoticed because both are ints.
     */
    protected SendGoodsDetailDto(Parcel in) {
        this.orderDetailId = in.readInt();
        this.productName = in.readString();
        this.sendNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderDetailId);
        dest.writeString(this.productName);
        dest.writeInt(this.sendNum);
    }

    public static final Creator<SendGoodsDetailDto> CREATOR = new Creator<SendGoodsDetailDto>() {
        @Override
        public SendGoodsDetailDto createFromParcel(Parcel source) {
            return new SendGoodsDetailDto(source);
        }

        @Override
        public SendGoodsDetailDto[] newArray(int size) {
            return new SendGoodsDetailDto[size];
        }
    };
}

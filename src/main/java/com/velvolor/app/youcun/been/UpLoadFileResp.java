/*
 * Holds the two URLs from an upload and can travel between Android components either as a
 * Parcelable or as a Serializable. Parcel writing and reading are positional: writeToParcel writes
 * submitUrl then displayUrl, and the Parcel constructor reads them back in that same order, so
 * reordering only one side swaps the two values.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * 上传图片结果：submitUrl 用于提交，displayUrl 用于显示
 */
public class UpLoadFileResp implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;
    private String submitUrl;
    private String displayUrl;

    public String getSubmitUrl() {
        return submitUrl;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public UpLoadFileResp() {
    }

    protected UpLoadFileResp(Parcel in) {
        this.submitUrl = in.readString();
        this.displayUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.submitUrl);
        dest.writeString(this.displayUrl);
    }

    /**
     * The platform looks this field up by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UpLoadFileResp> CREATOR = new Creator<UpLoadFileResp>() {
        @Override
        public UpLoadFileResp createFromParcel(Parcel source) {
            return new UpLoadFileResp(source);
        }

        @Override
        public UpLoadFileResp[] newArray(int size) {
            return new UpLoadFileResp[size];
        }
    };
}

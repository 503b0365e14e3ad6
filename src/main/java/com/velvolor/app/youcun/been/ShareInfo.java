/*
 * Mutable share payload of four strings, each with a getter and setter, that moves between
 * components as a Parcelable. writeToParcel and the Parcel constructor both handle picture paths,
 * link, title and summary in that order.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享内容：图片、链接、标题、摘要
 */
public class ShareInfo implements Parcelable {

    /**
     * Stored as one string; the class does not split or check it.
     */
    private String sharePicPaths;
    private String shareUrl;
    private String shareTitle;
    private String shareSummary;

    public String getSharePicPaths() {
        return sharePicPaths;
    }

    public void setSharePicPaths(String sharePicPaths) {
        this.sharePicPaths = sharePicPaths;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public ShareInfo() {
    }

    /**
     * All four values are strings, so reordering these reads would not fail but would put, for
     * example, the title into the link.
     */
    protected ShareInfo(Parcel in) {
        this.sharePicPaths = in.readString();
        this.shareUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareSummary = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sharePicPaths);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareSummary);
    }

    /**
     * The framework looks this up by name; each call builds a fresh ShareInfo from the parcel's
     * current position.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}

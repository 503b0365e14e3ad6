/*
 * Holds the four strings for sharing an item: first picture, name, share link and summary, each
 * stored as given and null until set.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class DistributionSharingBean implements Serializable {
    private String fristPicture;
    private String name;
    /**
     * The link is a plain String; nothing here checks that it forms a valid URL.
     */
    private String shareLink;
    private String summary;

    public String getFristPicture() {
        return fristPicture;
    }

    public String getName() {
        return name;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getSummary() {
        return summary;
    }

    public void setFristPicture(String fristPicture) {
        this.fristPicture = fristPicture;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}

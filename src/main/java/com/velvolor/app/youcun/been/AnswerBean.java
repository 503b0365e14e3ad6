/*
 * Holds one reply to a feedback message: its text, its creation time as text, and two lists of
 * picture URLs, one of thumbnails and one of full pictures. The getters return the lists
 * themselves, or null.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 意见反馈的回复
 */
public class AnswerBean {

    private String content;
    private String createTime;
    private List<String> realThumbnailUrl;
    private List<String> realSourceUrl;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getRealThumbnailUrl() {
        return realThumbnailUrl;
    }

    public List<String> getRealSourceUrl() {
        return realSourceUrl;
    }
}

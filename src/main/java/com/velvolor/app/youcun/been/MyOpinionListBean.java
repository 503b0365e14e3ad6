/*
 * Read-only summary of one feedback item: its id, text, creation time and a status string whose
 * values this class does not define.
 */
package com.velvolor.app.youcun.been;

/**
 * 我的意见反馈
 */
public class MyOpinionListBean {

    private int id;
    private String content;
    private String createTime;
    private String status;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Read-only feedback detail holding the text, time and status, a list of picture URL strings and a
 * list of AnswerBean replies. Both lists are null until assigned and are returned without copying.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 意见反馈详情
 */
public class OpinionDetailsBean {

    private String content;
    private String createTime;
    private String status;
    private List<String> realSourceUrl;
    private List<AnswerBean> answerList;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getRealSourceUrl() {
        return realSourceUrl;
    }

    public List<AnswerBean> getAnswerList() {
        return answerList;
    }
}

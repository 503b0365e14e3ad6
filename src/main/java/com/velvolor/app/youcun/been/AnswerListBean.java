/*
 * Holds one reply to an evaluation as plain strings plus a list of picture strings, read and
 * replaced through getters and setters with no checks or copying.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 商家对评价的回复
 */
public class AnswerListBean {

    private String createTime;
    private String answerContent;
    /**
     * The getter and setter pass this same list reference, so a caller that changes the returned
     * list changes the bean's list.
     */
    private List<String> answerSourcePictureList;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public List<String> getAnswerSourcePictureList() {
        return answerSourcePictureList;
    }

    public void setAnswerSourcePictureList(List<String> answerSourcePictureList) {
        this.answerSourcePictureList = answerSourcePictureList;
    }
}

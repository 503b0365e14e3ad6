/*
 * Holds one product evaluation for display. It carries the buyer's first rating, text and
 * pictures; an optional follow-up with its own text, time and pictures; and the merchant replies
 * as AnswerListBean items.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

/**
 * 商品评价
 */
public class CommentListBean {

    private int id;
    private String orderNo;
    private String productName;
    private String buyerName;
    /**
     * A float score; the class imposes no range on it.
     */
    private float evaluateScore;
    private String content;
    private String createTime;
    private List<String> sourcePictureList;
    private String additionalContent;
    private String additionalTime;
    private List<String> additionalPictureList;
    /**
     * The only field with a setter, so a caller can attach or replace the replies while every
     * other field stays as received.
     */
    private List<AnswerListBean> commentAnswerList;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public float getEvaluateScore() {
        return evaluateScore;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getSourcePictureList() {
        return sourcePictureList;
    }

    public String getAdditionalContent() {
        return additionalContent;
    }

    public String getAdditionalTime() {
        return additionalTime;
    }

    public List<String> getAdditionalPictureList() {
        return additionalPictureList;
    }

    public List<AnswerListBean> getCommentAnswerList() {
        return commentAnswerList;
    }

    public void setCommentAnswerList(List<AnswerListBean> commentAnswerList) {
        this.commentAnswerList = commentAnswerList;
    }
}

/*
 * Extends BaseView with one callback that receives a list of comment beans.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.CommentListBean;

import java.util.List;

public interface CommentView extends BaseView {
    void showComments(List<CommentListBean> list);
}

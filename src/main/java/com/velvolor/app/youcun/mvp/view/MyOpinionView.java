/*
 * Extends BaseView with one callback that receives the list of opinion beans.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.MyOpinionListBean;

import java.util.List;

public interface MyOpinionView extends BaseView {
    void showOpinions(List<MyOpinionListBean> list);
}

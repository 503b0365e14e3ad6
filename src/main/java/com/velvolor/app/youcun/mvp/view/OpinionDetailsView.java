/*
 * Extends BaseView with one callback that receives one opinion's details bean.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.OpinionDetailsBean;

public interface OpinionDetailsView extends BaseView {
    void showOpinionDetails(OpinionDetailsBean data);
}

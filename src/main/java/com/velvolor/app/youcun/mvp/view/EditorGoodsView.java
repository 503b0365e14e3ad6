/*
 * Extends BaseView in the same shape as EditorDistributionView, but it passes an EditInfoBean for
 * goods info alongside goods types and success or error text.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.EditInfoBean;
import com.velvolor.app.youcun.been.GoodsTypeBean;

import java.util.List;

public interface EditorGoodsView extends BaseView {
    void showGoodsTypes(List<GoodsTypeBean> goodstypes);

    void showGoodsInfo(EditInfoBean info);

    void showSuccess(String msg);

    void showError(String msg);
}

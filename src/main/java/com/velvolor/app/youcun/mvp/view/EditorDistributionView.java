/*
 * Extends BaseView with callbacks for the goods type list, an editor distribution bean, and
 * success and error messages.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.EditorDistributionBean;
import com.velvolor.app.youcun.been.GoodsTypeBean;

import java.util.List;

public interface EditorDistributionView extends BaseView {
    void showGoodsTypes(List<GoodsTypeBean> goodstypes);

    void showDistribution(EditorDistributionBean bean);

    void showSuccess(String msg);

    void showError(String msg);
}

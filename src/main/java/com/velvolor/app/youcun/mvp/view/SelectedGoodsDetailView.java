/*
 * Selected goods detail callbacks: the detail bean, an error message, and distribution sharing
 * info delivered through a separate callback.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.DistributionSharingBean;
import com.velvolor.app.youcun.been.SelectedGoodsDetailIInfoBean;

public interface SelectedGoodsDetailView extends BaseView {

    void showGoodsDetail(SelectedGoodsDetailIInfoBean selectedGoodsDetailIInfoBean);

    void showDetailError(String message);

    void showSharingInfo(DistributionSharingBean bean);

}

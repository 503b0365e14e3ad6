package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.GoodsListDataBean;

import java.util.List;

/**
 * Loading is shown with showLoading and hidden with hideLoading. A deleted product's id is
 * reported separately from the goods list.
 */
public interface OnSaleFragmentView {
    void showError(String msg);

    void hideLoading();

    void showGoods(List<GoodsListDataBean> list);

    void onGoodsDeleted(int productId);

    void showWarning(String msg);

    void showActionError(String msg);

    void showLoading();

    void showStatus(int res, String msg);

    void showStatusDetail(int res, String msg, String draftId);

    void onProxyGoodsDeleted(String msg);

    void showMessage(String msg);
}

package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.GoodsListDataBean;

import java.util.List;

/**
 * Has no showLoading, only hideLoading and showRefreshing. The count is reported separately from
 * the goods list.
 */
public interface OnSaleFragmentView {
    void showError(String msg);

    void hideLoading();

    void showGoods(List<GoodsListDataBean> list);

    void showCount(int count);

    void showWarning(String msg);

    void showSuccess(String msg);

    void showRefreshing();

    void showStatus(int res, String msg);

    void showStatusDetail(int res, String msg, String draftId);

    void showNotice(String msg);

    void showMessage(String msg);
}

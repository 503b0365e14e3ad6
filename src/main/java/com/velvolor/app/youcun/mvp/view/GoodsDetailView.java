/*
 * Extends BaseView with callbacks for a goods detail, for deleted goods, proxy goods and notices,
 * and for status results. showStatusDetail adds a draft id to the int result and message that
 * showStatus carries.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.GoodsDetailIInfoBean;

public interface GoodsDetailView extends BaseView {
    void showDetail(GoodsDetailIInfoBean detailIInfoBean);

    void showError(String msg);

    void onGoodsDeleted();

    void showStatusError(String msg);

    void onProxyGoodsDeleted(String msg);

    void onNoticeDeleted();

    void showStatus(int res, String msg);

    void showStatusDetail(int res, String msg, String draftId);

    void showNotice(String msg);
}

/*
 * Goods selection callbacks for the loaded goods list and its messages; it does not extend
 * BaseView and has its own loading pair.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.GoodsListDataBean;

import java.util.List;

public interface SelectGoodsView {

    void showGoodsList(List<GoodsListDataBean> goodsListDataBeanList);

    void showGoodsError(String message);

    void showGoodsLoading();

    void hideGoodsLoading();

    void showGoodsMessage(String message);

    void showGoodsWarning(String message);

}

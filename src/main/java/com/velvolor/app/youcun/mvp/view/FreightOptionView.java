/*
 * Stand-alone view with loading callbacks, a list of goods beans and an error message.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.EditorGoodsBean;

import java.util.List;

public interface FreightOptionView {
    void showLoading();

    void hideLoading();

    void showGoods(List<EditorGoodsBean> list);

    void showError(String msg);
}

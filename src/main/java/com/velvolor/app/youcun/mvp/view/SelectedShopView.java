/*
 * Single callback that delivers the chosen shop's bean to the screen.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.ChooseShopBean;

public interface SelectedShopView extends BaseView {

    void showChosenShop(ChooseShopBean bean);

}

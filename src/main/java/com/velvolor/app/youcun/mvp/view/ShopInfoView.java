/*
 * Shop info callbacks: an uploaded shop image, and a field's name and message together with the
 * TextView to update.
 */
package com.velvolor.app.youcun.mvp.view;

import android.widget.TextView;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.UpLoadFileResp;

public interface ShopInfoView extends BaseView {

    void showShopImage(UpLoadFileResp uploadFileBeen);

    void showShopField(String fieldName, String message, TextView textShopInfo);

}

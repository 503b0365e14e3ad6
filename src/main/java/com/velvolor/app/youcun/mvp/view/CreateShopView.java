/*
 * Extends BaseView with callbacks for an administrative address, one uploaded image response and a
 * finished shop creation.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.AdministrativeAddress;
import com.velvolor.app.youcun.been.UpLoadFileResp;

public interface CreateShopView extends BaseView {
    void showAddress(AdministrativeAddress address);

    void onShopCreated();

    void showUploadedImage(UpLoadFileResp resp);
}

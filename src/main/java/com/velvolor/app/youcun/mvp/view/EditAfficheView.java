/*
 * Extends BaseView with only an error-message callback.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;

public interface EditAfficheView extends BaseView {
    void showError(String msg);
}

/*
 * Registration, login mode and password reset callbacks. It does not extend BaseView and declares
 * its own showLoading and hideLoading.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.mvp.base.Response;

public interface RegisterView {

    void showResponse(Response response);

    void showRegisterError(String errorMessage);

    void showLoginMode(LoginMode loginMode);

    void showLoading();

    void hideLoading();

    void showRegisterResponse(Response response);

    void showRegisterMessage(String message);

    void onPasswordReset();

}

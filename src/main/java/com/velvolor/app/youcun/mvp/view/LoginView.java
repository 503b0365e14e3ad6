/*
 * Stand-alone login view with loading and error callbacks, whose success callback receives a
 * LoginMode.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.LoginMode;

public interface LoginView {

    void showLoading();//显示登录加载动画

    void hideLoading();//隐藏登录加载动画

    void showError(String msg);//显示错误信息

    void onLoginSuccess(LoginMode loginInfo);

}

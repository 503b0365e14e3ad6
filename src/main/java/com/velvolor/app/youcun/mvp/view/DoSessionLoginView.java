/*
 * Stand-alone view whose login-success and navigation callbacks carry a WeakReference to
 * AppStartActivity, so the activity is not held strongly. It also receives a version or a
 * version-check failure, and it has showLoading but no hideLoading.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.been.Version;
import com.velvolor.app.youcun.ui.activities.AppStartActivity;

import java.lang.ref.WeakReference;

public interface DoSessionLoginView {

    void showLoading();//显示登录加载动画


    void onLoginSuccess(LoginMode loginInfo, WeakReference<AppStartActivity> reference);

    void navigateToStart(WeakReference<AppStartActivity> reference);

    void showVersion(Version version);

    void onVersionCheckFailed();
}

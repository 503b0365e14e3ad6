/*
 * Stand-alone view with loading callbacks, the user info, an uploaded avatar response and an error
 * message.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.been.UserInfo;

public interface EditUserInfoView {
    void showLoading();

    void hideLoading();

    void showUserInfo(UserInfo info);

    void showUploadedAvatar(UpLoadFileResp resp);

    void showError(String msg);
}

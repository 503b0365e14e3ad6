/*
 * Stand-alone view with loading, user-name and error-message callbacks.
 */
package com.velvolor.app.youcun.mvp.view;

public interface EditUserNameView {
    void showLoading();

    void hideLoading();

    void showUserName(String msg);

    void showError(String msg);
}

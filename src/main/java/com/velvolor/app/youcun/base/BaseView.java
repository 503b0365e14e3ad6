/*
 * The contract a presenter uses to drive its screen: showing and hiding a loading indicator, and
 * showing a text message.
 */
package com.velvolor.app.youcun.base;

/**
 * 所有界面接口的基类
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showMessage(String msg);
}

/*
 * Refund refusal callbacks: one for an error message, one on success.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;

public interface RefusedRefundView extends BaseView {

    void showRefuseError(String errorMsg);

    void onRefused(String msg);

}

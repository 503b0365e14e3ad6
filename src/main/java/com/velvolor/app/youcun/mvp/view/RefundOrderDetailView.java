package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.RefundOrderDetailBean;
import com.velvolor.app.youcun.been.RefundShareBean;

/**
 * Refund order detail screen callbacks. Loading, submitting, uploading and cancelling each report
 * failure separately.
 */
public interface RefundOrderDetailView extends BaseView {

    void showRefundOrderDetail(RefundOrderDetailBean bean);

    void onLoadFailed(String message);

    void onSubmitFailed(String message);

    void onUploadFailed(String message);

    void showRefundShare(RefundShareBean shareBean);

    void onCancelFailed(String message);
}

package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.RefundOrderDetailBean;
import com.velvolor.app.youcun.been.RefundShareBean;

/**
 * Refund order detail screen callbacks. Loading the detail, submitting and loading the refund
 * share each report failure separately.
 */
public interface RefundOrderDetailView extends BaseView {

    void showRefundOrderDetail(RefundOrderDetailBean bean);

    void onLoadFailed(String message);

    void onRefundHandled(String message);

    void onSubmitFailed(String message);

    void showRefundShare(RefundShareBean shareBean);

    void onShareLoadFailed(String message);
}

/*
 * Withdrawal detail callbacks: the loaded detail bean on success, or an error message.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.WithdrawDetailBean;

public interface WithdrawDetailsView extends BaseView {

    void showWithdrawDetail(WithdrawDetailBean bean);

    void showWithdrawDetailError(String errorMsg);

}

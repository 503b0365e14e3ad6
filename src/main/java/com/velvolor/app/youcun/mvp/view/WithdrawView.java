/*
 * Withdrawal callbacks: one delivers the withdrawal info bean, and the other delivers the
 * withdrawal result bean.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.WithdrawInfo;
import com.velvolor.app.youcun.been.WithdrawsBean;

public interface WithdrawView extends BaseView {

    void showWithdrawInfo(WithdrawInfo withdrawInfo);

    void showWithdrawResult(WithdrawsBean withdrawsBean);

}

/*
 * Rights detail callbacks: the loaded detail, a result given as two price strings, the refund
 * share, and separate error, failure and warning messages.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.RefundShareBean;
import com.velvolor.app.youcun.been.RightsDetailsBean;

public interface RightsDetailsView extends BaseView {

    void showRightsDetails(RightsDetailsBean bean);

    void showRightsResult(String abandontotalprice, String accountprice);

    void showRightsError(String message);

    void showRightsFailure(String message);

    void showRefundShare(RefundShareBean bean);

    void showRightsWarning(String message);
}

/*
 * Transaction statistics arrive in one callback that pairs the order account data bean with a
 * message.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.OrderAccountDataBean;

public interface TransactionStatisticsView extends BaseView {

    void showTransactionStatistics(OrderAccountDataBean accountDataBean, String message);

}

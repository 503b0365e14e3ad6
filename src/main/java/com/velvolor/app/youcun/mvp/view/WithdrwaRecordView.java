/*
 * Withdrawal record callbacks on top of BaseView: the loaded record list, an error message, and a
 * separate general message.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.WithdrawRecord;

import java.util.List;

public interface WithdrwaRecordView extends BaseView {

    void showWithdrawRecords(List<WithdrawRecord> withdrawRecordList);

    void showWithdrawError(String message);

    void showWithdrawMessage(String message);

}

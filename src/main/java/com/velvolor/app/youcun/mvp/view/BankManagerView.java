/*
 * Extends BaseView with callbacks for the list of bank records and for a default bank being set,
 * which is reported by its int id.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.BankInfo;

import java.util.List;

public interface BankManagerView extends BaseView {
    void showBankList(List<BankInfo> list);

    void onDefaultBankSet(int bankId);

    /**
     * Removal is reported by bank id.
     */
    void onBankRemoved(int bankId);
}

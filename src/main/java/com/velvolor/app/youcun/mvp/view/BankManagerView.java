package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.BankInfo;

import java.util.List;

public interface BankManagerView extends BaseView {
    void showBankList(List<BankInfo> list);

    void showBankCount(int count);

    /**
     * Removal is reported by list position, not by bank id.
     */
    void onBankRemoved(int position);
}

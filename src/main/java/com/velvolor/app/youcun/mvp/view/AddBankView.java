/*
 * Adds to BaseView a callback for an array of bank names and one for an added bank.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;

public interface AddBankView extends BaseView {
    void showBankList(String[] list);

    void onBankAdded();
}

package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.GroupInfoBean;

import java.util.List;

/**
 * Stand-alone view with four message levels besides showError.
 */
public interface GroupInfoView {
    void showLoading();

    void hideLoading();

    void showGroups(List<GroupInfoBean> list);

    void showError(String msg);

    void showWarning(String msg);

    void showSuccess(String msg);

    void showInfo(String msg);

    void showNotice(String msg);
}

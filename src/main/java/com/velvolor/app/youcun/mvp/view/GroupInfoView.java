package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.GroupInfoBean;

import java.util.List;

/**
 * Stand-alone view. Besides showError it hears of saved groups, an added group and a failed add.
 */
public interface GroupInfoView {
    void showLoading();

    void hideLoading();

    void showGroups(List<GroupInfoBean> list);

    void showError(String msg);

    void onGroupsSaved(String msg);

    void showSuccess(String msg);

    void showAddGroupError(String msg);

    void onGroupAdded(String msg);
}

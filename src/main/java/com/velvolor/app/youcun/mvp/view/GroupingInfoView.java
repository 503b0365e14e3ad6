/*
 * Stand-alone view with loading callbacks, one group's bean, and error, group-updated and success
 * messages.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.GroupListBean;

public interface GroupingInfoView {
    void showLoading();


    void hideLoading();

    void showGroupInfo(GroupListBean groupInfo);

    void showError(String msg);

    void onGroupUpdated(String msg);

    void showSuccess(String msg);

}

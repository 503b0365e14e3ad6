/*
 * Stand-alone view with loading callbacks, a list of ongoing group beans, and five separate string
 * callbacks for error, warning, success, info and notice messages.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.GroupListBean;

import java.util.List;

public interface GroupIngView {
    void showLoading();

    void hideLoading();

    void showOngoingGroups(List<GroupListBean> list);

    void showError(String msg);


    void showWarning(String msg);

    void showSuccess(String msg);

    void showInfo(String msg);

    void showNotice(String msg);
}

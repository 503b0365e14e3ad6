/*
 * One callback that passes a status string and a total count.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;

public interface WaresView extends BaseView {

    void showWaresPage(String status, int totalCount);

}

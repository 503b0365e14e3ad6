/*
 * Statistics arrive in a single callback carrying both the bean and an error message.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.StatisticsBean;

public interface StatisticsView extends BaseView {

    void showStatistics(StatisticsBean bean, String errorMsg);

}

/*
 * Traffic statistics arrive in one callback that holds the bean together with an error message.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.TrafficStatisticsBean;

public interface TrafficStatisticsView extends BaseView {

    void showTrafficStatistics(TrafficStatisticsBean bean, String errorMsg);

}

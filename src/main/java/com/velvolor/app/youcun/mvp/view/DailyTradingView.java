/*
 * Extends BaseView with one callback that receives the daily trading statistics bean.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.DailyTradingStatisticsBean;

public interface DailyTradingView extends BaseView {
    void showTradingStatistics(DailyTradingStatisticsBean data);
}

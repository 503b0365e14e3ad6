/*
 * Extends BaseView with two callbacks, one for the flow statistics bean and one for the product
 * top list, so the two results are delivered through separate calls.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.DailyFlowStatisticsBean;
import com.velvolor.app.youcun.been.ProductTopListBean;

import java.util.List;

public interface DailyFlowStatisticsView extends BaseView {
    void showFlowStatistics(DailyFlowStatisticsBean bean);

    void showProductTopList(List<ProductTopListBean> list);
}

/*
 * Shows payment statistics for a 7, 30 or 90 day range: a line chart plus start and end dates,
 * total, highest and daily average amounts. A tab click marks its tab selected and calls
 * loadRange, which records the range and asks StatisticsPresenter; the reply comes back through
 * showStatistics, which draws it only if it matches the latest range. bindStatistics fills the
 * text fields and hands off to updateChart, which scales and fills the chart through
 * buildChartData.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpFragment;
import com.velvolor.app.youcun.been.DayAnalysisListEntity;
import com.velvolor.app.youcun.been.StatisticsBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.StatisticsPresenter;
import com.velvolor.app.youcun.mvp.view.StatisticsView;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.view.MyLineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RevenueStatisticsFragment extends MvpFragment implements StatisticsView {
    @BindView(R.id.myLineChat)
    MyLineChart myLineChart;

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;

    @BindView(R.id.seven_day_tv)
    TextView sevenDayTv;

    @BindView(R.id.thirty_day_tv)
    TextView thirtyDayTv;

    @BindView(R.id.start_time)
    TextView startTime;

    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.yes_order_total_tv)
    TextView sevenTotalIncome;

    @BindView(R.id.highest_income)
    TextView highestIncome;

    @BindView(R.id.pay_money_tv)
    TextView dayAverageIncome;

    @BindView(R.id.title_xxx)
    TextView titleXxx;
    @BindView(R.id.ninety_day_tv)
    TextView ninetyDayTv;
    /**
     * Collects every day's payment and returns the largest; the list must be non-empty, since
     * Collections.max throws NoSuchElementException on an empty one.
     */
    private float findMaxPayment(List<DayAnalysisListEntity> dayAnalysisList) {
        List<Float> zLists = new ArrayList<Float>();
        DayAnalysisListEntity dayAnalysisListEntity;
        for (int i = 0; i < dayAnalysisList.size(); i++) {
            dayAnalysisListEntity = dayAnalysisList.get(i);
            zLists.add(Float.valueOf(dayAnalysisListEntity.getPayment()));
        }
        return Collections.max(zLists);
    }

    /**
     * Sets the chart's x count to the number of days and its y range from the payments, then maps
     * each index 0..n-1 to that day's entry in list order.
     */
    private HashMap<Integer ,DayAnalysisListEntity> buildChartData(StatisticsBean statisticsBean) {
        List<DayAnalysisListEntity> dayAnalysisList = statisticsBean.getDayAnalysisList();
        int total = dayAnalysisList.size();
        HashMap<Integer, DayAnalysisListEntity> datas = new HashMap<>();
        myLineChart.setXItem(total);
        float minPayment = findMinPayment(dayAnalysisList);
        float maxPayment = findMaxPayment(dayAnalysisList);
        // An all-zero series would give a zero-height range, so the top is raised to 100: payments
        // 0, 0, 0 give a range of 0..100.
        if(maxPayment==0){
            maxPayment =100;
        }
        // The bottom never goes below zero: payments -5 and 20 give 0..20, while 12 and 30 give
        // 12..30.
        if(minPayment<=0){
            minPayment = 0;
        }
        myLineChart.setRange(minPayment,maxPayment);
        for (int i = 0; i < total; i++) {
            DayAnalysisListEntity dayAnalysisListEntity = dayAnalysisList.get(i);
            datas.put(i, dayAnalysisListEntity);
        }
        return datas;
    }

    /**
     * Mirrors findMaxPayment with Collections.min, under the same non-empty requirement.
     */
    private float findMinPayment(List<DayAnalysisListEntity> dayAnalysisList) {
        List<Float> zLists = new ArrayList<Float>();
        DayAnalysisListEntity dayAnalysisListEntity;
        for (int i = 0; i < dayAnalysisList.size(); i++) {
             dayAnalysisListEntity = dayAnalysisList.get(i);
            zLists.add(Float.valueOf(dayAnalysisListEntity.getPayment()));
        }
        return Collections.min(zLists);
    }

    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(getActivity(), this);
    }

    /**
     * A null bean leaves every view as it was. Start and end dates come from the first and last
     * day, so the day list must hold at least one entry; a range other than the three known names
     * keeps the current title.
     */
    private void bindStatistics(StatisticsBean statistics, String dateRange) {
        if (statistics != null) {
            startTime.setText(statistics.getDayAnalysisList().get(0).getDate());
            endTime.setText(statistics.getDayAnalysisList().get(statistics.getDayAnalysisList().size() - 1).getDate());
            sevenTotalIncome.setText(AppUtil.formatMoney(Double.valueOf(statistics.getTotalPayment())));
            highestIncome.setText(AppUtil.formatMoney(Double.valueOf(statistics.getMaxPayment())));
            dayAverageIncome.setText(AppUtil.formatMoney(Double.valueOf(statistics.getAveragePayment())));
            MyLog.log("======dateRange=======" + dateRange);
            if ("WEEK".equals(dateRange)) {
                titleXxx.setText("7天收入");
            }else if("MONTH".equals(dateRange)){
                titleXxx.setText("30天收入");
            }else if("THREEMONTH".equals(dateRange)){
                titleXxx.setText("90天收入");
            }
            updateChart(statistics, dateRange);
        }
    }

    /**
     * The range of the latest request. A late reply for an earlier range is not drawn.
     */
    private String requestedRange;

    /**
     * The range is recorded before the request so showStatistics can compare its reply against it.
     */
    private void loadRange(String dateRange) {
        requestedRange = dateRange;
        ((StatisticsPresenter) this.presenter).loadStatistics(dateRange);
    }

    @Override
    public void showStatistics(StatisticsBean statisticsBean, String dateRange) {
        // Tapping 30 days then 90 days sets requestedRange to THREEMONTH, so a MONTH reply
        // arriving afterwards is skipped; the loading indicator is hidden either way.
        if (dateRange.equals(requestedRange)) {
            bindStatistics(statisticsBean, dateRange);
        }
        hideLoading();
    }

    private void updateChart( StatisticsBean statisticsBean, String dateRange) {
        // WEEK uses cycle type 0, and both longer ranges share type 1.
        if("WEEK".equals(dateRange)){
            myLineChart.setCycleType(0);
        }else {
            myLineChart.setCycleType(1);
        }
        myLineChart.setData(buildChartData(statisticsBean));
        myLineChart.startAnimation(1500);

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * A tab is handled only when not yet selected, so tapping the current tab sends no request;
     * selecting one deselects the other two, leaving only it selected. Ids other than the three
     * tabs match no case and do nothing.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seven_day_tv:
                if (!sevenDayTv.isSelected()) {
                    sevenDayTv.setSelected(true);
                    thirtyDayTv.setSelected(false);
                    ninetyDayTv.setSelected(false);
                    loadRange("WEEK");
                }
                break;
            case R.id.thirty_day_tv:
                if (!thirtyDayTv.isSelected()) {
                    thirtyDayTv.setSelected(true);
                    sevenDayTv.setSelected(false);
                    ninetyDayTv.setSelected(false);
                    loadRange("MONTH");
                }
                break;
            case R.id.ninety_day_tv:
                if (!ninetyDayTv.isSelected()) {
                    ninetyDayTv.setSelected(true);
                    sevenDayTv.setSelected(false);
                    thirtyDayTv.setSelected(false);
                    loadRange("THREEMONTH");
                }
                break;
        }
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is inflated, bound and the week range requested only on the first call; later
        // calls reuse the same views and the data already shown in them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_revenue_statist_layout,null);
            ButterKnife.bind(this, rootView);
            loadRange("WEEK");
        }
        // The cached root view may still be attached to a previous container
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLog.log("=====111111111======onDestroyView=====");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The seven-day tab is selected unless another range is already chosen on the cached views.
        if (!thirtyDayTv.isSelected() && !ninetyDayTv.isSelected()) {
            sevenDayTv.setSelected(true);
        }

        // The title bar's back action finishes the hosting activity; the right action does
        // nothing.
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                getActivity().finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

    }
}

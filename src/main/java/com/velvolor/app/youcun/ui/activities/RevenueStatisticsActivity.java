/*
 * Shows revenue for the last 7 or 30 days. onCreate binds the views, makes the title bar's back
 * action finish the screen, and requests the "WEEK" range with the seven-day tab selected. Tapping
 * the other tab swaps the selection and requests "MONTH". Each reply is checked against a request
 * counter; showStatistics then fills in the totals and the title, and updateChart feeds the daily
 * list into the line chart with a value range and a cycle type.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DayAnalysisListEntity;
import com.velvolor.app.youcun.been.StatisticsBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EmptyViewPresenter;
import com.velvolor.app.youcun.rxjava.ApiCallback;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.view.MyLineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RevenueStatisticsActivity extends MvpActivity {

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
    @BindView(R.id.yes_order_total_layout)
    LinearLayout yesOrderTotalLayout;
    @BindView(R.id.pay_order_layout)
    LinearLayout payOrderLayout;
    @BindView(R.id.pay_money_layout)
    LinearLayout payMoneyLayout;

    @BindView(R.id.title_xxx)
    TextView titleXxx;

    private int latestRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_statist_layout);
        // Binding must happen before commonTiltleBar or any other view field is used. The result
        // is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

        loadStatistics("WEEK");
        // Selection is set here rather than in loadStatistics, so the isSelected checks in onClick
        // start out with seven days selected.
        sevenDayTv.setSelected(true);
        thirtyDayTv.setSelected(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        // loadStatistics casts presenter to EmptyViewPresenter, so this must keep returning that
        // type.
        return createEmptyViewPresenter();
    }

    protected EmptyViewPresenter createEmptyViewPresenter() {
        return new EmptyViewPresenter(this);
    }

    /**
     * Each callback keeps its own dateRange. A reply to an earlier request is ignored once a
     * newer request has been made.
     */
    private void loadStatistics(final String dateRange) {
        // Example: opening the screen sends "WEEK" as request 1. Tapping thirty days before that
        // reply arrives sends "MONTH" as request 2. When request 1 then replies, 1 != 2, so it
        // returns without touching the views or hiding the loading state that request 2 now owns.
        final int request = ++latestRequest;
        showLoading();
        ((EmptyViewPresenter) presenter).fetchStatistics(dateRange, new ApiCallback<StatisticsBean>() {

            @Override
            public void onSuccess(StatisticsBean bean) {
                if (request != latestRequest) {
                    return;
                }
                showStatistics(bean,dateRange);
                hideLoading();
            }

            @Override
            public void onError(String msg) {
                if (request != latestRequest) {
                    return;
                }
                showError(msg);
                hideLoading();
            }
        });
    }

    private void showStatistics(StatisticsBean bean,String dateRange){
        // A null bean is skipped, and the caller still hides the loading state. A non-null bean
        // needs at least one day in its list, because the first and last entries supply the start
        // and end dates.
        if(bean!=null){
            startTime.setText(bean.getDayAnalysisList().get(0).getDate());
            endTime.setText(bean.getDayAnalysisList().get(bean.getDayAnalysisList().size()-1).getDate());
            sevenTotalIncome.setText(AppUtil.formatMoney(bean.getTotalPayment()));
            highestIncome.setText(AppUtil.formatMoney(bean.getMaxPayment()));
            dayAverageIncome.setText(AppUtil.formatMoney(bean.getAveragePayment()));
            MyLog.log("======dateRange======="+dateRange);
            // Any range other than "WEEK" is labelled as 30 days.
            if("WEEK".equals(dateRange)){
                titleXxx.setText("7天收入");
            }else {
                titleXxx.setText("30天收入");
            }
            updateChart(bean,dateRange);
        }
    }

    /**
     * 根据不同的分类（7天or30天）
     */
    private void updateChart(StatisticsBean bean, String type) {
        // Cycle type is 0 for "WEEK" and 1 for anything else, matching the title choice in
        // showStatistics.
        if("WEEK".equals(type)){
            myLineChart.setCycleType(0);
        }else{
            myLineChart.setCycleType(1);
        }
        myLineChart.setData(buildChartData(bean));
        myLineChart.startAnimation(1500);
    }

    // 折线图数据
    private HashMap<Integer, DayAnalysisListEntity> buildChartData(StatisticsBean bean) {
        List<DayAnalysisListEntity> dayAnalysisList = bean.getDayAnalysisList();
        int dataSize = dayAnalysisList.size();
        HashMap<Integer, DayAnalysisListEntity> maps = new HashMap<>();

        // The x axis gets one item per day, set before the range and the data.
        myLineChart.setXItem(dataSize);

        float min = findMinPayment(dayAnalysisList);
        float max = findMaxPayment(dayAnalysisList);

        // Example: if every payment is 0, min is 0 and max is 0, so the range becomes 0 to 100.
        // Payments of -5 and 20 give min 0 and max 20.
        max = max == 0 ? 100 : max;// 设置默认显示
        min = min <= 0 ? 0 : min;// 设置默认显示

        myLineChart.setRange(min, max);
        // Keys run from 0 to size-1 in list order, so each map key is that day's x position.
        for (int i = 0; i < dataSize; i++) {
            maps.put(i, dayAnalysisList.get(i));
        }
        return maps;
    }

    /**
     * Collections.min throws NoSuchElementException on an empty list. Here the list is non-empty,
     * because showStatistics has already read its first entry.
     */
    private float findMinPayment(List<DayAnalysisListEntity> dayAnalysisList){
        List<Float> payments = new ArrayList<>();
        int size = dayAnalysisList.size();
        for (int i = 0; i < size; i++) {
            payments.add(dayAnalysisList.get(i).getPayment());
        }
        return Collections.min(payments);
    }
    /**
     * Same walk as findMinPayment, but returns the largest payment instead.
     */
    private float findMaxPayment(List<DayAnalysisListEntity> dayAnalysisList){
        List<Float> payments = new ArrayList<>();
        int size = dayAnalysisList.size();
        for (int i = 0; i < size; i++) {
            payments.add(dayAnalysisList.get(i).getPayment());
        }
        return Collections.max(payments);
    }

    @OnClick({
            R.id.seven_day_tv,R.id.thirty_day_tv,
            R.id.yes_order_total_layout,R.id.pay_order_layout,R.id.pay_money_layout,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seven_day_tv:
                // Tapping the tab that is already selected does nothing, so no duplicate request
                // is sent for the range already shown or loading.
                if(!sevenDayTv.isSelected()){
                    sevenDayTv.setSelected(true);
                    thirtyDayTv.setSelected(false);
                    loadStatistics("WEEK");
                }
                break;
            case R.id.thirty_day_tv:
                if(!thirtyDayTv.isSelected()){
                    thirtyDayTv.setSelected(true);
                    sevenDayTv.setSelected(false);
                    loadStatistics("MONTH");
                }
                break;
        }
    }
}

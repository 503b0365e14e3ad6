/*
 * Shows a shop's visit count and total visit count for a 7-, 30- or 90-day period as a two-line
 * chart. It also has toggles that hide either line and shortcuts to daily and monthly statistics
 * screens. onCreateView inflates and binds the layout once and requests the week; loadData records
 * the period and asks the presenter, whose reply arrives in showTrafficStatistics and is dropped
 * unless it matches the latest request. Accepted replies are stored in statisticsBean and
 * dateType, written into the header texts and drawn by refreshChart through buildChartData. The
 * two legend toggles redraw from that stored reply without a new request.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpFragment;
import com.velvolor.app.youcun.been.DayVisitAccountBean;
import com.velvolor.app.youcun.been.TrafficStatisticsBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.TrafficStatisticsPresenter;
import com.velvolor.app.youcun.mvp.view.TrafficStatisticsView;
import com.velvolor.app.youcun.ui.activities.DailyFlowStatisticsActivity;
import com.velvolor.app.youcun.view.MyFlowLineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TrafficStatisticsFragment extends MvpFragment implements TrafficStatisticsView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.myLineChat)
    MyFlowLineChart myLineChart;

    @BindView(R.id.seven_day_tv)
    TextView sevenDayTv;

    @BindView(R.id.thirty_day_tv)
    TextView thirtyDayTv;

    @BindView(R.id.ninety_day_tv)
    TextView ninetyDayTv;

    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.visitor_tx)
    TextView visitorTx;
    @BindView(R.id.visitors_tx)
    TextView visitorTxs;
    @BindView(R.id.visitor_image)
    ImageView visitorImage;
    @BindView(R.id.browses_tx)
    TextView browseTxs;
    @BindView(R.id.browse_image)
    ImageView browseImage;
    @BindView(R.id.browse_count_tx)
    TextView browseCountTx;
    /**
     * Cached across view recreations, so the layout is inflated, bound and loaded only once per
     * fragment instance.
     */
    private View rootView;
    /**
     * Passed to the chart as the first of its two visibility flags; the click handling never lets
     * this and browseVisible both be false.
     */
    private boolean visitorVisible = true;
    private boolean browseVisible = true;
    /**
     * The last accepted reply and its period, reused by the legend toggles to redraw without
     * reloading; both are null until the first reply.
     */
    private TrafficStatisticsBean statisticsBean;
    private String dateType;

    /**
     * 获取最大值
     *
     * @param datas
     * @return
     */
    private float getMaxData(List<DayVisitAccountBean> datas) {
        // Converts every item's value to a float and returns the largest; an empty list makes
        // Collections.max throw NoSuchElementException.
        List<Float> nums = new ArrayList<Float>();

        int size = datas.size();
        for (int i = 0; i < size; i++) {
            DayVisitAccountBean visitAccountBean = datas.get(i);
            nums.add(Float.valueOf(visitAccountBean.getData()));

        }
        return Collections.max(nums);
    }


    /**
     * 获取数据
     *
     * @param information
     * @return
     */
    private ArrayList<HashMap<Integer, DayVisitAccountBean>> buildChartData(TrafficStatisticsBean information) {
        // Both lists must be non-null, and together they must hold at least one entry, or the min
        // and max lookups throw.
        List<DayVisitAccountBean> visitAccount = information.getDayVisitAccount();
        List<DayVisitAccountBean> visitTotalAccount = information.getDayVisitTotalAccount();
        int visits = visitAccount.size();
        int visitsTotal = visitTotalAccount.size();
        // The two series are merged only to find one common y range, so both lines share a single
        // scale.
        List<DayVisitAccountBean> totalAccount = new ArrayList<>();
        totalAccount.addAll(visitAccount);
        totalAccount.addAll(visitTotalAccount);
        ArrayList<HashMap<Integer, DayVisitAccountBean>> dataClassArrayList = new ArrayList<HashMap<Integer, DayVisitAccountBean>>();
        HashMap<Integer, DayVisitAccountBean> datasMap = new HashMap<Integer, DayVisitAccountBean>();
        HashMap<Integer, DayVisitAccountBean> datasMapTotal = new HashMap<Integer, DayVisitAccountBean>();
        // The x axis gets as many items as the visit series; the total series is keyed the same
        // way but does not set the axis length.
        myLineChart.setXItem(visits);
        float minData = getMinData(totalAccount);
        float maxData = getMaxData(totalAccount);
        // Example: values 0, 0 and 0 give a max of 0, which becomes 100, so the range is 0..100
        // and not empty; values 3, 12 and 25 give setRange(3, 25); a negative minimum is raised to
        // 0.
        if (maxData == 0.0) {
            maxData = 100;
        }
        if (minData <= 0) {
            minData = 0f;
        }
        myLineChart.setRange(minData, maxData);
        for (int i = 0; i < visits; i++) {
            DayVisitAccountBean visitAccountBean = visitAccount.get(i);
            datasMap.put(i, visitAccountBean);

        }
        for (int i = 0; i < visitsTotal; i++) {
            DayVisitAccountBean visitAccountBean = visitTotalAccount.get(i);
            datasMapTotal.put(i, visitAccountBean);

        }
        // The result order is fixed: element 0 is the visit series and element 1 the total series,
        // each keyed by position 0..n-1.
        dataClassArrayList.add(datasMap);
        dataClassArrayList.add(datasMapTotal);
        return dataClassArrayList;
    }

    /**
     * 获取最小值
     */
    private float getMinData(List<DayVisitAccountBean> datas) {
        // Mirrors getMaxData: it returns the smallest value, and an empty list makes
        // Collections.min throw.
        List<Float> nums = new ArrayList<Float>();

        int size = datas.size();
        for (int i = 0; i < size; i++) {
            DayVisitAccountBean visitAccountBean = datas.get(i);
            nums.add(Float.valueOf(visitAccountBean.getData()));
        }
        return Collections.min(nums);
    }

    /**
     * 显示数据信息
     *
     * @param information
     */
    private void showStatistics(TrafficStatisticsBean information, String flag) {
        if (information != null) {
            // The start and end labels come from the first and last day of the visit series, so
            // that series must hold at least one entry.
            startTime.setText(information.getDayVisitAccount().get(0).getDate());
            endTime.setText(information.getDayVisitAccount().get(information.getDayVisitAccount().size() - 1).getDate());
            visitorTx.setText("" + information.getShopVisitAccount());
            browseCountTx.setText("" + information.getShopVisitTotalAccount());
            refreshChart(information, flag);
        }
    }

    @OnClick({R.id.seven_day_tv, R.id.thirty_day_tv, R.id.ninety_day_tv, R.id.pay_order_layout, R.id.pay_money_layout,
            R.id.daily_flow_layout, R.id.monthly_flow_layout, R.id.page_browsing_layout, R.id.visitor_territory_layout})
    public void onClick(View v) {
        // The period buttons act as a radio group: tapping the selected one does nothing; any
        // other becomes the only selected button, and its period (WEEK, MONTH or THREEMONTH) is
        // requested.
        switch (v.getId()) {
            case R.id.seven_day_tv:
                if (!sevenDayTv.isSelected()) {
                    sevenDayTv.setSelected(true);
                    thirtyDayTv.setSelected(false);
                    ninetyDayTv.setSelected(false);
                    loadData("WEEK");
                }
                break;
            case R.id.thirty_day_tv:
                if (!thirtyDayTv.isSelected()) {
                    thirtyDayTv.setSelected(true);
                    sevenDayTv.setSelected(false);
                    ninetyDayTv.setSelected(false);
                    loadData("MONTH");
                }
                break;
            case R.id.ninety_day_tv:
                if (!ninetyDayTv.isSelected()) {
                    ninetyDayTv.setSelected(true);
                    sevenDayTv.setSelected(false);
                    thirtyDayTv.setSelected(false);
                    loadData("THREEMONTH");
                }
                break;
            case R.id.pay_order_layout:
                // Visit-line toggle: it flips only while the total line is shown, and the total
                // toggle flips only while this line is shown, so both lines are never hidden
                // together. Hidden uses color 999 and a grey dot, shown uses 333 and the series
                // icon; the label stays 999 in both states.
                if (browseVisible) {
                    if (visitorVisible) {
                        visitorVisible = false;
                        visitorTx.setTextColor(getResources().getColor(R.color.app_color_999));
                        visitorImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_gray_point));
                        visitorTxs.setTextColor(getResources().getColor(R.color.app_color_999));
                    } else {
                        visitorVisible = true;
                        visitorTx.setTextColor(getResources().getColor(R.color.app_color_333));
                        visitorImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_visitor));
                        visitorTxs.setTextColor(getResources().getColor(R.color.app_color_999));
                    }
                    // Redraws from the stored reply; before the first reply statisticsBean is
                    // null, so refreshChart only sets the cycle type.
                    refreshChart(this.statisticsBean, this.dateType);
                }

                break;

            case R.id.pay_money_layout:
                if (visitorVisible) {
                    if (browseVisible) {
                        browseVisible = false;
                        browseCountTx.setTextColor(getResources().getColor(R.color.app_color_999));
                        browseImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_gray_point));
                        browseTxs.setTextColor(getResources().getColor(R.color.app_color_999));
                    } else {
                        browseVisible = true;
                        browseCountTx.setTextColor(getResources().getColor(R.color.app_color_333));
                        browseImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_browse_image));
                        browseTxs.setTextColor(getResources().getColor(R.color.app_color_999));
                    }
                    refreshChart(this.statisticsBean, this.dateType);
                }
                break;
            // Both shortcuts open the same activity and differ only in the title and the flag
            // extra: MONTH for the daily screen, YEAR for the monthly one.
            case R.id.daily_flow_layout:
                Intent dailyFlowIntent = new Intent(getActivity(), DailyFlowStatisticsActivity.class);
                dailyFlowIntent.putExtra("title", "每日流量统计");
                dailyFlowIntent.putExtra("flag", "MONTH");
                startActivity(dailyFlowIntent);
                break;
            case R.id.monthly_flow_layout:
                Intent monthlyFlowIntent = new Intent(getActivity(), DailyFlowStatisticsActivity.class);
                monthlyFlowIntent.putExtra("title", "每月流量统计");
                monthlyFlowIntent.putExtra("flag", "YEAR");
                startActivity(monthlyFlowIntent);
                break;
        }
    }

    /**
     * 加载数据
     *
     * @param flag 七天，三十天，九十天
     */
    private void loadData(String flag) {
        // Recorded before the request so that showTrafficStatistics can match the reply; a later
        // call overwrites it and makes any pending earlier reply stale.
        requestedFlag = flag;
        ((TrafficStatisticsPresenter) presenter).loadTrafficStatistics(flag);
    }

    /**
     * The period of the latest request. A late reply for an earlier period is not drawn.
     */
    private String requestedFlag;


    private void refreshChart(TrafficStatisticsBean statistics, String flag) {
        // Cycle type 0 is used for WEEK, and 1 for any other flag, including null.
        if ("WEEK".equals(flag)) {
            myLineChart.setCycleType(0);
        } else {
            myLineChart.setCycleType(1);
        }
        if (statistics != null) {
            myLineChart.setData(buildChartData(statistics), visitorVisible, browseVisible);
            // Every redraw, toggles included, restarts the chart animation.
            myLineChart.startAnimation(1500);
        }
    }

    @Override
    public void showTrafficStatistics(TrafficStatisticsBean trafficStatistics, String flag) {
        // flag must be non-null here; loading is hidden only for an accepted reply, so a null or
        // stale reply leaves the indicator as it is.
        if (trafficStatistics != null && flag.equals(requestedFlag)) {
            this.statisticsBean = trafficStatistics;
            this.dateType = flag;
            showStatistics(trafficStatistics, flag);
            hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, whose declared return type guarantees that the cast in
        // loadData holds, even when a subclass overrides it.
        return newPresenter();
    }

    protected TrafficStatisticsPresenter newPresenter() {
        return new TrafficStatisticsPresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent, so the container's layout params are not applied to the
            // root.
            rootView = inflater.inflate(R.layout.traffic_statistics_fragment,
                    null);
            ButterKnife.bind(this, rootView);
            // The first week load runs only on the first inflation; a recreated view reuses the
            // cached layout and the data already shown.
            loadData("WEEK");
        }
        // A cached rootView may still be attached to the container of an earlier view, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pre-selects the 7-day button so that its first tap does not reload the already loaded
        // week; a reattached cached view keeps the period chosen before.
        if (!thirtyDayTv.isSelected() && !ninetyDayTv.isSelected()) {
            sevenDayTv.setSelected(true);
        }
        // The title bar's back action finishes the host activity; its right action does nothing.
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

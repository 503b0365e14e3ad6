/*
 * Shows transaction statistics for a chosen period of 7, 30 or 90 days, as summary figures plus a
 * line chart of up to three series. Tapping a period label selects it and calls loadData, which
 * records the period as requestedType and asks the presenter for data. The presenter answers
 * through showTransactionStatistics, which drops replies for any other period, caches the data and
 * period, and fills the texts and chart through bindData and updateChart. The three series toggles
 * flip showOrderCount, showBrowseCount and showDeliverCount and redraw from the cache without a
 * new request. The inflated root view is kept and re-attached when the view is recreated, so the
 * first load runs only on the first inflation.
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
import butterknife.Unbinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpFragment;
import com.velvolor.app.youcun.been.DataListWithDateBean;
import com.velvolor.app.youcun.been.OrderAccountDataBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.TransactionStatisticsPresenter;
import com.velvolor.app.youcun.mvp.view.TransactionStatisticsView;
import com.velvolor.app.youcun.ui.activities.DailyTradingActivity;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.view.MyTradeLineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TransactionStatisticsFragment extends MvpFragment implements TransactionStatisticsView {

    @BindView(R.id.myLineChat)
    MyTradeLineChart myLineChart;
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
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

    @BindView(R.id.browse_count_tx)
    TextView browseCountTx;
    @BindView(R.id.next_singular_tx)
    TextView nextSingularTx;
    @BindView(R.id.next_singular_image)
    ImageView nextSingularImage;
    @BindView(R.id.next_singular_txs)
    TextView nextSingularTxs;
    @BindView(R.id.browse_image)
    ImageView browseImage;
    @BindView(R.id.browse_tx)
    TextView browseTx;
    @BindView(R.id.deliver_goods_tx)
    TextView deliverGoodsTx;
    @BindView(R.id.deliver_image)
    ImageView deliverImage;
    @BindView(R.id.deliver_tx)
    TextView deliverTx;
    @BindView(R.id.visitor_tx)
    TextView visitorTx;
    @BindView(R.id.percent_conversion_tx)
    TextView percentConversionTx;
    @BindView(R.id.average_unit_price_tx)
    TextView averageUnitPriceTx;
    /**
     * Holds the unbinder from the most recent bind in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Inflated once and reused on later onCreateView calls, which keeps the selection and loaded
     * texts.
     */
    private View rootView;
    /**
     * The last reply that was accepted; series toggles redraw from it. It stays null until the
     * first reply arrives.
     */
    private OrderAccountDataBean orderAccountData;
    /**
     * The period of orderAccountData, reused when a toggle redraws the chart.
     */
    private String dateType;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * presenter is cast to TransactionStatisticsPresenter in loadData, so this factory must
     * return that type.
     */
    protected TransactionStatisticsPresenter newPresenter() {
        // Passes this fragment as the view that receives the presenter's results.
        return new TransactionStatisticsPresenter(getActivity(), this);
    }


    /**
     * Handles all eight bound views by id. The period labels work as a radio group: tapping the
     * selected label does nothing, and tapping another selects only that one and requests its
     * data. A series toggle flips its flag only while another series is still shown, so at least
     * one of the three always stays on. The last two layouts open DailyTradingActivity.
     */
    @OnClick({R.id.seven_day_tv, R.id.thirty_day_tv, R.id.ninety_day_tv,
            R.id.pay_order_layout, R.id.pay_money_layout, R.id.deliver_goods_layout,
            R.id.daily_trading_layout, R.id.monthly_trading_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seven_day_tv:
                // Skipped when the label is already selected, so repeated taps do not send the
                // request again.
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
                // Ignored when the order series is the only one still shown. For example, with
                // browse and deliver both off, tapping here leaves the order series on.
                if (showBrowseCount || showDeliverCount) {
                    if (showOrderCount) {
                        showOrderCount = false;
                        // Hiding a series greys its figure and swaps its icon for the grey point;
                        // showing it restores the dark text and the series icon.
                        nextSingularTx.setTextColor(getResources().getColor(R.color.app_color_999));
                        nextSingularImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_gray_point));
                        nextSingularTxs.setTextColor(getResources().getColor(R.color.app_color_999));
                    } else {
                        showOrderCount = true;
                        nextSingularTx.setTextColor(getResources().getColor(R.color.app_color_333));
                        nextSingularImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_visitor));
                        nextSingularTxs.setTextColor(getResources().getColor(R.color.app_color_999));
                    }
                    // Redraws from the cached reply. Before the first reply the cache is null, so
                    // updateChart only sets the cycle type.
                    updateChart(orderAccountData, dateType);
                }
                break;
            case R.id.pay_money_layout:
                if (showOrderCount || showDeliverCount) {
                    if (showBrowseCount) {
                        showBrowseCount = false;
                        browseCountTx.setTextColor(getResources().getColor(R.color.app_color_999));
                        browseImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_gray_point));
                        browseTx.setTextColor(getResources().getColor(R.color.app_color_999));
                    } else {
                        showBrowseCount = true;
                        browseCountTx.setTextColor(getResources().getColor(R.color.app_color_333));
                        browseImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_browse_image));
                        browseTx.setTextColor(getResources().getColor(R.color.app_color_999));
                    }
                    updateChart(orderAccountData, dateType);
                }

                break;
            case R.id.deliver_goods_layout:
                if (showOrderCount || showBrowseCount) {
                    if (showDeliverCount) {
                        showDeliverCount = false;
                        deliverGoodsTx.setTextColor(getResources().getColor(R.color.app_color_999));
                        deliverImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_gray_point));
                        deliverTx.setTextColor(getResources().getColor(R.color.app_color_999));
                    } else {
                        showDeliverCount = true;
                        deliverGoodsTx.setTextColor(getResources().getColor(R.color.app_color_333));
                        deliverImage.setImageDrawable(getResources().getDrawable(R.drawable.qf_browse));
                        deliverTx.setTextColor(getResources().getColor(R.color.app_color_999));
                    }
                    updateChart(orderAccountData, dateType);
                }
                break;
            case R.id.daily_trading_layout:
                // The daily screen is opened with the flag MONTH; the monthly one below passes
                // YEAR.
                Intent intent = new Intent(getActivity(), DailyTradingActivity.class);
                intent.putExtra("title", "每日交易统计");
                intent.putExtra("flag", "MONTH");
                startActivity(intent);
                break;
            case R.id.monthly_trading_layout:
                Intent intent1 = new Intent(getActivity(), DailyTradingActivity.class);
                intent1.putExtra("title", "每月交易统计");
                intent1.putExtra("flag", "YEAR");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Largest value among the order count, sale amount and visit count over every day, with the
     * two counts widened to float so all three share one list. Collections.max throws on an empty
     * list, so at least one day is needed.
     */
    private float getMaxValue(List<DataListWithDateBean> dataListWithDate) {
        List<Float> lists = new ArrayList<>();
        int size = dataListWithDate.size();
        for (int i = 0; i < size; i++) {
            lists.add((float) dataListWithDate.get(i).getData().getCreateOrderAccount());
            lists.add(dataListWithDate.get(i).getData().getCreateSaleAccount());
            lists.add((float) dataListWithDate.get(i).getData().getShopVisitAccount());
        }
        return Collections.max(lists);
    }

    /**
     * Smallest value over the same three series and days; it has the same non-empty requirement as
     * getMaxValue.
     */
    private float getMinValue(List<DataListWithDateBean> dataListWithDate) {
        List<Float> lists = new ArrayList<>();
        int size = dataListWithDate.size();
        for (int i = 0; i < size; i++) {
            lists.add((float) dataListWithDate.get(i).getData().getCreateOrderAccount());
            lists.add(dataListWithDate.get(i).getData().getCreateSaleAccount());
            lists.add((float) dataListWithDate.get(i).getData().getShopVisitAccount());
        }
        return Collections.min(lists);
    }


    /**
     * Keys each day by its list position, from 0 to size-1. As a side effect it sets the chart's x
     * item count and y range, so it must run before setData.
     */
    private HashMap<Integer, DataListWithDateBean> toIndexedMap(OrderAccountDataBean bean) {
        List<DataListWithDateBean> dataListWithDate = bean.getDataListWithDate();
        int size = dataListWithDate.size();
        HashMap<Integer, DataListWithDateBean> map = new HashMap<>();
        myLineChart.setXItem(size);
        float minValue = getMinValue(dataListWithDate);
        float maxValue = getMaxValue(dataListWithDate);
        //假如所传的参数都是0的时候
        if (maxValue == 0) {
            // For example, all values 0 give min 0 and max 0; the max is raised to 100 so the
            // range becomes 0–100 instead of an empty span.
            maxValue = 100;
        }
        //最小值不低于0
        if (minValue <= 0) {
            minValue = 0;
        }
        // For example, values from -2 to 40 give the range 0–40, while values from 3 to 40 keep
        // 3–40.
        myLineChart.setRange(minValue, maxValue);
        for (int i = 0; i < size; i++) {
            map.put(i, dataListWithDate.get(i));
        }
        return map;
    }

    /**
     * Which series the chart draws. All three start shown, and the onClick guards keep at least
     * one of them true.
     */
    private boolean showOrderCount = true;
    private boolean showBrowseCount = true;
    private boolean showDeliverCount = true;

    /**
     * Needs a non-empty day list, because the start and end labels read its first and last
     * entries. It fills the summary texts, then draws the chart.
     */
    private void bindData(OrderAccountDataBean bean, String dataType) {
        if (bean != null) {
            startTime.setText(bean.getDataListWithDate().get(0).getDate());
            endTime.setText(bean.getDataListWithDate().get(bean.getDataListWithDate().size() - 1).getDate());
            nextSingularTx.setText("" + bean.getCreateOrderAccount());//下单量
            browseCountTx.setText("" + bean.getShopVisitTotalAccount());//访问量
            deliverGoodsTx.setText("" + AppUtil.formatMoney(bean.getCreateSaleAmount()));//下单金额
            visitorTx.setText("" + bean.getUserAccount());    //用户数量
            percentConversionTx.setText(bean.getAllShopTransRate() + "%");//成交的转化率
            averageUnitPriceTx.setText("" + bean.getPerCustomerTransaction());//用户的平均付款的金额
            updateChart(bean, dataType);
        }
    }

    /**
     * Cycle type 0 is used for WEEK and 1 for any other period, including null. The chart data is
     * replaced and animated only when a bean is present.
     */
    private void updateChart(OrderAccountDataBean bean, String dataType) {
        if ("WEEK".equals(dataType)) {
            myLineChart.setCycleType(0);
        } else {
            myLineChart.setCycleType(1);
        }
        if (bean != null) {
            // Must run before setData, because it sets the x count and value range that the chart
            // is drawn against.
            HashMap<Integer, DataListWithDateBean> map = toIndexedMap(bean);
            myLineChart.setData(map, showOrderCount, showBrowseCount, showDeliverCount);
            myLineChart.startAnimation(1500);
        }
    }


    /**
     * The period of the latest request. A late reply for an earlier period is not drawn.
     */
    private String requestedType;

    private void loadData(String timeType) {
        // Recorded before the request is sent, so that only the reply for this latest period
        // passes the check in showTransactionStatistics.
        requestedType = timeType;
        ((TransactionStatisticsPresenter) presenter).loadTransactionStatistics(timeType);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only on first creation: inflate, bind and request seven-day data. Later calls reuse
        // rootView and its loaded state without reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.transaction_statistics_fragment, null);
            ButterKnife.bind(this, rootView);
            loadData("WEEK");

        }

        //复用rootView时先从原父布局中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent; attaching rootView to the new container while it is
        // still in the old one would throw.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinds on every call, so the fields and listeners point at the retained views, and
        // keeps this bind's unbinder.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The seven-day period is selected unless a reused view already has a longer period selected.
        if (!thirtyDayTv.isSelected() && !ninetyDayTv.isSelected()) {
            sevenDayTv.setSelected(true);
        }
        // Back finishes the host activity; the right action does nothing.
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

    @Override
    public void showTransactionStatistics(OrderAccountDataBean account, String dateType) {
        // Drops stale and null replies. For example, after tapping 30-day and then 90-day,
        // requestedType is THREEMONTH, so a MONTH reply that arrives late is ignored and loading
        // stays visible.
        if (account != null && dateType.equals(requestedType)) {
            // Cached so that series toggles can redraw without a new request.
            this.orderAccountData = account;
            this.dateType = dateType;
            bindData(account, dateType);
            hideLoading();
        }

    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages are shown as a toast.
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
}

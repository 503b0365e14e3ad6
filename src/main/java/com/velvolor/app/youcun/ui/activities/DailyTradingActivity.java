/*
 * Shows trading statistics for the period named by the intent's "flag" extra as a horizontal list
 * of entries, with the selected entry's amounts, order counts and rates above it. onCreate binds
 * views, sets up the title bar and horizontal layout, then asks the presenter for data. The
 * presenter answers through showTradingStatistics, which stores dataList, preselects the last
 * entry and builds the adapter. Taps, and settled scrolls on long lists, call selectItem and
 * showItemDetails with one index.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DailyTradingBean;
import com.velvolor.app.youcun.been.DailyTradingStatisticsBean;
import com.velvolor.app.youcun.been.DataDetilBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.DailyTradingPreseter;
import com.velvolor.app.youcun.mvp.view.DailyTradingView;
import com.velvolor.app.youcun.ui.adapter.DailyTradingAdapter;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 交易
 */

public class DailyTradingActivity extends MvpActivity implements DailyTradingView
{
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.conversio_rate_tx)
    TextView conversioRateTx;
    @BindView(R.id.order_conversio_rate_tx)
    TextView orderConversioRateTx;
    @BindView(R.id.payment_conversion_rate_tx)
    TextView paymentConversionRateTx;
    @BindView(R.id.id_recyclerview_horizontal)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_per_order_tx)
    TextView orderPerOrderTx;
    @BindView(R.id.obligation_order_tx)
    TextView obligationOrderTx;
    @BindView(R.id.order_amount_yuan_tx)
    TextView orderAmountYuanTx;
    @BindView(R.id.payment_amount_tx)
    TextView paymentAmountTx;
    @BindView(R.id.time_tx)
    TextView timeTx;
    @BindView(R.id.no_data)
    TextView noData;

    private String title;
    /**
     * Only passed on to loadDailyTrading in this class.
     */
    private String flag;//日 yue nian

    private DailyTradingAdapter adapter;

    /**
     * Null until showTradingStatistics receives non-empty data.
     */
    private List<DailyTradingBean> dataList;

    /**
     * Returns the largest created-sale amount across all entries. Collections.max throws on an
     * empty list, so this only runs after showTradingStatistics has rejected empty data; for 10.0,
     * 35.5 and 7.0 it returns 35.5.
     */
    private double getMaxCreateSaleAmount(List<DailyTradingBean> list) {
        List<Double> accountList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            accountList.add(list.get(i).getData().getCreateSaleAmount());
        }
        return Collections.max(accountList);
    }

    /**
     * Smallest created-sale amount, found the same way; the pair is passed to the adapter's
     * constructor.
     */
    private double getMinCreateSaleAmount(List<DailyTradingBean> list) {
        List<Double> accountList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            accountList.add(list.get(i).getData().getCreateSaleAmount());
        }
        return Collections.min(accountList);
    }

    /**
     * Updates only the summary text and leaves the selection alone, so callers that change the
     * entry call selectItem themselves. Money values go through AppUtil.formatMoney, and each rate
     * is its value's string form followed by "%".
     */
    private void showItemDetails(int position) {
        DataDetilBean dataDetilBean = dataList.get(position).getData();
        paymentAmountTx.setText(AppUtil.formatMoney(dataDetilBean.getSaleAmount()));
        orderPerOrderTx.setText(""+dataDetilBean.getCreateOrderAccount());
        obligationOrderTx.setText(""+dataDetilBean.getPayOrderAccount());
        orderAmountYuanTx.setText(AppUtil.formatMoney(dataDetilBean.getCreateSaleAmount()));
        conversioRateTx.setText(dataDetilBean.getShopTrans()+"%");
        orderConversioRateTx.setText(dataDetilBean.getCreateOrderTrans()+"%");
        paymentConversionRateTx.setText(dataDetilBean.getPayAmountTrans()+ "%");
        timeTx.setText(dataList.get(position).getDate());
    }

    /**
     * Leaves exactly one entry flagged as selected, then redraws the whole list.
     */
    private void selectItem(int position) {
        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {
                dataList.get(i).setSelected(true);
            } else {
                dataList.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        commonTitleBar.setText(title);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

    }

    /**
     * Builds the adapter with the maximum and minimum created-sale amounts, then scrolls to and
     * shows the last entry. The highlight for that entry comes from the flag set in
     * showTradingStatistics, since showItemDetails does not touch selection.
     */
    private void initAdapter() {
        adapter = new DailyTradingAdapter(this, dataList, getMaxCreateSaleAmount(dataList), getMinCreateSaleAmount(dataList));

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.scrollToPosition(dataList.size() - 1);
        showItemDetails(dataList.size()-1);

        adapter.setItemClickListener(new DailyTradingAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                selectItem(position);
                showItemDetails(position);
            }
        });
        // Only lists with more than six entries get scroll-to-select; on shorter lists the
        // selection changes only by tapping.
        if (dataList.size() > 6) {
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                boolean scrolledRight = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    LinearLayoutManager layoutManager = (LinearLayoutManager)
                            recyclerView.getLayoutManager();
                    if (newState == 0) { //if scrolling stopped.
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        int findFirst = layoutManager.findFirstVisibleItemPosition();
                        int count = layoutManager.getItemCount();
                        // The chosen entry is the midpoint of the visible range, rounded down:
                        // first 2 and last 7 give 4.
                        int center = (findFirst + lastVisibleItem) / 2;

                        Log.d("===========", "=====findFirst====" + findFirst);
                        Log.d("===========", "=====lastVisibleItem====" + lastVisibleItem);
                        Log.d("===========", "=====center====" + center);

                        selectItem(center);
                        showItemDetails(center);
                        if(lastVisibleItem == count-1) { //you reached end
                            if(scrolledRight) {
                                Log.d("============", "====last=======");
                            }

                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A dx of zero also sets the flag to false; the flag is only read for the
                    // end-of-list log.
                    if (dx > 0) { //check for scroll right scolled=true
                        scrolledRight = true;
                    } else { //check for scroll left
                        scrolledRight = false;
                    }
                }
            });
        }


    }


    @Override
    public void showTradingStatistics(DailyTradingStatisticsBean bean) {
        if (bean!=null) {
            if (bean.getOrderDataList() == null || bean.getOrderDataList().isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            } else {
                dataList = bean.getOrderDataList();
                dataList.get(dataList.size() - 1).setSelected(true);
                initAdapter();
            }
        }

    }

    /**
     * Any message from the presenter is toasted and also replaces the list with the no-data label.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        mRecyclerView.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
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
     * The activity later casts presenter to DailyTradingPreseter, so an override of
     * createDailyTradingPresenter must still return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createDailyTradingPresenter();
    }

    protected DailyTradingPreseter createDailyTradingPresenter() {
        return new DailyTradingPreseter(this, this);
    }

    /**
     * Views are bound and the title bar and layout manager are set up before the data request is
     * sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_trading_activity);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        flag = getIntent().getStringExtra("flag");

        initViews();
        ((DailyTradingPreseter) presenter).loadDailyTrading(flag);
    }

}

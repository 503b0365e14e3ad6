/*
 * Paged list of income records with pull-to-refresh: pulling down reloads from page 1 and pulling
 * up requests the next page. loadData ignores calls while a request is in flight and asks
 * EmptyViewPresenter for one page. On success it merges rows into incomeDetails and calls
 * updateList, which creates the adapter once and toggles the empty view. A page shorter than 20
 * rows turns off pull-up until the next reset.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.IncomeDetail;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EmptyViewPresenter;
import com.velvolor.app.youcun.rxjava.ApiCallback;
import com.velvolor.app.youcun.ui.adapter.IncomItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class IncomeDeatilActivity extends MvpActivity {


    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;

    @BindView(R.id.income_list)
    PullToRefreshListView listView;

    private IncomItemAdapter adapter;
    /**
     * True while a request is in flight and cleared in both callbacks, so a pull made during
     * loading is dropped.
     */
    private boolean loading = false;
    /**
     * The page to request next; it advances only after a full page arrives.
     */
    private int page = 1;

    private List<IncomeDetail> incomeDetails = new ArrayList<>();

    private void loadData(boolean isLoadMore) {
        if (!loading) {
            loading = true;
            if (!isLoadMore) {
                page = 1;
                // Ending in BOTH turns pull-up back on after a short page switched it off.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            ((EmptyViewPresenter) presenter).loadIncomeDetails(page, new ApiCallback<List<IncomeDetail>>() {
                @Override
                public void onError(String message) {
                    hideLoading();
                    listView.onRefreshComplete();
                    loading = false;
                    showToast(message);
                }

                @Override
                public void onSuccess(List<IncomeDetail> incomeDetailList) {
                    loading = false;
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                    hideLoading();
                    // Old rows are dropped only once page 1 arrives, right before the adapter is
                    // notified.
                    if (page == 1) {
                        incomeDetails.clear();
                    }
                    // A null page-1 result still clears the rows, so the empty view appears.
                    if (incomeDetailList != null) {
                        // a short page means there is nothing more to load
                        if (incomeDetailList.size() < 20) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            // E.g. page 1 returns 20 rows, so page becomes 2. A pull-up then gets
                            // 7 rows, which are appended, pull-up is disabled and page stays 2.
                            page += 1;
                        }
                        incomeDetails.addAll(incomeDetailList);
                    }
                    updateList();
                }
            });
        }
    }

    private void initTitleBar() {
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                IncomeDeatilActivity.this.finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

    }

    private void initRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }
        });
    }



    /**
     * The adapter wraps incomeDetails itself, so later calls only need notifyDataSetChanged.
     */
    private void updateList() {
        if (adapter == null) {
            adapter = new IncomItemAdapter(this, incomeDetails);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (incomeDetails.isEmpty()) {
            // The empty view says there are no income or expense records yet.
            listView.showEmptyView(R.drawable.qf_order_form1, "暂无收支记录");
        } else {
            listView.hideEmptyView();
        }
    }

    protected EmptyViewPresenter createEmptyViewPresenter() {
        return new EmptyViewPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // loadData casts the presenter to EmptyViewPresenter, which this hook provides.
        return createEmptyViewPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_detail_layout);
        ButterKnife.bind(this);
        // Sets mode BOTH and the listener before the first load.
        initRefresh();
        initTitleBar();
        loadData(false);
        showLoading();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

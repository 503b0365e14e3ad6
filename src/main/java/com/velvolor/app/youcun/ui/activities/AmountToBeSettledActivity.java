/*
 * Pages a list of amounts awaiting settlement into a pull-to-refresh list. Pulling down calls
 * loadData(false), which resets to page 1 and empties the list. Pulling up calls loadData(true),
 * which requests the current page and appends it. The presenter answers through showAmountList,
 * and a loading flag set in loadData keeps a second request from starting before the first ends. A
 * page shorter than 20 switches the list to pull-down only, while a full page advances the page
 * number. updateListView then toggles the empty view and reuses one adapter over the shared items
 * list.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.AmountToBeSettledBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.AmountToBeSettledPresenter;
import com.velvolor.app.youcun.mvp.view.AmountToBeSettledView;
import com.velvolor.app.youcun.ui.adapter.AmountToBeSettledAdapter;

import java.util.ArrayList;
import java.util.List;

public class AmountToBeSettledActivity extends MvpActivity implements AmountToBeSettledView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.listview)
    PullToRefreshListView listView;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    private AmountToBeSettledAdapter adapter;
    /**
     * The adapter's backing list. It is only changed in place (clear, addAll), so the adapter
     * needs notifyDataSetChanged rather than a new list.
     */
    private List<AmountToBeSettledBean> items = new ArrayList<AmountToBeSettledBean>();
    /**
     * Blocks overlapping requests. It is set in loadData and reset in showAmountList and in
     * hideLoading, which also ends a failed request.
     */
    private boolean loading = false;
    /**
     * Number of the next page to request. It starts at 1, is reset to 1 on refresh, and increases
     * only after a full page of 20 arrives.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amount_to_be_settled_activity);
        unbinder = ButterKnife.bind(this);
        setupTitleBar();
        setupListView();
        loadData(false);
    }


    @Override
    protected BasePresenter createPresenter() {
        // Goes through a protected factory so it can be overridden, but loadData casts presenter
        // back to AmountToBeSettledPresenter, so any replacement must still be of that type.
        return createAmountPresenter();
    }

    protected AmountToBeSettledPresenter createAmountPresenter() {
        return new AmountToBeSettledPresenter(this, this);
    }

    private void setupTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
    }

    private void setupListView() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { // 下拉刷新
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {  //上拉加载
                loadData(true);
            }
        });
    }

    private void updateListView() {
        // When there is nothing to show, emptyView is made visible and also handed to the list as
        // its empty view.
        if (items == null || items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // Built on the first result and reused afterwards, since it wraps the same items list that
        // later pages extend.
        if (adapter == null) {
            adapter = new AmountToBeSettledAdapter(this, items);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }


    @Override
    public void showAmountList(List<AmountToBeSettledBean> list) {
        loading = false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        // An empty or null page adds nothing and leaves page and mode unchanged, so a later
        // pull-up asks for the same page again.
        if (list == null || list.isEmpty()) {
            listView.onRefreshComplete();
        } else {
            items.addAll(list);
            // Example: a first page of 20 rows moves page to 2. A second page of 7 is appended and
            // switches the mode to PULL_FROM_START, so pulling up can no longer request a third
            // page.
            if (list.size() < 20) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                page++;
            }
        }
        updateListView();
    }

    public void loadData(boolean isTop) {
        if (loading) {
            return;
        }
        loading = true;
        // With isTop false the list restarts at page 1 and is cleared on screen at once. With
        // isTop true, page and items are kept, so the result is appended.
        if (!isTop) {
            page = 1;
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Ends in BOTH so that pull-up loading works again after a short page had turned it
            // off.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        ((AmountToBeSettledPresenter) presenter).loadAmountList(page);
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        loading = false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }
}

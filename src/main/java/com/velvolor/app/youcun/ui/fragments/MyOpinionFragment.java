/*
 * Shows a paged pull-to-refresh list of MyOpinionListBean items loaded through MyOpinionPresenter.
 * Pulling down calls loadData(false), which resets to page 1 and clears the list; pulling up calls
 * loadData(true) for the next page. The presenter answers through showOpinions or showMessage,
 * which end the refresh animation and redraw the list. The loading flag and the page counter are
 * the state shared between these calls.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpFragment;
import com.velvolor.app.youcun.been.MyOpinionListBean;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.MyOpinionPresenter;
import com.velvolor.app.youcun.mvp.view.MyOpinionView;
import com.velvolor.app.youcun.ui.adapter.MyOpinionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOpinionFragment extends MvpFragment implements MyOpinionView {
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.order_listview)
    PullToRefreshListView listview;
    /**
     * Set while a request is pending so overlapping pulls are ignored. showOpinions, showMessage
     * and hideLoading clear it, so every request ends by clearing it.
     */
    private boolean loading = false;
    private MyOpinionAdapter adapter;
    private int page = 1;
    private List<MyOpinionListBean> opinions = new ArrayList<>();
    Unbinder unbinder;

    /**
     * BOTH lets the user pull from either end; showOpinions later narrows it to pull-down only
     * once a short page shows that no more data remains.
     */
    private void initRefresh() {
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                MyOpinionFragment.this.loadData(false);
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                MyOpinionFragment.this.loadData(true);
            }
        });
    }

    /**
     * Shows the list when it has entries and the empty layout otherwise. The adapter is created
     * from the opinions list on the first call, and each later call only notifies it that the list
     * changed.
     */
    private void updateList() {
        if (!this.opinions.isEmpty()) {
            listview.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.listview.setEmptyView(this.emptyView);
            this.listview.onRefreshComplete();
        }
        if (this.adapter == null) {
            this.adapter = new MyOpinionAdapter(getActivity(), opinions);
            this.listview.setAdapter(this.adapter);
            return;
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        this.loading = false;
        if (this.listview.isRefreshing()) {
            this.listview.onRefreshComplete();
        }
        showToast(message);
        this.emptyView.setVisibility(View.VISIBLE);
        this.listview.setEmptyView(this.emptyView);
    }

    @Override
    public void showOpinions(List<MyOpinionListBean> newOpinions) {
        this.loading = false;
        if (this.listview.isRefreshing()) {
            this.listview.onRefreshComplete();
        }

        // A full page of 20 advances page so the next pull-up asks for the following one: 20 items
        // on page 1 gives page 2, while 7 items keeps the page and turns pull-up off. A null or
        // empty reply changes neither.
        if ((newOpinions != null) && (!newOpinions.isEmpty())) {
            this.opinions.addAll(newOpinions);
            if (newOpinions.size() < 20) {
                this.listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                this.page += 1;
            }
        }
        updateList();
    }

    public void loadData(boolean loadMore) {
        if (this.loading) {
            return;
        }

        this.loading = true;
        // A refresh restarts at page 1 with an empty list and ends in BOTH mode, turning pull-up
        // back on after a short page had turned it off.
        if (!loadMore) {
            this.page = 1;
            this.opinions.clear();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            this.listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.listview.setMode(PullToRefreshBase.Mode.BOTH);
        }

        ((MyOpinionPresenter) presenter).loadOpinions(this.page);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        this.loading = false;
        // MvpFragment.onDestroy calls this after onDestroyView has unbound the list.
        if (this.listview != null && this.listview.isRefreshing()) {
            this.listview.onRefreshComplete();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    protected MyOpinionPresenter createPresenter() {
        return new MyOpinionPresenter(getActivity(), this);
    }

    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and kept across view recreations; a fresh unbinder
        // is taken on each call so onDestroyView can release the fields bound this time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_opinion_fragment, null);
            ButterKnife.bind(this, rootView);
        }

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first page is requested as soon as the view exists; the refresh listener is attached
        // afterwards, so loadData's own mode changes run before any listener is set.
        loadData(false);
        initRefresh();
    }
}

/*
 * Shows the user's withdrawal history as a paged pull-to-refresh list and lets an entry be
 * revoked. The first load and pull-down start again from page 1, and pull-up requests the current
 * page. The presenter answers through showWithdrawRecords, showWithdrawError or
 * showWithdrawMessage. Those callbacks share the loading flag, the page counter and the records
 * list: loading blocks a second request until a reply arrives, and page advances only after a full
 * page of 20.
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
import com.velvolor.app.youcun.been.WithdrawRecord;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.CashChangeEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.WithdrwaRecordPresenter;
import com.velvolor.app.youcun.mvp.view.WithdrwaRecordView;
import com.velvolor.app.youcun.ui.adapter.WithdrawItemAdapter;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawRecordActivity extends MvpActivity implements WithdrwaRecordView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;

    @BindView(R.id.listView)
    PullToRefreshListView listView;

    private WithdrawItemAdapter adapter;
    private List<WithdrawRecord> records = new ArrayList<>();

    /**
     * Set when a request is sent and cleared only by showWithdrawRecords or showWithdrawError.
     */
    private boolean loading = false;
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The presenter casts elsewhere in this class rely on the presenter having this type, and the
     * return type of this method guarantees it.
     */
    protected WithdrwaRecordPresenter buildPresenter() {
        return new WithdrwaRecordPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind, and the init calls below use the
        // bound fields, so these steps must stay in this order.
        setContentView(R.layout.withdraw_record_layout);
        ButterKnife.bind(this);

        initTitleBar();
        initRefresh();
        loadRecords(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadRecords(boolean loadMore) {
        if (!loading) {
            loading = true;

            if (!loadMore) {
                // A fresh load empties the list at once and restores pull-up, which
                // showWithdrawRecords may have switched off after a short page.
                page = 1;
                records.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            ((WithdrwaRecordPresenter) presenter).loadWithdrawRecords(page);
        }
    }

    private void initRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords(true);
            }
        });
    }

    private void initTitleBar() {
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
    }

    /**
     * Called after every reply. The adapter and its revoke callback are created only on the first
     * call; later calls just notify the adapter that records changed.
     */
    private void updateList() {
        if (adapter == null) {
            adapter = new WithdrawItemAdapter(this, records);
            listView.setAdapter(adapter);
            adapter.setCallBack(new WithdrawItemAdapter.OnSectCallBack() {
                @Override
                public void onRevokeConfirmed(String id) {
                    // The revoke request is skipped while NetUtil.isNetworkUnavailable() returns true.
                    if (!NetUtil.isNetworkUnavailable()) {
                        ((WithdrwaRecordPresenter) presenter).cancelWithdraw(id);
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        if (records.isEmpty()) {
            listView.showEmptyView(R.drawable.qf_order_form1, "暂无提现记录");
        } else {
            listView.hideEmptyView();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showWithdrawRecords(List<WithdrawRecord> list) {
        loading = false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }

        if (list != null && !list.isEmpty()) {
            // A page shorter than 20 is treated as the last one, so pull-up is switched off; a
            // page of 20 or more moves the page number on. For example, 20 rows on page 1 make
            // page 2, and a later reply of 7 rows leaves page at 2 with only pull-down. A null or
            // empty list changes neither page nor mode.
            if (list.size() < 20) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                page++;
            }
            records.addAll(list);
        }
        updateList();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showWithdrawError(String message) {
        showToast(message);
        // Both the refresh indicator and the loading flag are reset, so the user can pull again
        // after a failure.
        listView.onRefreshComplete();
        loading = false;
    }

    @Override
    public void showWithdrawMessage(String id) {
        // Only the first record whose withdrawal number equals id is marked cancelled, and the
        // cash-change event is posted once for it. With no match nothing is posted, but the list
        // is still redrawn. id must not be null.
        for (WithdrawRecord record : records) {
            if (id.equals(record.getWithdrawNo())) {
                record.setStatus("CANCEL");
                record.setStatusDesc("撤销");
                EventBus.getDefault().post(new CashChangeEvent(1));
                break;
            }
        }
        updateList();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }
}

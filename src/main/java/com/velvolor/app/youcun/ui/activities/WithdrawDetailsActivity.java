/*
 * Shows one withdrawal request: a summary of amount, fee, amount received and status, plus a
 * paged, pull-to-refresh list of its payout rows. The withdrawal number comes from the launching
 * intent, and every page request passes it to the presenter. The presenter answers with either
 * showWithdrawDetail or showWithdrawDetailError. Both clear the loading flag that loadDetails
 * sets, so only one request runs at a time. details is the list the adapter displays, so it is
 * cleared and refilled in place and the adapter is then notified.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.WithdrawDetailBean;
import com.velvolor.app.youcun.been.WithdrawDetailListBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.presenter.WithdrawDetailsPresenter;
import com.velvolor.app.youcun.mvp.view.WithdrawDetailsView;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc  : 提现详情页面
 */

public class WithdrawDetailsActivity extends MvpActivity implements WithdrawDetailsView {

    /**
     * Placeholder shown when no rows are loaded or when loading failed.
     */
    @BindView(R.id.empty_view)

    RelativeLayout emptyView;

    @BindView(R.id.order_fragment_whole_listview)
    PullToRefreshListView listView;

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    /**
     * Created on the first result and reused afterwards. It reads the details list directly.
     */
    private UniversalAdapter<WithdrawDetailListBean> adapter;

    @BindView(R.id.payAmountStrTx)
    TextView payAmountTx;

    @BindView(R.id.pointsStrTx)
    TextView pointsTx;

    @BindView(R.id.arrivalStrTx)
    TextView arrivalTx;

    @BindView(R.id.stateTx)
    TextView stateTx;

    /**
     * Backing list shared with the adapter. It is never replaced, only cleared and filled.
     */
    private List<WithdrawDetailListBean> details = new ArrayList<>();
    /**
     * True while a request is in flight. Further pulls are ignored until a result or an error
     * arrives.
     */
    private boolean loading;
    /**
     * The next page to request, starting at 1.
     */
    private int pageIndex = 1;
    private String withdrawNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.with_details_activity);
        ButterKnife.bind(this);
        // Identifies which withdrawal to load. It must be read before the first load.
        withdrawNo = getIntent().getStringExtra("withdrawNo");
        // Runs before the list listener is set. The adapter is still null here, so only the list
        // state is reset.
        loadDetails(false);
        initTitleBar();
        initListView();
    }

    @Override
    protected WithdrawDetailsPresenter createPresenter() {
        return new WithdrawDetailsPresenter(this, this);
    }

    /**
     * isLastPage true means a pull-up: request the next page and keep the current rows. False
     * means a restart: go back to page 1 with an empty list.
     */
    private void loadDetails(boolean isLastPage) {
        if (!loading) {
            loading = true;
            if (!isLastPage) {
                pageIndex = 1;
                details.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Ends in BOTH, so pull-up works again after an earlier short page switched the
                // list to pull-from-start only.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            ((WithdrawDetailsPresenter) presenter).loadWithdrawDetails(withdrawNo, pageIndex);
        }
    }

    @Override
    public void showWithdrawDetail(WithdrawDetailBean withdrawDetailBean) {
        loading = false;
        // Stops the refresh spinner that the pull started.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        if (withdrawDetailBean != null) {
            showDetail(withdrawDetailBean);
            if (withdrawDetailBean.getWithdrawApplyDetaiList() != null && !withdrawDetailBean.getWithdrawApplyDetaiList().isEmpty()) {
                // Page 1 replaces the list. Later pages are appended to the rows already loaded.
                if (pageIndex == 1) {
                    details.clear();
                }
                details.addAll(withdrawDetailBean.getWithdrawApplyDetaiList());
                // A page holds up to 20 rows. A shorter page is the last one, so pull-up is turned
                // off; a full page moves pageIndex on. Example: 20 rows and then 7 rows take
                // pageIndex from 1 to 2, where it stays.
                if (withdrawDetailBean.getWithdrawApplyDetaiList().size() < 20) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    pageIndex++;
                }
            } else {
                // A missing or empty page adds no rows, and the refresh is still completed.
                listView.onRefreshComplete();
            }
            refreshAdapter();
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
    public void showWithdrawDetailError(String error) {
        loading = false;
        listView.onRefreshComplete();
        emptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * The summary values arrive already formatted as strings; only the currency unit is appended.
     */
    private void showDetail(WithdrawDetailBean withdrawDetailBean) {
        payAmountTx.setText(withdrawDetailBean.getWithdrawAmountStr() + "元");
        pointsTx.setText(withdrawDetailBean.getCounterFeeStr() + "元");
        arrivalTx.setText(withdrawDetailBean.getActualAmountStr() + "元");
        stateTx.setText(withdrawDetailBean.getStatusDesc());

    }

    private void initTitleBar() {
        commonTitleBar.setText("提现详情");
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            // This screen has no right-hand title action.
            @Override
            public void onRightActionClicked() {

            }
        });
    }

    /**
     * Pull down restarts from page 1. Pull up appends the next page.
     */
    private void initListView() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDetails(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDetails(true);
            }
        });
    }

    /**
     * Shows or hides the placeholder depending on whether details has rows. It then creates the
     * adapter once, or notifies the existing one of changes.
     */
    private void refreshAdapter() {
        if (details == null || details.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new UniversalAdapter<WithdrawDetailListBean>(this, details, R.layout.with_details_listview_item) {
                @Override
                public void convert(ViewHoder holder, WithdrawDetailListBean withdrawDetailListBean, int position) {
                    RelativeLayout handleTimeStr_layout = holder.getView(R.id.handleTimeStr_layout);
                    RelativeLayout failReason_layout = holder.getView(R.id.failReason_layout);
                    View views = holder.getView(R.id.views);
                    // The divider view is shown only on the last row.
                    if (details.size() - 1 == position) {
                        views.setVisibility(View.VISIBLE);
                    } else {
                        views.setVisibility(View.GONE);
                    }
                    holder.setText(R.id.payAmountStrTx, "￥" + withdrawDetailListBean.getPayAmountStr());
                    holder.setText(R.id.pointsStrTx, "￥" + withdrawDetailListBean.getCounterFeeStr());
                    holder.setText(R.id.arrivalStrTx, "￥" + withdrawDetailListBean.getActualAmountStr());
                    holder.setText(R.id.payObjectDescTx, withdrawDetailListBean.getPayObjectDesc());
                    holder.setText(R.id.accountnoNameTx, withdrawDetailListBean.getAccountnoName());
                    holder.setText(R.id.bankNameTx, withdrawDetailListBean.getBankName());
                    holder.setText(R.id.openingBankNameTx, withdrawDetailListBean.getOpeningBankName());
                    holder.setText(R.id.openingBankAccountnoTx, withdrawDetailListBean.getOpeningBankAccountno());
                    // Maps the three known handling codes to labels. Any other code sets no text.
                    if ("INIT".equals(withdrawDetailListBean.getHandleStatus())) {
                        holder.setText(R.id.handleStatusTx, "未打款");
                    } else if ("SUCCESS".equals(withdrawDetailListBean.getHandleStatus())) {
                        holder.setText(R.id.handleStatusTx, "打款成功");
                    } else if ("FAIL".equals(withdrawDetailListBean.getHandleStatus())) {
                        holder.setText(R.id.handleStatusTx, "打款失败");
                    }

                    // The time row and the failure row each appear only when their value is
                    // non-empty.
                    if (!TextUtils.isEmpty(withdrawDetailListBean.getHandleTimeStr())) {
                        holder.setText(R.id.handleTimeStrTx, withdrawDetailListBean.getHandleTimeStr());
                        handleTimeStr_layout.setVisibility(View.VISIBLE);
                    } else {
                        handleTimeStr_layout.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(withdrawDetailListBean.getFailReasonTx())) {
                        failReason_layout.setVisibility(View.VISIBLE);
                        holder.setText(R.id.failReasonTx, withdrawDetailListBean.getFailReasonTx());
                    } else {
                        failReason_layout.setVisibility(View.GONE);
                    }
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows orders in a pull-to-refresh list, page by page, and lets the user edit an order's sale
 * remark or move on to LogisticsCompanyActivity. Loading runs one request at a time: loadOrders
 * sets loading and asks the presenter for the current page. The answer comes back through
 * showOrders or hideLoading, which clear the flag and end the refresh animation. showOrders
 * appends rows to the orders list that the adapter also holds, and refreshOrderList switches
 * between the list and the empty view. selectedOrderId links an adapter button click to the
 * editor's result and to showInvoiceResult.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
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
import com.velvolor.app.youcun.been.OrderWholeBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.presenter.InvoiceManagementPresenter;
import com.velvolor.app.youcun.mvp.view.InvoiceManagementView;
import com.velvolor.app.youcun.ui.adapter.InvoiceManageAdapter;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class InvoiceManagementActivity extends MvpActivity<InvoiceManagementPresenter>
        implements InvoiceManagementView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.listview)
    PullToRefreshListView listView;
    @BindView(R.id.choiceBt)
    TextView choiceBt;

    /**
     * The same list object is handed to the adapter, so it is only cleared or appended to, never
     * replaced.
     */
    private List<OrderWholeBean> orders = new ArrayList<>();
    private InvoiceManageAdapter adapter;
    /**
     * Set while a request is in flight. A second loadOrders call is ignored until the answer
     * (showOrders, or hideLoading after a failure) clears it.
     */
    private boolean loading = false;
    /**
     * Next page to ask for. It starts at 1 and grows only after a full page arrives.
     */
    private int page = 1;
    /**
     * Order whose remark is being edited; 0 means none has been picked yet.
     */
    private int selectedOrderId = 0;

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showInvoiceResult(String message, String saleRemark, Boolean deleted) {
        showToast(message);
        // Updates only the first order with the picked id. A delete result empties its remark,
        // otherwise the returned remark replaces it, and then the adapter redraws.
        for (int i = 0; i < orders.size(); i++) {
            if (selectedOrderId == orders.get(i).getOrderId()){
                if (deleted){
                    orders.get(i).setSaleRemark("");
                }else{
                    orders.get(i).setSaleRemark(saleRemark);
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOrders(List<OrderWholeBean> orders) {
        loading = false;
        if(listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        // An empty or null answer leaves page as it was, so the next pull-up asks for the same
        // page again.
        if(orders == null || orders.isEmpty()) {
            listView.onRefreshComplete();
        } else {
            this.orders.addAll(orders);
            // A page of 20 or more rows counts as full. With 20 rows, page moves from 1 to 2 and
            // pulling up stays possible. With 13 rows, the list is limited to pulling down, which
            // ends the paging.
            if(orders.size()<20){
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else{
                page++;
            }
        }
        refreshOrderList();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also after a failed request, so the list can be pulled again.
        loading = false;
        if(listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected InvoiceManagementPresenter createPresenter() {
        return createInvoicePresenter();
    }

    protected InvoiceManagementPresenter createInvoicePresenter() {
        return new InvoiceManagementPresenter(this,this);
    }

    /**
     * isNext true appends the next page; false resets to page 1 and empties the list first.
     */
    private void loadOrders(boolean isNext){
        if(loading) {
            return;
        }
        loading = true;
        // A reload empties the list in place and redraws before the request goes out, so the old
        // rows are gone while page 1 loads.
        if(!isNext){
            page = 1;
            orders.clear();
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            //重新从第一页请求前先重置刷新模式
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // BOTH turns pulling up back on after a short page has set PULL_FROM_START.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        presenter.loadOrders(page);
    }
    /**
     * 下拉刷新与上拉加载
     */
    private void initPullToRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadOrders(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadOrders(true);
            }
        });
    }

    private void refreshOrderList() {
        if(orders == null || orders.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        if(adapter == null){
            adapter = new InvoiceManageAdapter(this, orders);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        // The button listener is set anew on every refresh. A click stores the order id and opens
        // the editor with the order's current remark under request code 105.
        adapter.setButtonListener(new InvoiceManageAdapter.ButtonOnClick() {
            @Override
            public void onButtonClick(OrderWholeBean bean) {
                selectedOrderId = bean.getOrderId();
                Intent intent = new Intent(InvoiceManagementActivity.this, EditRemarksActivity.class);
                intent.putExtra("content", bean.getSaleRemark());
                intent.putExtra("title", "编辑备注");
                startActivityForResult(intent, 105);
            }
        });
    }

    private void initTitleBar() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and results without extras, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 100:
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        String showErro = bundle.getString("showErro");
                        // From the logistics screen, a showErro of "504" closes this screen; any
                        // other value, or none, reloads from page 1.
                        if (!TextUtils.isEmpty(showErro) && "504".equals(showErro)){
                            finish();
                        }else{
                            loadOrders(false);
                        }
                    }
                    break;
                case 105:
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        String saleRemark = bundle.getString("content");
                        boolean delete = bundle.getBoolean("delete");
                        // A non-empty remark is sent only when an order was picked and NetUtil
                        // does not report the network unavailable; otherwise it is dropped without
                        // a message. The delete flag goes to the presenter, and the outcome
                        // returns through showInvoiceResult.
                        if (saleRemark!=null&&!TextUtils.isEmpty(saleRemark)){
                            if (selectedOrderId != 0) {
                                if (!NetUtil.isNetworkUnavailable()){
                                    presenter.saveSaleRemark(String.valueOf(selectedOrderId), saleRemark, delete);
                                }
                            }
                        }else{
                            showToast("备注内容为空，保存失败");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_manage_activity);
        ButterKnife.bind(this);
        initTitleBar();
        initPullToRefresh();
        // The first load runs after the pull listeners are set and resets to page 1.
        loadOrders(false);
        choiceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logistics selection opens only when at least one order is listed.
                if (orders ==null||orders.isEmpty()){
                    showToast("无可发货订单");
                    return;
                }
                Intent intent = new Intent(InvoiceManagementActivity.this, LogisticsCompanyActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }
}

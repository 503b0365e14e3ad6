/*
 * Shows the shipping records of one order in a pull-to-refresh list, loaded page by page through
 * ShippingRecordPresenter, and lets a record be voided. onCreate and onNewIntent read the order
 * extras, set up the title bar and list, and start a fresh load. The presenter reports back
 * through showRecords, showRecordError and hideRecordLoading, which all clear the loading flag and
 * end the refresh. A confirmed void removes the record from the local list and posts
 * CancellationOfShipmentEvent(0); an incoming event with count 1 reloads from page 1. The back
 * button and the back key both post the count-0 event and finish.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.RecordDetailListBean;
import com.velvolor.app.youcun.been.ShippingRecordBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.CancellationOfShipmentEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.ShippingRecordPresenter;
import com.velvolor.app.youcun.mvp.view.ShippingRecordView;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShippingRecordActivity extends MvpActivity implements ShippingRecordView{

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.listview)
    PullToRefreshListView listView;
    private String orderNo;
    /**
     * Defaults to 0 when the extra is absent.
     */
    private int orderId;
    private String statusDesc;
    /**
     * When true, the title bar's right action is hidden and will not open DeliverGoodsActivity.
     */
    private boolean isAgent;
    /**
     * Passed to the adapter as its data; loadRecords, showRecords and removeRecord change it in
     * place and then notify or refresh the list.
     */
    private List<ShippingRecordBean> records = new ArrayList<>();
    private UniversalAdapter<ShippingRecordBean> adapter;
    private boolean loading = false;
    /**
     * 1-based page to request next; reset to 1 on a fresh load and advanced by showRecords only
     * after a full page of 20.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipping_record_activity);
        unbinder = ButterKnife.bind(this);
        // Needed for onEvent to receive CancellationOfShipmentEvent; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Runs after binding because the init methods and loadRecords use the bound views.
        loadFromIntent(getIntent());
    }
    private void loadFromIntent(Intent intent) {
        if (intent != null){
            // Extras are read from getIntent(), not the parameter; the two are the same here
            // because onNewIntent calls setIntent first.
            orderNo = getIntent().getStringExtra("orderNo");
            orderId=getIntent().getIntExtra("orderId",0);
            statusDesc=getIntent().getStringExtra("statusDesc");
            isAgent = getIntent().getBooleanExtra("isAgent", false);
            // The extras must be read before these calls, since initTitleBar checks isAgent and
            // the load sends orderNo.
            initTitleBar();
            initListView();
            loadRecords(false);
        }
    }
    /**
     * Cancel does nothing; confirm asks the presenter to void the shipment, and the result arrives
     * in onShipmentCancelled.
     */
    private void showCancelDialog(final Integer id) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.showDialog("确定作废?", "取消", "确定");
        myAlertDialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                ((ShippingRecordPresenter) presenter).cancelShipment(id);
            }
        });
    }
    /**
     * The loading flag lets only one request run at a time. showRecords, showRecordError and
     * hideRecordLoading, which also ends a failed request, clear it.
     */
    private void loadRecords(boolean loadMore) {
        if(loading) return;
        loading = true;
        // A fresh load empties the list and notifies at once, so old rows are not shown while the
        // request runs.
        if(!loadMore){
            page = 1;
            records.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Restores pull-up, which showRecords switches off after a short page.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        ((ShippingRecordPresenter) presenter).loadShippingRecords(orderNo, page);
    }
    /**
     * Removes the first record whose id matches, then refreshes, so removing the last record shows
     * the empty view. For example, ids [5, 7] with id 7 leave [5].
     */
    private void removeRecord(int id){
        for(ShippingRecordBean record : records){
            if(id == record.getId()){
                records.remove(record);
                // Leaving the loop right after the removal avoids advancing the iterator over a
                // list that changed during the for-each loop.
                break;
            }
        }

        refreshList();
    }




    private void initTitleBar() {
        if(isAgent){
            commonTitleBar.setRightActionVisible(false);
        }
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                // This activity ignores count 0 in onEvent, so the post only informs other
                // subscribers.
                EventBus.getDefault().post(new CancellationOfShipmentEvent(0));
                finish();
            }

            @Override
            public void onRightActionClicked() {
                if(!isAgent){
                    // Forwards this order's number, id and status text to the delivery screen.
                    Intent intent = new Intent(ShippingRecordActivity.this, DeliverGoodsActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("statusDesc",statusDesc);
                    startActivity(intent);
                }

            }
        });
    }
    private void initListView() {
        // Pulling down starts a fresh load from page 1; pulling up requests the next page.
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

    /**
     * Toggles between the empty view and the list based on records. It then creates the adapter on
     * the first call and only notifies it on later calls.
     */
    private void refreshList() {
        if (records == null || records.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        if (adapter == null) {
            // convert fills one record row: the logistics name, number and time, one child view
            // per detail entry, and a void action that depends on the order type and status.
            adapter = new UniversalAdapter<ShippingRecordBean>(this, records, R.layout.shipping_record_item) {
                @Override
                public void convert(ViewHoder hoder, final ShippingRecordBean bean, int position) {

                    LinearLayout addlayout = hoder.getView(R.id.addlayout);
                    TextView logistic_companyTx = hoder.getView(R.id.logistic_companyTx);
                    TextView odd_numbersTx = hoder.getView(R.id.odd_numbersTx);
                    TextView timeTx = hoder.getView(R.id.timeTx);
                    TextView logisticsTx = hoder.getView(R.id.logisticsTx);
                    TextView cancelTx = hoder.getView(R.id.cancelTx);
                    logistic_companyTx.setText("物流公司：" + bean.getLogisticsName());
                    odd_numbersTx.setText("物流单号：" +bean.getLogisticsNo());
                    timeTx.setText(bean.getDeliveryTime());
                    //发货商品明细
                    addlayout.removeAllViews();
                    // addlayout was emptied just above because a reused row still holds the
                    // previous record's detail views. One record_addlayout_item is then added for
                    // each detail entry.
                    List<RecordDetailListBean> beans = bean.getDetailList();
                    int size = beans.size();
                    for (int i = 0; i < size; i++) {

                        View view = LayoutInflater.from(ShippingRecordActivity.this).inflate(R.layout.record_addlayout_item, null);
                        TextView orderNameTx = (TextView) view.findViewById(R.id.nameTx);
                        TextView flavourTx = (TextView) view.findViewById(R.id.flavourTx);
                        TextView sendNumTx = (TextView) view.findViewById(R.id.moneyTx);
                        addlayout.addView(view);
                        orderNameTx.setText(beans.get(i).getProductName());
                        flavourTx.setText(beans.get(i).getProductSkuInfo());
                        sendNumTx.setText("发货数："+beans.get(i).getSendNum());
                    }
                    //查看物流
                    logisticsTx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ShippingRecordActivity.this, CheckLogisticsActivity.class);
                            // CheckLogisticsActivity receives the record id as the "id" extra.
                            intent.putExtra("id", bean.getId());
                            startActivity(intent);
                        }
                    });
                    //作废
                    if("PROXY".equals(bean.getOrderType())){
                        // A reused row may still carry an earlier record's void listener, so each
                        // hidden case installs an empty listener to replace it.
                        cancelTx.setVisibility(View.GONE);
                        cancelTx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }else {
                        // The void action is also hidden when the order's status text equals
                        // "已完成".
                        if("已完成".equals(statusDesc)){
                            cancelTx.setVisibility(View.GONE);
                            cancelTx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }else {
                            // Visible, and bound to this row's record id through showCancelDialog.
                            cancelTx.setVisibility(View.VISIBLE);
                            cancelTx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCancelDialog(bean.getId());
                                }
                            });
                        }
                    }

                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRecordLoading() {
        showLoading();
    }

    @Override
    public void showRecordError(String message) {
        // Unlike showRecords, this does not call refreshList. Records already shown stay in the
        // adapter while the empty view is made visible.
        showToast(message);
        loading = false;
        listView.onRefreshComplete();
        emptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onShipmentCancelled(String message, Integer id) {
        showToast(message);
        // The list is updated locally by id instead of being reloaded from the server.
        ShippingRecordActivity.this.removeRecord(id);
        EventBus.getDefault().post(new CancellationOfShipmentEvent(0));
    }

    @Override
    public void showRecords(List<ShippingRecordBean> records) {
        // With a full page of 20 records, page goes from 1 to 2 and both pull directions stay on.
        // With 12 records, page is unchanged and the mode drops to pull-from-start, so pull-up
        // stops. A null or empty result adds nothing.
        loading = false;
        if(listView.isRefreshing()){
            listView.onRefreshComplete();
        }

        if(records == null || records.isEmpty()){
            listView.onRefreshComplete();
        }else {
            this.records.addAll(records);

            if(records.size() < 20){
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else {
                page++;
            }

        }

       // Runs in every case so the empty view matches records.
       this.refreshList();
    }

    @Override
    public void hideRecordLoading() {
        hideLoading();
        // Clears the flag even when no records callback arrives, so the next pull can start a
        // load.
        loading = false;
        if(listView.isRefreshing()){
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showRecordMessage(String message) {
        showToast(message);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The ShippingRecordPresenter returned here is what the presenter casts elsewhere rely on.
        return createShippingRecordPresenter();
    }

    protected ShippingRecordPresenter createShippingRecordPresenter() {
        // 初始化Presenter
        return new ShippingRecordPresenter(this, this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown so no further events reach this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe
    public void onEvent(CancellationOfShipmentEvent event) {
        // Only count 1 triggers a reload; null events and count 0, including this activity's own
        // posts, are ignored.
        if(event != null && event.getCancelCount() == 1){
            loadRecords(false);
        }
    }

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
        // The back key behaves like the title bar's back button: it posts the count-0 event and
        // finishes.
        case KeyEvent.KEYCODE_BACK:
        EventBus.getDefault().post(new CancellationOfShipmentEvent(0));
         finish();
        break;
default:break;
        }

        return false;
        }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent. loadFromIntent then reruns the setup
        // and a fresh load, which is skipped if a request is still running.
        setIntent(intent);
        loadFromIntent(getIntent());
    }
}

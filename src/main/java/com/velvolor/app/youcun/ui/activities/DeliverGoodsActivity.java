/*
 * Lists an order's rows still awaiting shipment and lets the user choose how many of each to send.
 * handleIntent runs from onCreate or onNewIntent. It stores the order number, id and status, wires
 * the title bar and asks DeliverGoodsPresenter to load the order; the reply arrives in
 * showDeliverGoods and fills waitSendOrderList. Tapping holdTx checks each row's send quantity and
 * copies the positive ones into sendList. After a confirm dialog it opens
 * DeliveryLogisticsActivity with request code 101, and a RESULT_OK return reloads the list.
 * EventBus registration spans onCreate to onDestroy, so CancellationOfShipmentEvent can trigger a
 * reload.
 */
package com.velvolor.app.youcun.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DeliverGoodsBean;
import com.velvolor.app.youcun.been.SendGoodsDetailDto;
import com.velvolor.app.youcun.been.WaitSendOrderListBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.CancellationOfShipmentEvent;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.DeliverGoodsPresenter;
import com.velvolor.app.youcun.mvp.view.DeliverGoodsView;
import com.velvolor.app.youcun.ui.adapter.DeliverGoodsAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeliverGoodsActivity extends MvpActivity implements View.OnClickListener, DeliverGoodsView {

    private String statusDesc;
    private String orderNo;
    private int orderId;

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.holdTx)
    TextView holdTx;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;


    /**
     * Passed to DeliverGoodsAdapter when it is created. After that it is only cleared and appended
     * to, never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<WaitSendOrderListBean> waitSendOrderList = new ArrayList<>();
    /**
     * Rebuilt on every holdTx tap from the rows with a positive send quantity, then passed to
     * DeliveryLogisticsActivity as the sendList extra.
     */
    private ArrayList<SendGoodsDetailDto> sendList = new ArrayList<>();
    private DeliverGoodsBean deliverGoodsBean;

    private DeliverGoodsAdapter adapter;

    private boolean valid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delive_goods_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            orderNo = getIntent().getStringExtra("orderNo");
            // orderId falls back to 0 when the extra is absent.
            orderId = getIntent().getIntExtra("orderId", 0);
            statusDesc = getIntent().getStringExtra("statusDesc");
            setupTitleBar();
            requestOrderDetail();
        }
    }

    private void requestOrderDetail() {
        // Nothing is requested when orderNo is null or empty, so the current rows stay as they
        // are.
        if (!TextUtils.isEmpty(orderNo)) {
            // Cleared first because showDeliverGoods appends with addAll; without this a reload
            // would show every row twice.
            waitSendOrderList.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            ((DeliverGoodsPresenter) presenter).loadDeliverGoods(orderNo);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because handleIntent reads getIntent(); otherwise it would see
        // the extras of the first launch.
        setIntent(intent);
        handleIntent(getIntent());
    }

    private void setupTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                // Count 1 is ignored by this activity's own onEvent, which reloads only on 0.
                EventBus.getDefault().post(new CancellationOfShipmentEvent(1));
                finish();
            }

            @Override
            public void onRightActionClicked() {
                // Forwards the same three extras this screen received.
                Intent intent = new Intent(DeliverGoodsActivity.this, ShippingRecordActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderId", orderId);
                intent.putExtra("statusDesc", statusDesc);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) { //resultCode为回传的标记，我在B中回传的是RESULT_OK
            switch (requestCode) {
                // Same code as startActivityForResult in confirmShipping.
                // DeliveryLogisticsActivity returns RESULT_OK from onGoodsSent, and the remaining
                // rows are then reloaded here.
                case 101:
                    requestOrderDetail();
                    break;
            }
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.holdTx: //发货
                //构建配送数据
                sendList.clear();
                valid = true;
                int size = waitSendOrderList.size();
                for (int i = 0; i < size; i++) {
                    // Rows with a send quantity of zero or less are skipped, not rejected.
                    if (waitSendOrderList.get(i).getSendNum() > 0) {
                        // Example: productQuantity 10 and alreadySendCount 4 allow at most 6. A
                        // sendNum of 7 shows the toast and returns, leaving sendList with only the
                        // earlier rows and opening no dialog.
                        if (waitSendOrderList.get(i).getSendNum() > waitSendOrderList.get(i).getProductQuantity() - waitSendOrderList.get(i).getAlreadySendCount()) {
                            showToast("发货数量不能大于未发货数量");
                            valid = false;
                            return;
                        }
                        SendGoodsDetailDto sendGoodsDetailDto = new SendGoodsDetailDto();
                        sendGoodsDetailDto.setOrderDetailId(waitSendOrderList.get(i).getOrderDetailId());
                        sendGoodsDetailDto.setProductName(waitSendOrderList.get(i).getProductName());
                        sendGoodsDetailDto.setSendNum(waitSendOrderList.get(i).getSendNum());
                        sendList.add(sendGoodsDetailDto);
                        valid = true;
                    }
                }
                if (valid) {
                    // If every row had sendNum 0, sendList is empty and the user is asked for
                    // quantities instead of being shown the dialog.
                    if (sendList != null && !sendList.isEmpty())
                        confirmShipping(this, "确认发货？");
                    else
                        showToast("请输入发货数量");
                }
                break;
        }
    }

    private void refreshListView() {
        // With no rows, emptyView is shown and registered with the ListView, which then hides
        // itself while its adapter is empty.
        if (waitSendOrderList == null || waitSendOrderList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listview.setEmptyView(emptyView);
        } else {
            listview.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The adapter is built on the first response and reused afterwards.
        if (adapter == null) {
            adapter = new DeliverGoodsAdapter(this, waitSendOrderList);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDeliverGoods(DeliverGoodsBean deliverGoodsBeans) {
        if (deliverGoodsBeans != null) {
            // Kept for its logistics list, which confirmShipping passes on. An empty list still
            // reaches refreshListView so that emptyView shows.
            deliverGoodsBean = deliverGoodsBeans;
            // Non-empty rows are appended. A null or empty list means nothing is left to send, so
            // two RefreshEvents are posted for other subscribers.
            if (deliverGoodsBean.getWaitSendOrderList() != null && !deliverGoodsBean.getWaitSendOrderList().isEmpty())
                waitSendOrderList.addAll(deliverGoodsBean.getWaitSendOrderList());
            else {
                //发完货自动刷新待发货 已发货
                EventBus.getDefault().post(new RefreshEvent(3, 0));
                EventBus.getDefault().post(new RefreshEvent(4, 0));
            }
            refreshListView();
        }
    }

    /**
     * 物流方式以及发送商品数量数据回显
     */
    public void confirmShipping(final Activity activity, String title) {
        // The activity parameter only serves as the Intent context; the dialog itself is built on
        // this activity.
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.showDialog(title, "取消", "确定");
        myAlertDialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(activity, DeliveryLogisticsActivity.class);
                intent.putExtra("orderNo", orderNo);
                // deliverGoodsBean is set only in showDeliverGoods. A non-empty sendList needs
                // loaded rows, so the bean is already present whenever this dialog can appear.
                intent.putParcelableArrayListExtra("logisticsWayList", (ArrayList<? extends Parcelable>) deliverGoodsBean.getLogisticsWayList());
                intent.putParcelableArrayListExtra("sendList", sendList);
                intent.putExtra("orderId", orderId);
                // 101 is the request code that onActivityResult matches.
                startActivityForResult(intent, 101);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the title bar back button: it posts the cancel
        // event with count 1 and finishes.
        if (keyCode == event.KEYCODE_BACK) {
            EventBus.getDefault().post(new CancellationOfShipmentEvent(1));
            finish();
        }
        return false;
    }


    @Override
    public void showMessage(String error) {
        showToast(error);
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
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 取消配送回调事件
     */
    @Subscribe
    public void onEvent(CancellationOfShipmentEvent cancellationOfShipmentEvent) {
        if (cancellationOfShipmentEvent != null) {
            // Only a count of 0 reloads the rows, by the same clear-then-load steps as
            // requestOrderDetail. The count-1 events this activity posts are ignored here.
            if (cancellationOfShipmentEvent.getCancelCount() == 0) {
                //重新加载待发货列表
                waitSendOrderList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                ((DeliverGoodsPresenter) presenter).loadDeliverGoods(orderNo);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDeliverGoodsPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply a different presenter; createPresenter
     * delegates here.
     */
    protected DeliverGoodsPresenter createDeliverGoodsPresenter() {
        return new DeliverGoodsPresenter(this, this);
    }

}

/*
 * Shows one refund application to the seller and lets the seller agree to it, refuse it or open
 * its processing record. onCreate reads the refund number from the launching intent and asks the
 * presenter for the detail. The presenter answers through the RefundOrderDetailView callbacks,
 * where showRefundOrderDetail stores the result in refundOrderDetail and showRefundDetail fills
 * the screen and picks the actions by refund status. Agreeing either submits at once or first
 * loads a refund share, shows it in a dialog and submits with an apportionment list on confirm. A
 * handled refund, or a RefreshEvent with type and title 3, reloads the detail.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ApportionmentListBean;
import com.velvolor.app.youcun.been.DetailSplitListBean;
import com.velvolor.app.youcun.been.ProcessListBean;
import com.velvolor.app.youcun.been.RefundOrderDetailBean;
import com.velvolor.app.youcun.been.RefundReturnBean;
import com.velvolor.app.youcun.been.RefundReturnBeans;
import com.velvolor.app.youcun.been.RefundShareBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.RefundOrderDetailPresenter;
import com.velvolor.app.youcun.mvp.view.RefundOrderDetailView;
import com.velvolor.app.youcun.ui.widget.RefundShareDialog;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RefundProcessingActivity extends MvpActivity implements View.OnClickListener, RefundOrderDetailView {
    @BindView(R.id.agreeBt)
    TextView agreeBt;
    @BindView(R.id.refuseBt)
    TextView refuseBt;
    @BindView(R.id.adas)
    LinearLayout adas;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.telephoneTx)
    TextView telephoneTx;
    @BindView(R.id.moneyTx)
    TextView moneyTx;
    @BindView(R.id.reasonTx)
    TextView reasonTx;
    @BindView(R.id.numberTx)
    TextView numberTx;
    @BindView(R.id.timeTx)
    TextView timeTx;
    @BindView(R.id.record_layout)
    LinearLayout recordLayout;
    @BindView(R.id.count_down_Tx)
    TextView countDownTx;
    @BindView(R.id.titleNameTx)
    TextView titleNameTx;
    @BindView(R.id.titlekeyTx)
    TextView titlekeyTx;
    @BindView(R.id.titleValueTx)
    TextView titleValueTx;
    @BindView(R.id.titleLayout1)
    LinearLayout titleLayout1;
    @BindView(R.id.titleLayout2)
    LinearLayout titleLayout2;
    @BindView(R.id.count_View)
    View countView;
    @BindView(R.id.count_layout)
    LinearLayout countLayout;
    @BindView(R.id.orderTypeTx)
    TextView orderTypeTx;
    @BindView(R.id.count_down_Tx1)
    TextView countDownTx1;
    @BindView(R.id.count_down_Tx3)
    TextView countDownTx3;
    @BindView(R.id.orderNoTx)
    TextView orderNoTx;

    /**
     * Taken from the intent extra refundNo and passed to the presenter on every reload. It is null
     * if the launching intent carried no such extra.
     */
    private String refundNo;
    /**
     * Holds the latest detail from the presenter and stays null until the first non-null result
     * arrives, which is why the record click checks it. The agree and submit paths read it when
     * they run, so they use the newest load and not the one their listener was built from.
     */
    private RefundOrderDetailBean refundOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the binder looks up every field id in the
        // content view.
        setContentView(R.layout.refund_processing_activity);
        // Binding must come before initView, which uses the bound fields right away.
        unbinder = ButterKnife.bind(this);
        // Registering here lets onEvent trigger reloads; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        refundNo = getIntent().getStringExtra("refundNo");
        MyLog.logWarning("myy", "");
        initView();
        // The screen is filled only when the presenter calls showRefundOrderDetail back with a
        // non-null result.
        refreshDetail();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering further
        // RefreshEvents to the finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus 推送订阅指定类型消息处理事件，类型与目标均为 3 时重新加载详情
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event != null) {
            // Both values must match, so an event with type 3 and title 1 is ignored.
            if (event.getType() == 3 && event.getTitle() == 3) {
                refreshDetail();
            }
        }
    }

    /**
     * The cast relies on newPresenter returning a RefundOrderDetailPresenter. Each call requests
     * the detail for refundNo again.
     */
    private void refreshDetail() {
        ((RefundOrderDetailPresenter) this.presenter).loadRefundOrderDetail(refundNo);
    }

    //初始化view及listener
    private void initView() {
        // Back finishes the activity, and the right action does nothing.
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                RefundProcessingActivity.this.finish();
            }

            @Override
            public void onRightActionClicked() {
            }
        });
        // refuseBt and agreeBt also get this activity as their listener, but onClick has no case
        // for them. They do nothing until showRefundDetail replaces these listeners for a pending
        // status.
        recordLayout.setOnClickListener(this);
        refuseBt.setOnClickListener(this);
        agreeBt.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A subclass can override this to supply a different presenter, but every cast of presenter in
     * this class requires a RefundOrderDetailPresenter.
     */
    protected RefundOrderDetailPresenter newPresenter() {
        return new RefundOrderDetailPresenter(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_layout:
                // Before the first detail arrives the tap is ignored. After that, RecordActivity
                // receives the process list under the key processList.
                if (refundOrderDetail != null) {
                    Intent intent = new Intent(this, RecordActivity.class);
                    intent.putParcelableArrayListExtra("processList", refundOrderDetail.getProcessList());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showRefundOrderDetail(RefundOrderDetailBean data) {
        // A null result is ignored, leaving the previous detail and screen in place.
        if (data != null) {
            // It is stored before rendering because showRefundDetail and several click listeners
            // read refundOrderDetail as well as their own argument.
            refundOrderDetail = data;
            showRefundDetail(refundOrderDetail);
        }
    }

    @Override
    public void showRefundShare(RefundShareBean data) {
        // Reached after an agree tap in a refund-only or WRITE_LOGISTICS state requests the share.
        // A null share opens no dialog.
        if (data != null) {
            showRefundShareDialog(data);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onSubmitFailed(String error) {
        showToast(error);
    }

    @Override
    public void onRefundHandled(String message) {
        showToast(message);
        // After a submit succeeds, the detail is reloaded so the status and buttons follow the
        // server's new state, and then three refresh events are broadcast to other subscribers.
        refreshDetail();
        EventBus.getDefault().post(new RefreshEvent(0, 1));
        EventBus.getDefault().post(new RefreshEvent(1, 1));
        EventBus.getDefault().post(new RefreshEvent(2, 1));
    }

    @Override
    public void onLoadFailed(String error) {
        showToast(error);
    }

    @Override
    public void onShareLoadFailed(String error) {
        showToast(error);
    }

    //根据退款类型展示
    private void showRefundDetail(final RefundOrderDetailBean detailBean) {
        // Here the return flag only sets the order-type label; it is checked again below for the
        // pending status.
        if (detailBean.isReturnGoodsFlag()) {
            //退款退货
            orderTypeTx.setText("退款退货");
        } else {
            //仅退款
            orderTypeTx.setText("仅退款");
        }
        telephoneTx.setText(detailBean.getBuyerPhone());
        // The fee is concatenated with the suffix 元, so a fee that prints as 25.5 shows as 25.5元.
        moneyTx.setText(detailBean.getRefundFee() + "元");
        reasonTx.setText(detailBean.getRefundReason());
        numberTx.setText(detailBean.getRefundNo());
        timeTx.setText(detailBean.getCreateTime());
        // This reads refundOrderDetail rather than detailBean; the two are the same object when
        // called from showRefundOrderDetail, the only caller.
        titleNameTx.setText(refundOrderDetail.getRefundStatusDes());
        orderNoTx.setText(detailBean.getOrderNo());

        // The listener is replaced on every render and captures this render's detailBean, so it
        // opens OrderTakebackActivity for the order number currently shown.
        orderNoTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RefundProcessingActivity.this, OrderTakebackActivity.class);
                intent.putExtra("orderNo", detailBean.getOrderNo());
                startActivity(intent);
            }
        });

        // The status decides the panels and actions. WAIT_SELLER_CONFIRM and WRITE_LOGISTICS show
        // the countdown and both buttons, while SELLER_REFUSED shows at most the buyer's countdown
        // and the reject reason. Any other status, including null, hides them all.
        if ("WAIT_SELLER_CONFIRM".equals(detailBean.getRefundStatus())) {
            //等待卖家处理
            countLayout.setVisibility(View.VISIBLE);
            countDownTx1.setText("若您在");
            countDownTx3.setText("内未处理，则视为默认同意退款申请");
            // A return request is agreed by submitting directly, whereas a refund-only request
            // goes through the share dialog first.
            if (detailBean.isReturnGoodsFlag()) {
                //退货退款
                countDownTx.setText(detailBean.getAutoLastEndTime());
                titleLayout1.setVisibility(View.VISIBLE);
                titleLayout2.setVisibility(View.VISIBLE);
                countView.setVisibility(View.VISIBLE);
                refuseBt.setText("拒绝退货申请");
                agreeBt.setText("发送卖家地址");
                adas.setVisibility(View.VISIBLE);
                views.setVisibility(View.VISIBLE);
                refuseBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RefundProcessingActivity.this, RefusedRefundActivity.class);
                        // The whole detail is passed to RefusedRefundActivity as an extra, so
                        // RefundOrderDetailBean has to be Serializable or Parcelable for putExtra
                        // to accept it.
                        intent.putExtra("RefundOrderDetailBean", detailBean);
                        startActivity(intent);
                    }
                });
                agreeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing to a return builds the request from refundOrderDetail at tap
                        // time and sends null as the apportionment list, unlike
                        // submitRefundWithApportion.
                        RefundReturnBeans refundReturnBeans = new RefundReturnBeans();
                        refundReturnBeans.setRefundApplyId(refundOrderDetail.getRefundApplyId());
                        refundReturnBeans.setVersion(refundOrderDetail.getVersion());
                        refundReturnBeans.setIsAgree("yes");
                        String json = new Gson().toJson(refundReturnBeans);
                        ((RefundOrderDetailPresenter) presenter).submitRefund(json, null);
                    }
                });
            } else {
                //仅退款
                countDownTx.setText(detailBean.getAutoLastEndTime());
                titleLayout1.setVisibility(View.VISIBLE);
                titleLayout2.setVisibility(View.VISIBLE);
                countView.setVisibility(View.VISIBLE);
                refuseBt.setText("拒绝退款申请");
                agreeBt.setText("同意买家退款");
                adas.setVisibility(View.VISIBLE);
                views.setVisibility(View.VISIBLE);
                refuseBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RefundProcessingActivity.this, RefusedRefundActivity.class);
                        intent.putExtra("RefundOrderDetailBean", detailBean);
                        startActivity(intent);
                    }
                });
                // Agree does not submit yet: it loads the refund share, and showRefundShare opens
                // the dialog whose confirm button submits.
                agreeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RefundOrderDetailPresenter) presenter).loadRefundShare(detailBean.getRefundNo());
                    }
                });
            }
        } else if ("WRITE_LOGISTICS".equals(detailBean.getRefundStatus())) {
            //等待买家填写物流
            countDownTx.setText(detailBean.getAutoLastEndTime());
            // This shows the same countdown text and actions as a pending refund-only request, so
            // agree again goes through the share dialog.
            titleLayout1.setVisibility(View.VISIBLE);
            titleLayout2.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
            countLayout.setVisibility(View.VISIBLE);
            countDownTx1.setText("若您在");
            countDownTx3.setText("内未处理，则视为默认同意退款申请");
            refuseBt.setText("拒绝退款申请");
            agreeBt.setText("同意买家退款");
            adas.setVisibility(View.VISIBLE);
            views.setVisibility(View.VISIBLE);
            refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RefundProcessingActivity.this, RefusedRefundActivity.class);
                    intent.putExtra("RefundOrderDetailBean", detailBean);
                    startActivity(intent);
                }
            });
            agreeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RefundOrderDetailPresenter) presenter).loadRefundShare(detailBean.getRefundNo());
                }
            });
        } else if ("SELLER_REFUSED".equals(detailBean.getRefundStatus())) {
            //卖家拒绝
            titleLayout2.setVisibility(View.GONE);
            // Only the last entry of the process list decides what shows. If the seller made that
            // entry, the buyer's countdown runs and the reject reason, if any, is displayed.
            List<ProcessListBean> processList = refundOrderDetail.getProcessList();
            // size holds the last index. With 3 entries it is 2 and entry 2 is read, while an
            // empty list gives -1 and goes straight to hiding the action area.
            int size = processList.size() - 1;
            if (size >= 0) {
                ProcessListBean processListBean = processList.get(processList.size() - 1);

                if ("SELLER".equals(processListBean.getOperateObject())) {
                    countView.setVisibility(View.VISIBLE);
                    countLayout.setVisibility(View.VISIBLE);
                    countDownTx1.setText("若买家");
                    countDownTx3.setText("内未处理，则本次退款申请将关闭");
                    countDownTx.setText(detailBean.getAutoLastEndTime());
                    // With an empty reason, titleLayout1 is left untouched and keeps whatever
                    // visibility an earlier render gave it.
                    if (!TextUtils.isEmpty(processListBean.getRefundRejectReason())) {
                        titleLayout1.setVisibility(View.VISIBLE);
                        titlekeyTx.setText("拒绝理由：");
                        titleValueTx.setText(processListBean.getRefundRejectReason());
                    }
                } else {
                    countView.setVisibility(View.GONE);
                    countLayout.setVisibility(View.GONE);
                    titleLayout1.setVisibility(View.GONE);
                }
            }
            // A refused request never shows the agree and refuse actions.
            adas.setVisibility(View.GONE);
            views.setVisibility(View.GONE);
        } else {
            // Any status not matched above hides the countdown, both title rows and the action
            // area.
            countView.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);
            titleLayout1.setVisibility(View.GONE);
            titleLayout2.setVisibility(View.GONE);
            adas.setVisibility(View.GONE);
            views.setVisibility(View.GONE);
        }
    }

    //退款分摊弹出框事件处理
    public void showRefundShareDialog(RefundShareBean data) {
        // A new dialog is created for every share result. Its confirm passes the shown share data
        // to submitRefundWithApportion, and cancel does nothing.
        RefundShareDialog refundShareDialog = new RefundShareDialog(this);
        refundShareDialog.showRefundShare(data, "取消", "确定");
        refundShareDialog.setListener(new RefundShareDialog.DialogOnclick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(RefundShareBean data1) {
                submitRefundWithApportion(data1);
            }
        });
    }

    /**
     * Builds two JSON payloads from the confirmed share: the agree request carrying the supplier
     * and distributor fees, and an apportionment list. The list has one entry per detail split
     * plus a final DISTRIBUTOR entry, so two splits give three entries.
     */
    private void submitRefundWithApportion(RefundShareBean data1) {
        //提交数据进行退款
        RefundReturnBean refundReturnBean = new RefundReturnBean();
        refundReturnBean.setRefundApplyId(refundOrderDetail.getRefundApplyId());
        refundReturnBean.setVersion(refundOrderDetail.getVersion());
        refundReturnBean.setIsAgree("yes");
        refundReturnBean.setSupplierRefundFee(data1.getSupplierRefundFee());
        refundReturnBean.setDistributorRefundFee(data1.getDistributorRefundFee());
        String refundJson = new Gson().toJson(refundReturnBean);

        // Each split is copied field by field, with its object, id, name and amount becoming the
        // apportionment object, id, name and fee.
        List<ApportionmentListBean> apportionmentListBeans = new ArrayList<>();
        List<DetailSplitListBean> detailSplitListBeans = data1.getDetailSplitList();
        for (int i = 0; i < detailSplitListBeans.size(); i++) {
            ApportionmentListBean bean = new ApportionmentListBean();
            bean.setApportionmentObject(detailSplitListBeans.get(i).getSplitObject());
            bean.setApportionmentObjectId(detailSplitListBeans.get(i).getSplitObjectId());
            bean.setApportionmentObjectName(detailSplitListBeans.get(i).getSplitObjectName());
            bean.setApportionmentFee(detailSplitListBeans.get(i).getSplitAmount());
            apportionmentListBeans.add(bean);
        }
        // The distributor entry is always appended after the splits, using the share's distributor
        // shop id and distributor refund fee.
        ApportionmentListBean bean = new ApportionmentListBean();
        bean.setApportionmentObject("DISTRIBUTOR");
        bean.setApportionmentObjectId(data1.getDistributorShopId());
        // A missing shop name is sent as an empty string rather than left null, so the serialized
        // entry still carries the name, since Gson drops null fields by default.
        if (!TextUtils.isEmpty(data1.getDistributorShopName())) {
            bean.setApportionmentObjectName(data1.getDistributorShopName());
        } else {
            bean.setApportionmentObjectName("");
        }
        bean.setApportionmentFee(data1.getDistributorRefundFee());
        apportionmentListBeans.add(bean);
        String apportionList = new Gson().toJson(apportionmentListBeans);
        MyLog.logWarning("myy", "============" + refundJson + "============" + apportionList);
        // The submit happens only when both payloads are non-empty. Unlike the return-goods agree
        // path, this path always sends an apportionment list.
        if (!TextUtils.isEmpty(refundJson) && !TextUtils.isEmpty(apportionList)) {
            ((RefundOrderDetailPresenter) presenter).submitRefund(refundJson, apportionList);
        }
    }

}

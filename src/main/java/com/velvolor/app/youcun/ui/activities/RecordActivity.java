/*
 * Shows the after-sales process records as a list. onCreate inflates the layout, binds the views,
 * reads the record list from the launching intent, and then builds the adapter. For each row, the
 * adapter's convert chooses a bind method from the record's operateObject, and for buyer records
 * also from its operateType, then sets the row background. All bind methods share one row layout
 * with a title, a time, five text lines and a proof-image layout, and they show or hide those
 * parts for each kind of record. The title bar's back action closes the activity.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ProcessListBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.view.AppraiseGoodsImagLayout;

import java.util.ArrayList;

/**
 * 描述：售后流程记录页面
 */
public class RecordActivity extends MvpActivity {

    /**
     * ButterKnife.bind fills these fields in onCreate and the unbinder clears them, so their ids
     * must exist in record_activity.
     */
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Created once in initAdapter over processList, which comes from the intent extra and becomes
     * the adapter's data.
     */
    private UniversalAdapter<ProcessListBean> adapter;
    private ArrayList<ProcessListBean> processList;

    private void initTitleBar() {
        // Only the back action has behaviour: it finishes this activity.
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                RecordActivity.this.finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity);
        // This call must come after setContentView, because the views are looked up in the
        // inflated layout. It must also come before initAdapter, which sets the adapter on
        // listView.
        unbinder = ButterKnife.bind(RecordActivity.this);
        // Read before initAdapter because the adapter is built over this list.
        processList = getIntent().getParcelableArrayListExtra("processList");
        initTitleBar();
        initAdapter();
    }


    /**
     * 绑定只显示操作类型的记录
     */
    private void bindSimpleRecord(UniversalAdapter.ViewHoder hoder, ProcessListBean bean) {
        TextView tx1 = hoder.getView(R.id.Tx1);
        TextView tx2 = hoder.getView(R.id.Tx2);
        TextView tx3 = hoder.getView(R.id.Tx3);
        TextView tx4 = hoder.getView(R.id.Tx4);
        TextView tx5 = hoder.getView(R.id.Tx5);

        // Used for buyer records whose operateType is BUYER_REVOKE or RIGHTSING. Only the first
        // line stays visible. The other four lines and the photo layout are hidden because the
        // same row layout serves every kind of record.
        tx1.setVisibility(View.VISIBLE);
        tx2.setVisibility(View.GONE);
        tx3.setVisibility(View.GONE);
        tx4.setVisibility(View.GONE);
        tx5.setVisibility(View.GONE);
        hoder.getView(R.id.photo_layout).setVisibility(View.GONE);

        TextView titleType = hoder.getView(R.id.titleTypeTx);

        // Dark text (app_color_333) for the title and the first two lines, unlike the seller,
        // countdown and platform rows, which use white.
        titleType.setTextColor(getResources().getColor(R.color.app_color_333));
        tx1.setTextColor(getResources().getColor(R.color.app_color_333));
        tx2.setTextColor(getResources().getColor(R.color.app_color_333));
        hoder.setText(R.id.timeTx, bean.getCreateTime());
        titleType.setText(bean.getOperateObjectDesc());
        tx1.setText(bean.getOperateTypeDesc());
    }

    /**
     * 绑定退货退款数据
     */
    private void bindRefundRecord(UniversalAdapter.ViewHoder hoder, ProcessListBean bean, int position) {

        TextView tx1 = hoder.getView(R.id.Tx1);
        TextView tx2 = hoder.getView(R.id.Tx2);
        TextView tx3 = hoder.getView(R.id.Tx3);
        TextView tx4 = hoder.getView(R.id.Tx4);
        TextView tx5 = hoder.getView(R.id.Tx5);

        // The WAIT_SELLER_CONFIRM buyer record shows all five lines: reason, handling, amount,
        // description and phone.
        tx1.setVisibility(View.VISIBLE);
        tx2.setVisibility(View.VISIBLE);
        tx3.setVisibility(View.VISIBLE);
        tx4.setVisibility(View.VISIBLE);
        tx5.setVisibility(View.VISIBLE);

        TextView titleType = hoder.getView(R.id.titleTypeTx);

        titleType.setTextColor(getResources().getColor(R.color.app_color_333));
        tx1.setTextColor(getResources().getColor(R.color.app_color_333));
        tx2.setTextColor(getResources().getColor(R.color.app_color_333));
        hoder.setText(R.id.timeTx, bean.getCreateTime());
        titleType.setText(bean.getOperateObjectDesc());

        tx1.setText("退款原因：" + bean.getRefundReason());
        tx2.setText("处理方式：" + bean.getRefundExpectDesc());
        // The refund fee goes through Double.valueOf before AppUtil.formatMoney formats it for
        // display.
        tx3.setText("退款金额：" + AppUtil.formatMoney(Double.valueOf(bean.getRefundFee())));
        tx4.setText("退款说明：" + bean.getRefundDescription());
        tx5.setText("联系电话：" + bean.getContactPhone());

        AppraiseGoodsImagLayout appraiseGoodsImagLayout = hoder.getView(R.id.photo_layout);
        // Proof images appear only when the list is non-null and non-empty. A null or empty list
        // hides the layout.
        if (bean.getProofList() != null && !bean.getProofList().isEmpty()) {
            appraiseGoodsImagLayout.setData(bean.getProofList());
            appraiseGoodsImagLayout.setVisibility(View.VISIBLE);
        } else {
            appraiseGoodsImagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定物流数据
     */
    private void bindLogisticsRecord(UniversalAdapter.ViewHoder hoder, ProcessListBean bean, int position) {
        TextView tx1 = hoder.getView(R.id.Tx1);
        TextView tx2 = hoder.getView(R.id.Tx2);
        TextView tx3 = hoder.getView(R.id.Tx3);
        TextView tx4 = hoder.getView(R.id.Tx4);
        TextView tx5 = hoder.getView(R.id.Tx5);

        // WRITE_LOGISTICS buyer records use three lines: the operation description, the logistics
        // company and the tracking number. Lines four and five are hidden.
        tx1.setVisibility(View.VISIBLE);
        tx2.setVisibility(View.VISIBLE);
        tx3.setVisibility(View.VISIBLE);
        tx4.setVisibility(View.GONE);
        tx5.setVisibility(View.GONE);

        TextView titleType = hoder.getView(R.id.titleTypeTx);

        titleType.setTextColor(getResources().getColor(R.color.app_color_333));
        tx1.setTextColor(getResources().getColor(R.color.app_color_333));
        tx2.setTextColor(getResources().getColor(R.color.app_color_333));
        hoder.setText(R.id.timeTx, bean.getCreateTime());
        titleType.setText(bean.getOperateObjectDesc());

        tx1.setText(bean.getOperateTypeDesc());
        tx2.setText("物流公司：" + bean.getLogisticsName());
        tx3.setText("物流编号：" + bean.getLogisticsNo());

        AppraiseGoodsImagLayout appraiseGoodsImagLayout = hoder.getView(R.id.photo_layout);
        // Same proof-image rule as in bindRefundRecord.
        if (bean.getProofList() != null && !bean.getProofList().isEmpty()) {
            appraiseGoodsImagLayout.setData(bean.getProofList());
            appraiseGoodsImagLayout.setVisibility(View.VISIBLE);
        } else {
            appraiseGoodsImagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定卖家记录
     */
    private void bindSellerRecord(UniversalAdapter.ViewHoder hoder, ProcessListBean bean, int position) {
        TextView tx1 = hoder.getView(R.id.Tx1);
        TextView tx2 = hoder.getView(R.id.Tx2);
        TextView tx3 = hoder.getView(R.id.Tx3);
        TextView tx4 = hoder.getView(R.id.Tx4);
        TextView tx5 = hoder.getView(R.id.Tx5);

        // tx2 is not set here. Its visibility depends on which description matches in the checks
        // below.
        tx1.setVisibility(View.VISIBLE);
        tx3.setVisibility(View.GONE);
        tx4.setVisibility(View.GONE);
        tx5.setVisibility(View.GONE);
        hoder.getView(R.id.photo_layout).setVisibility(View.GONE);


        TextView titleType = hoder.getView(R.id.titleTypeTx);

        // White text for the title and the first two lines, drawn on the seller background that
        // convert sets.
        titleType.setTextColor(getResources().getColor(R.color.white));
        tx1.setTextColor(getResources().getColor(R.color.white));
        tx2.setTextColor(getResources().getColor(R.color.white));


        hoder.setText(R.id.timeTx, bean.getCreateTime());
        titleType.setText(bean.getOperateObjectDesc());

        // The match is on the operateTypeDesc text, not on operateType. The first case shows the
        // description plus the reject reason in tx2. The other two cases prefix the description
        // with a handling label and hide tx2. Any other description sets no text on tx1 or tx2.
        if ("卖家拒绝退款".equals(bean.getOperateTypeDesc())) {
            tx1.setText(bean.getOperateTypeDesc());
            tx2.setText("拒绝原因：" + bean.getRefundRejectReason());
            tx2.setVisibility(View.VISIBLE);
        } else if ("卖家同意退款".equals(bean.getOperateTypeDesc())) {
            tx1.setText("处理方式：" + bean.getOperateTypeDesc());
            tx2.setVisibility(View.GONE);
        } else if ("卖家发送退货地址".equals(bean.getOperateTypeDesc())) {
            tx1.setText("处理方式：" + bean.getOperateTypeDesc());
            tx2.setVisibility(View.GONE);
        }
    }


    /**
     * 绑定倒计时
     */
    private void bindCountdownRecord(UniversalAdapter.ViewHoder hoder, ProcessListBean bean, int position) {
        TextView tx1 = hoder.getView(R.id.Tx1);
        TextView tx2 = hoder.getView(R.id.Tx2);
        TextView tx3 = hoder.getView(R.id.Tx3);
        TextView tx4 = hoder.getView(R.id.Tx4);
        TextView tx5 = hoder.getView(R.id.Tx5);

        // Countdown rows show only the title, the time and one line of operateTypeDesc. Everything
        // else is hidden.
        tx1.setVisibility(View.VISIBLE);
        tx2.setVisibility(View.GONE);
        tx3.setVisibility(View.GONE);
        tx4.setVisibility(View.GONE);
        tx5.setVisibility(View.GONE);
        hoder.getView(R.id.photo_layout).setVisibility(View.GONE);


        TextView titleType = hoder.getView(R.id.titleTypeTx);

        // Only the title and tx1 are coloured white here, because tx1 is the one visible line.
        titleType.setTextColor(getResources().getColor(R.color.white));
        tx1.setTextColor(getResources().getColor(R.color.white));


        hoder.setText(R.id.timeTx, bean.getCreateTime());
        MyLog.logWarning("myy", "====data.getOperateObjectDesc()==============" + bean.getOperateObjectDesc());
        titleType.setText(bean.getOperateObjectDesc());
        tx1.setText(bean.getOperateTypeDesc());
    }

    private void initAdapter() {

        // Builds the adapter only on the first call. A later call keeps the adapter and asks it to
        // refresh.
        if (null == adapter) {
            adapter = new UniversalAdapter<ProcessListBean>(RecordActivity.this, processList, R.layout.record_listview_item) {

                @Override
                public void convert(UniversalAdapter.ViewHoder hoder, ProcessListBean bean, int position) {


                    // The row container, whose background marks which party the record belongs to.
                    LinearLayout layout = hoder.getView(R.id.layout);
                    // Dispatch is by operateObject, and for BUYER also by operateType. For
                    // example, SELLER goes to bindSellerRecord with the shape_bg_8f9cb6
                    // background, while COUNTDOWN and PLATFORM both get shape_bg_cfa972. A BUYER
                    // record with an unlisted operateType gets only the background. A record with
                    // an unlisted operateObject gets nothing set.
                    if ("BUYER".equals(bean.getOperateObject())) {

                        if ("WRITE_LOGISTICS".equals(bean.getOperateType())) {//买家录入物流
                            bindLogisticsRecord(hoder, bean, position);
                        } else if ("WAIT_SELLER_CONFIRM".equals(bean.getOperateType())) {//待卖家确认
                            bindRefundRecord(hoder, bean, position);
                        } else if ("BUYER_REVOKE".equals(bean.getOperateType())) {//买家撤销售后申请
                            bindSimpleRecord(hoder, bean);
                        } else if ("RIGHTSING".equals(bean.getOperateType())) {
                            bindSimpleRecord(hoder, bean);
                        }
                        // Every BUYER record gets this background, even when none of the
                        // operateType branches matched.
                        layout.setBackgroundResource(R.drawable.shape_bg_line_4);

                    } else if ("SELLER".equals(bean.getOperateObject())) {//卖家

                        bindSellerRecord(hoder, bean, position);
                        layout.setBackgroundResource(R.drawable.shape_bg_8f9cb6);

                    } else if ("COUNTDOWN".equals(bean.getOperateObject())) {//倒计时

                        bindCountdownRecord(hoder, bean, position);
                        layout.setBackgroundResource(R.drawable.shape_bg_cfa972);

                    } else if ("PLATFORM".equals(bean.getOperateObject())) {//平台

                        bindPlatformRecord(hoder, bean, position);
                        layout.setBackgroundResource(R.drawable.shape_bg_cfa972);

                    }

                }
            };
            // The ListView receives the adapter only here, when the adapter is first created.
            listView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 绑定平台数据
     */
    private void bindPlatformRecord(UniversalAdapter.ViewHoder hoder, ProcessListBean bean, int position) {
        TextView tx1 = hoder.getView(R.id.Tx1);
        TextView tx2 = hoder.getView(R.id.Tx2);
        TextView tx3 = hoder.getView(R.id.Tx3);
        TextView tx4 = hoder.getView(R.id.Tx4);
        TextView tx5 = hoder.getView(R.id.Tx5);

        // Platform rows match countdown rows: the title, the time and one line of operateTypeDesc
        // in white, with everything else hidden.
        tx1.setVisibility(View.VISIBLE);
        tx2.setVisibility(View.GONE);
        tx3.setVisibility(View.GONE);
        tx4.setVisibility(View.GONE);
        tx5.setVisibility(View.GONE);
        hoder.getView(R.id.photo_layout).setVisibility(View.GONE);

        TextView titleType = hoder.getView(R.id.titleTypeTx);

        titleType.setTextColor(getResources().getColor(R.color.white));
        tx1.setTextColor(getResources().getColor(R.color.white));

        hoder.setText(R.id.timeTx, bean.getCreateTime());
        titleType.setText(bean.getOperateObjectDesc());
        tx1.setText(bean.getOperateTypeDesc());
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}

/*
 * Shows one order to the seller and lets the seller act on it according to the order status.
 * onCreate binds the views, registers for EventBus events and asks the presenter for the order
 * identified by the orderNo intent extra. showOrderDetail then fills the address, messages, one
 * inflated row per product, and the totals. It calls updateButtonsByStatus to set the title, the
 * two action buttons and the rows for each time. The remark buttons open EditRemarksActivity with
 * request code 105. onActivityResult sends the edited text to the presenter, and
 * showTakebackResult writes the outcome back into the shared orderInfo. A RefreshEvent of type 2
 * reloads the whole page.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DetailListBean;
import com.velvolor.app.youcun.been.OrderDetailBean;
import com.velvolor.app.youcun.been.OrderInfoBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.compoent.wheel.DensityUtil;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.OrderTakebackPresenter;
import com.velvolor.app.youcun.mvp.view.OrderTakebackView;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OrderTakebackView. Its show and notice methods toast messages, and several of them
 * also update or close the screen.
 */
public class OrderTakebackActivity extends MvpActivity implements OrderTakebackView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.order_take_text1)
    TextView consignee; // 收货人
    @BindView(R.id.order_take_address)
    TextView address; // 收货地址
    @BindView(R.id.order_take_text_totalFreight)
    TextView totalFreight; // 运费
    @BindView(R.id.order_take_text_totalPayment)
    TextView totalPayment; // 实付款
    @BindView(R.id.order_take_button1)
    TextView button1;
    @BindView(R.id.order_take_button2)
    TextView button2;
    @BindView(R.id.order_title)
    TextView title;
    @BindView(R.id.order_rlayout1)
    RelativeLayout rlayout1;
    @BindView(R.id.order_rlayout4)
    RelativeLayout rlayout4;
    @BindView(R.id.order_take_rlayout4_text_1)
    TextView textView4;
    @BindView(R.id.order_rlayout5)
    RelativeLayout rlayout5;
    @BindView(R.id.order_take_rlayout5_text_1)
    TextView textView5;
    @BindView(R.id.order_rlayout6)
    RelativeLayout rlayout6;
    @BindView(R.id.order_rlayout7)
    RelativeLayout rlayout7;
    @BindView(R.id.order_telephone)
    TextView telephone; // 联系方式
    @BindView(R.id.order_take_rlayout1_text_2)
    TextView receivingTime; // 接单时间
    @BindView(R.id.order_take_rlayout2_text_2)
    TextView orderNoA; // 订单编号
    @BindView(R.id.order_take_rlayout3_text_2)
    TextView createTime; // 下单时间
    @BindView(R.id.order_take_rlayout4_text_2)
    TextView payTime; // 付款时间
    @BindView(R.id.order_take_rlayout5_text_2)
    TextView consignTime; // 发货时间
    @BindView(R.id.order_take_rlayout6_text_2)
    TextView sssTime; // 交易成功
    @BindView(R.id.order_take_rlayout7_text_2)
    TextView closeTime; // 关闭时间
    @BindView(R.id.order_take_rlayout)
    RelativeLayout orderTakeRlayout;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.order_title_image)
    ImageView titleImageView;
    @BindView(R.id.buyer_messageTx)
    TextView buyerMessageTx; //买家留言
    @BindView(R.id.buyer_layout)
    LinearLayout buyerLayout;
    @BindView(R.id.remarks_Layout)
    LinearLayout remarksLayout;
    @BindView(R.id.remarksTx)
    TextView remarksTx; // 商家备注
    @BindView(R.id.contact_merchant_layout)
    RelativeLayout contactMerchantLayout;
    @BindView(R.id.newsTx)
    TextView newsTx;
    @BindView(R.id.news_Layout)
    LinearLayout newsLayout;
    @BindView(R.id.copy_layout)
    RelativeLayout copyLayout;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.agent_image)
    ImageView agentImage;
    @BindView(R.id.agent_shop_name_tx)
    TextView agentShopNameTx;
    /**
     * Null until the first showOrderDetail. Click listeners, onActivityResult and
     * showTakebackResult all read it, so remark saving only works after a load. showTakebackResult
     * writes the saved remark back into it, so the next edit starts from that text.
     */
    private OrderInfoBean orderInfo;
    /**
     * Read once from the launching intent's "orderNo" extra. Every load sends it unchanged,
     * including reloads triggered by onEvent.
     */
    private String orderNo;
    /**
     * Optional "operateType" intent extra. When it is non-empty, showOrderDetail shows it as-is in
     * newsTx; otherwise the news row is hidden.
     */
    private String operateType;

    /**
     * Delegates to newPresenter. Its declared return type means the casts to
     * OrderTakebackPresenter elsewhere in this class cannot fail.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * Protected so a subclass can supply a different OrderTakebackPresenter. The signature rules
     * out any other presenter type.
     */
    protected OrderTakebackPresenter newPresenter() {
        return new OrderTakebackPresenter(this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 105 is handled. 105 is the code passed to
        // startActivityForResult by every remark button that updateButtonsByStatus sets up.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 105:
                    if (data.getExtras() != null) {
                        Bundle extra = data.getExtras();
                        // The editor returns the remark under "content" and a "delete" flag.
                        // getBoolean gives false when the flag is absent.
                        final String content = extra.getString("content");
                        boolean isDelete = extra.getBoolean("delete");
                        // A save request is sent only when content is non-empty, the order id is
                        // non-zero and the network is available. If the id is zero or the network
                        // is down, nothing is sent and no message appears. The delete flag is
                        // forwarded to saveSaleRemark boxed as a Boolean.
                        if (content != null && !TextUtils.isEmpty(content)) {
                            if (orderInfo.getOrderId() != 0) {
                                if (!NetUtil.isNetworkUnavailable()) {
                                    ((OrderTakebackPresenter) presenter).saveSaleRemark(String.valueOf(orderInfo.getOrderId()), content, Boolean.valueOf(isDelete));
                                }
                            }
                    } else {
                        showToast("备注内容为空，保存失败");
                    }
                    break;
                }
            }
        }
    }

    /**
     * The single entry point for fetching the order. onCreate uses it, and onEvent uses it again
     * to refresh. showOrderDetail rebuilds the screen from the result, so calling it repeatedly
     * does not stack item rows.
     */
    private void loadOrderDetail() {
        ((OrderTakebackPresenter) presenter).loadOrderDetail(orderNo);
    }

    /**
     * Only REFUNDING, REFUND_CLOSED and REFUND_SUCCESS get a label; any other non-empty status
     * keeps the text from the item layout. For PROXY orders the button gets a white background and
     * an empty listener, which replaces any earlier one, so a tap does nothing. Other orders open
     * RefundProcessingActivity with this row's refund number. The method reads orderInfo, so it is
     * only called after showOrderDetail has checked that orderInfo is non-null.
     */
    private void bindRefundButton(TextView button, String refundStatus, final String refundNo) {
        if ("REFUNDING".equals(refundStatus)) {
            button.setText(R.string.refund);
        } else if ("REFUND_CLOSED".equals(refundStatus)) {
            button.setText(R.string.refundover);
        } else if ("REFUND_SUCCESS".equals(refundStatus)) {
            button.setText(R.string.refundsuccess);
        }
        if ("PROXY".equals(orderInfo.getOrderType())) {
            button.setBackgroundResource(R.color.white);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            button.setBackgroundResource(R.drawable.shape_bg_line_fc);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderTakebackActivity.this, RefundProcessingActivity.class);
                    intent.putExtra("refundNo", refundNo);
                    startActivity(intent);
                }
            });
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and bind must run before any field
        // below is touched.
        setContentView(R.layout.order_take_back_activity);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. While registered, a RefreshEvent of type 2
        // reloads the order.
        EventBus.getDefault().register(this);
        orderNo = getIntent().getStringExtra("orderNo");
        operateType = getIntent().getStringExtra("operateType");
        loadOrderDetail();
        initTitleBar();
        // This title and image are the initial state. For the six statuses it handles,
        // updateButtonsByStatus replaces the title; nothing in this class changes the image
        // afterwards.
        title.setText("等待买家付款");
        titleImageView.setImageResource(R.drawable.yc_pic_ddfk);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }


    @Override
    public void showOrderDetail(OrderDetailBean orderDetailBean) {
        // The field is overwritten even when the bean holds no order info. In that case the rest
        // of the screen keeps whatever it showed before.
        orderInfo = orderDetailBean.getOrderInfo();
        if (orderInfo != null) {
            final List<DetailListBean> list = orderInfo.getDetailList();
            consignee.setText("收货人：" + orderInfo.getRecipientName());
            address.setText("收货地址：" + orderInfo.getRecipientAddress());
            telephone.setText(orderInfo.getRecipientPhone());
            shopName.setText(orderInfo.getdShopName());
            // For PROXY orders the agent line is built from three spans, so that only the shop
            // name takes the accent colour. For a shop named A, the text reads "由 A 进行配送": A is in
            // app_color_ff4f4f and the rest in app_color_333. Other orders hide both the agent
            // line and orderTakeRlayout.
            if ("PROXY".equals(orderInfo.getOrderType())) {
                agentShopNameTx.setVisibility(View.VISIBLE);
                orderTakeRlayout.setVisibility(View.VISIBLE);
                Spannable m = new SpannableString("由 ");
                m.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_333)), 0, m.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                agentShopNameTx.setText(m);
                Spannable n = new SpannableString(orderInfo.getShopName());
                n.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_ff4f4f)), 0, n.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                agentShopNameTx.append(n);
                m = new SpannableString(" 进行配送");
                m.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_333)), 0, m.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                agentShopNameTx.append(m);
            } else {
                orderTakeRlayout.setVisibility(View.GONE);
                agentShopNameTx.setVisibility(View.GONE);
            }
            // The listener reads the orderInfo field when it is clicked, so it copies the order
            // loaded last. With name N, phone P and address S, the clipboard receives "收货人：N
            // 收货人电话：P  收货地址：S" as plain text with no label.
            copyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("收货人：" + orderInfo.getRecipientName())
                            .append("  收货人电话：" + orderInfo.getRecipientPhone())
                            .append("  收货地址：" + orderInfo.getRecipientAddress());
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText(null, sb);
                    myClipboard.setPrimaryClip(myClip);
                    showToast("复制成功，快去粘贴吧");
                }
            });
            if (!TextUtils.isEmpty(operateType)) {
                newsLayout.setVisibility(View.VISIBLE);
                newsTx.setText(operateType);
            } else {
                newsLayout.setVisibility(View.GONE);
            }
            // The buyer message row and the seller remark row appear only when they have text.
            // Later, showTakebackResult and showWarning toggle the remark row again without
            // reloading.
            if (orderInfo.getBuyerMessage() != null && !TextUtils.isEmpty(orderInfo.getBuyerMessage())) {
                buyerLayout.setVisibility(View.VISIBLE);
                buyerMessageTx.setText(orderInfo.getBuyerMessage());
            } else {
                buyerLayout.setVisibility(View.GONE);
            }
            if (orderInfo.getSaleRemark() != null && !TextUtils.isEmpty(orderInfo.getSaleRemark())) {
                remarksLayout.setVisibility(View.VISIBLE);
                remarksTx.setText(orderInfo.getSaleRemark());
            } else {
                remarksLayout.setVisibility(View.GONE);
            }
            createTime.setText(orderInfo.getCreateTime()); // 下单时间
            payTime.setText(orderInfo.getPayTime()); // 付款时间
            consignTime.setText(orderInfo.getDeliveryTime()); // 发货时间
            sssTime.setText(orderInfo.getFinishTime()); // 交易成功
            // Runs before the product rows are built. It sets the title, buttons and time rows for
            // the order's status, and fills closeTime for closed orders.
            updateButtonsByStatus(orderInfo.getStatus(), orderInfo);
            orderNoA.setText(orderInfo.getOrderNo());

            // Removing the old rows first keeps a reload from adding a second copy of every
            // product.
            addLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // Each product is inflated from order_list_item_addview. Because it is inflated
                // with a null parent, the root layout params from the XML are dropped, and addView
                // supplies default params instead.
                View view = LayoutInflater.from(getApplication()).inflate(
                        R.layout.order_list_item_addview, null);
                // 标题
                TextView on_sale_text1 = (TextView) view
                        .findViewById(R.id.on_sale_text1);
                // 副标题
                TextView on_sale_text = (TextView) view
                        .findViewById(R.id.on_sale_text);
                ImageView on_sale_img = (ImageView) view.findViewById(R.id.groups_images);

                // 商品数量
                TextView order_fill_text3 = (TextView) view
                        .findViewById(R.id.order_fill_text3);

                // 商品价格
                TextView order_fill_text2 = (TextView) view
                        .findViewById(R.id.order_fill_text2);
                // 商品图片
                ImageView order_fill_image = (ImageView) view.findViewById(R.id.test);

                LinearLayout refundLayout = (LinearLayout) view.findViewById(R.id.refund_layout);
                // 退款状态
                TextView refundButton = (TextView) view.findViewById(R.id.order_fragment1_button1);
                // 商品详情布局
                LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.layout);
                // view1 is the row's separator. It is found before the row is attached and hidden
                // afterwards when needed.
                View view1 = view.findViewById(R.id.view);
                addLayout.addView(view);
                // Only the last row's separator is hidden. With three products, only i == 2
                // matches.
                if (i == list.size() - 1) {
                    view1.setVisibility(View.GONE);
                }
                // final so the click listener below captures this row's product, not the loop
                // counter.
                final DetailListBean detail = list.get(i);
                on_sale_text.setText(detail.getProductSkuInfo()); // 副标题
                order_fill_text3.setText("x" + detail.getProductQuantity()); // 商品数量
                MyLog.logWarning("myy", "===========getProductPrice============" + detail.getProductPrice());
                order_fill_text2.setText("￥" + detail.getProductPrice()); // 商品价格
                on_sale_text1.setText(detail.getProductName()); // 标题
                ImageLoaderManager.loadImage(OrderTakebackActivity.this, AppUtil.getImageUrl(
                        detail.getProductPicPath()), R.drawable.qf_list_loading, order_fill_image);
                // A null or empty refund status hides the refund area. Any other value shows it
                // and hands labelling and clicks to bindRefundButton.
                if (detail.getRefundStatus() == null || detail.getRefundStatus().isEmpty()) {
                    refundLayout.setVisibility(View.GONE);
                } else {
                    refundLayout.setVisibility(View.VISIBLE);
                    bindRefundButton(refundButton, detail.getRefundStatus(), detail.getRefundNo());
                }
                // The group icon appears when the order status is WAIT_GROUP_PURCHASE or the order
                // type is GROUP_DISTRIBUTION. Every other row hides it.
                if (orderInfo.getStatus().equals("WAIT_GROUP_PURCHASE") || orderInfo.getOrderType().equals("GROUP_DISTRIBUTION")) {
                    on_sale_img.setVisibility(View.VISIBLE);
                } else {
                    on_sale_img.setVisibility(View.GONE);
                }
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderTakebackActivity.this, GoodsDetailActivity.class);
                        // PROXY orders open the product from getdProductId, other orders from
                        // getProductId. The chosen id must be a decimal int string, or
                        // Integer.parseInt throws NumberFormatException when the row is tapped.
                        if ("PROXY".equals(orderInfo.getOrderType())) {
                            intent.putExtra("productId", Integer.parseInt(detail.getdProductId()));
                        } else {
                            intent.putExtra("productId", Integer.parseInt(detail.getProductId()));
                        }
                        startActivity(intent);
                    }
                });
            }
            // 运费
            totalFreight.setText("￥" + orderInfo.getTotalFreight());
            totalPayment.setText("￥" + orderInfo.getTotalPayment()); // 实付款合计
            // The dial listener is attached only when the order has a recipient phone number. The
            // number shown in the dialog and the one dialled both come from the orderInfo field at
            // click time.
            if (orderInfo.getRecipientPhone() != null && !TextUtils.isEmpty(orderInfo.getRecipientPhone())) {
                contactMerchantLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is com.velvolor.app.youcun.widget.MyAlertDialog, not the imported
                        // ui.widget one used in remindDelivery. Its confirm callback is onSure
                        // rather than onConfirm.
                        final com.velvolor.app.youcun.widget.MyAlertDialog dialog = new com.velvolor.app.youcun.widget.MyAlertDialog(OrderTakebackActivity.this);
                        dialog.showDialog(orderInfo.getRecipientPhone(), "取消", "拨号");
                        dialog.setListener(new com.velvolor.app.youcun.widget.MyAlertDialog.DialogOnclick() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSure() {
                                // ACTION_DIAL opens the dialer with the number filled in and needs
                                // no call permission; the user still places the call.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + orderInfo.getRecipientPhone()));
                                if (callIntent.resolveActivity(getPackageManager()) != null) { // 防止手机上没有电话功能而出错
                                    startActivity(callIntent);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Handles six statuses. A null status returns at once, and any other value changes nothing, so
     * the views keep their previous state. Each branch sets the title, shows or hides button1 and
     * button2 and sets their actions, and decides which of rlayout1 and rlayout4 to rlayout7 are
     * visible; rlayout1 is hidden in every branch. The listeners capture the orderInfo parameter,
     * which is the same object showTakebackResult updates, so the remark editor opens with the
     * latest saved remark.
     */
    private void updateButtonsByStatus(String status, final OrderInfoBean orderInfo) {
        if (status == null)
            return;
        // An unpaid order offers only the remark button, and every time row is hidden.
        if ("WAIT_BUYER_PAY".equals(status)) {
            button1.setText("备注");
            title.setText("等待买家付款");
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.GONE);
            rlayout1.setVisibility(View.GONE);
            rlayout4.setVisibility(View.GONE);
            rlayout5.setVisibility(View.GONE);
            rlayout6.setVisibility(View.GONE);
            rlayout7.setVisibility(View.GONE);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderTakebackActivity.this, EditRemarksActivity.class);
                    intent.putExtra("content", orderInfo.getSaleRemark());
                    intent.putExtra("title", "编辑备注");
                    startActivityForResult(intent, 105);
                }
            });
        } else if ("WAIT_SELLER_SEND_GOODS".equals(status)) {
            title.setText("等待商家发货");
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            rlayout1.setVisibility(View.GONE);
            rlayout4.setVisibility(View.VISIBLE);
            rlayout5.setVisibility(View.GONE);
            rlayout6.setVisibility(View.GONE);
            rlayout7.setVisibility(View.GONE);
            button1.setText("备注");
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderTakebackActivity.this, EditRemarksActivity.class);
                    intent.putExtra("content", orderInfo.getSaleRemark());
                    intent.putExtra("title", "编辑备注");
                    startActivityForResult(intent, 105);
                }
            });
            // This is the only branch where the order type changes the buttons. PROXY orders get a
            // reminder that goes through remindDelivery. Other orders open DeliverGoodsActivity
            // with the order number, order id and status description.
            if ("PROXY".equals(orderInfo.getOrderType())) {
                button2.setText("提醒发货");
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remindDelivery(orderInfo);
                    }
                });
            } else {
                button2.setText("发货");
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderTakebackActivity.this, DeliverGoodsActivity.class);
                        intent.putExtra("orderNo", orderInfo.getOrderNo());
                        intent.putExtra("orderId", orderInfo.getOrderId());
                        intent.putExtra("statusDesc", orderInfo.getStatusDesc());
                        startActivity(intent);
                    }
                });
            }
        } else if ("WAIT_BUYER_CONFIRM_GOODS".equals(status)) {
            title.setText("已发货，等待确认订单");
            // In this status the title gets a 30 dp left margin, converted to pixels for the
            // screen density. The other margins are set to 0.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dipToPx(this, 30.0F), 0, 0, 0);
            title.setLayoutParams(layoutParams);
            button1.setText("发货记录");
            button2.setText("备注");
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            rlayout1.setVisibility(View.GONE);
            rlayout4.setVisibility(View.VISIBLE);
            rlayout5.setVisibility(View.VISIBLE);
            rlayout6.setVisibility(View.GONE);
            rlayout7.setVisibility(View.GONE);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderTakebackActivity.this, ShippingRecordActivity.class);
                    intent.putExtra("orderNo", orderInfo.getOrderNo());
                    intent.putExtra("orderId", orderInfo.getOrderId());
                    // ShippingRecordActivity receives isAgent=true only for PROXY orders; other
                    // orders send no isAgent extra at all.
                    if ("PROXY".equals(orderInfo.getOrderType())) {
                        intent.putExtra("isAgent", true);
                    }
                    intent.putExtra("statusDesc", orderInfo.getStatusDesc());
                    startActivity(intent);
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderTakebackActivity.this, EditRemarksActivity.class);
                    intent.putExtra("content", orderInfo.getSaleRemark());
                    intent.putExtra("title", "编辑备注");
                    startActivityForResult(intent, 105);
                }
            });
        } else if ("WAIT_GROUP_PURCHASE".equals(status)) {
            // An order waiting for its group shows the pay-time row and only the remark button.
            title.setText("等待成团");
            button1.setText("备注");
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.GONE);
            rlayout1.setVisibility(View.GONE);
            rlayout4.setVisibility(View.VISIBLE);
            rlayout5.setVisibility(View.GONE);
            rlayout6.setVisibility(View.GONE);
            rlayout7.setVisibility(View.GONE);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderTakebackActivity.this, EditRemarksActivity.class);
                    intent.putExtra("content", orderInfo.getSaleRemark());
                    intent.putExtra("title", "编辑备注");
                    startActivityForResult(intent, 105);
                }
            });

        } else if ("TRADE_CLOSED".equals(status)) {
            title.setText("交易关闭");
            button1.setText("备注");
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.GONE);
            rlayout1.setVisibility(View.GONE);
            // For a closed order, the pay, delivery and close rows are each shown only when the
            // matching time is non-empty. closeTime gets its text only in this branch.
            if (!TextUtils.isEmpty(orderInfo.getPayTime())) {
                rlayout4.setVisibility(View.VISIBLE);
            } else {
                rlayout4.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderInfo.getDeliveryTime())) {
                rlayout5.setVisibility(View.VISIBLE);
            } else {
                rlayout5.setVisibility(View.GONE);
            }
            rlayout6.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderInfo.getCloseTime())) {
                closeTime.setText(orderInfo.getCloseTime());
                rlayout7.setVisibility(View.VISIBLE);
            } else {
                rlayout7.setVisibility(View.GONE);
            }
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderTakebackActivity.this, EditRemarksActivity.class);
                    intent.putExtra("content", orderInfo.getSaleRemark());
                    intent.putExtra("title", "编辑备注");
                    startActivityForResult(intent, 105);
                }
            });
        } else if ("TRADE_FINISHED".equals(status)) {
            // A finished order shows the pay, delivery and finish-time rows, and offers the
            // shipping record and remark buttons.
            title.setText("交易成功");
            button1.setText("发货记录");
            button2.setText("备注");
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            rlayout1.setVisibility(View.GONE);
            rlayout4.setVisibility(View.VISIBLE);
            rlayout5.setVisibility(View.VISIBLE);
            rlayout6.setVisibility(View.VISIBLE);
            rlayout7.setVisibility(View.GONE);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderTakebackActivity.this, ShippingRecordActivity.class);
                    intent.putExtra("orderNo", orderInfo.getOrderNo());
                    intent.putExtra("orderId", orderInfo.getOrderId());
                    if ("PROXY".equals(orderInfo.getOrderType())) {
                        intent.putExtra("isAgent", true);
                    }
                    intent.putExtra("statusDesc", orderInfo.getStatusDesc());
                    startActivity(intent);
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderTakebackActivity.this, EditRemarksActivity.class);
                    intent.putExtra("content", orderInfo.getSaleRemark());
                    intent.putExtra("title", "编辑备注");
                    startActivityForResult(intent, 105);
                }
            });
        }
    }

    /**
     * Asks for confirmation, then passes the virtual order number to the presenter's
     * remindSendGoods.
     */
    private void remindDelivery(final OrderInfoBean orderInfo) {
        // Uses the ui.widget MyAlertDialog, whose confirm callback is onConfirm. Cancelling does
        // nothing. The reminder sends the virtual order number, not orderNo.
        final MyAlertDialog dialog = new MyAlertDialog(OrderTakebackActivity.this);
        dialog.showDialog("确认提醒发货?", "取消", "确定");
        dialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                ((OrderTakebackPresenter) presenter).remindSendGoods(orderInfo.getVirtualOrderNo());
            }
        });
    }

    @Override
    public void showError(String error) {
        showToast(error);
        // Every error closes the screen right after the toast. A failed load therefore leaves
        // nothing half-filled on screen.
        finish();
    }

    @Override
    public void showTakebackResult(String message, String remars,Boolean isDelete) {
        // Keeps the local orderInfo in step with the server result. A delete empties the remark
        // and hides its row; otherwise the new text is stored and shown. A RefreshEvent is then
        // posted, with 3 as its second constructor argument for PROXY orders and 0 for other
        // orders.
        showToast(message);
        if(isDelete){
            orderInfo.setSaleRemark("");
            remarksLayout.setVisibility(View.GONE);
        }else{
            orderInfo.setSaleRemark(remars);
            remarksLayout.setVisibility(View.VISIBLE);
            remarksTx.setText(remars);
        }
        if ("PROXY".equals(orderInfo.getOrderType())) {
            EventBus.getDefault().post(new RefreshEvent(0, 3));
        } else {
            EventBus.getDefault().post(new RefreshEvent(0, 0));
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showWarning(String msg) {
        // Besides the toast, a warning hides the remark row. orderInfo's stored remark is left
        // unchanged.
        showToast(msg);
        remarksLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRemindSent(String msg) {showToast(msg);}

    @Override
    public void showNotice(String msg) {showToast(msg);}
    private void initTitleBar() {
        // Back closes the activity; the right-hand action is left empty.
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
    @Subscribe
    public void onEvent(RefreshEvent event) {
        MyLog.log("OrderWholeFragment===========receive========");
        if (event != null) {
            if (event.getType() == 2) {
                loadOrderDetail();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means no RefreshEvent reaches the activity while it
        // is being destroyed, and EventBus does not keep a reference to it afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

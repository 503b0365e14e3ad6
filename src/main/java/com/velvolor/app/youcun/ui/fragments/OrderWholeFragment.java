/*
 * Shows one tab of a seller's order lists as a paged pull-to-refresh list, with the tab chosen by
 * the "title", "type" and "titless" arguments. The type (0 to 3) picks which presenter call loads
 * a page and which adapter draws the rows. Types 0 and 3 draw whole orders with product lines and
 * status buttons. Types 1 and 2 draw one product per row and open refund or rights details. Pages
 * come back through showOrders, which appends them to orderList and posts to the handler, which
 * builds or refreshes the single shared adapter. A remark edit stores editingOrderId, opens an
 * editor for result 105, saves in onActivityResult and patches the matching order in showResult.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpFragment;
import com.velvolor.app.youcun.been.DetailListBean;
import com.velvolor.app.youcun.been.OrderWholeBean;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.OrderWholePresenter;
import com.velvolor.app.youcun.mvp.view.OrderWholeView;
import com.velvolor.app.youcun.ui.activities.DeliverGoodsActivity;
import com.velvolor.app.youcun.ui.activities.EditRemarksActivity;
import com.velvolor.app.youcun.ui.activities.OrderTakebackActivity;
import com.velvolor.app.youcun.ui.activities.RefundProcessingActivity;
import com.velvolor.app.youcun.ui.activities.RightsDetailsActivity;
import com.velvolor.app.youcun.ui.activities.ShippingRecordActivity;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderWholeFragment extends MvpFragment implements OrderWholeView {
    /**
     * Kept across onCreateView calls, so the layout is inflated and bound by ButterKnife only once
     * per fragment instance.
     */
    private View rootView;
    /**
     * Built by whichever setup method first handles a result; after that, results only call
     * notifyDataSetChanged on it.
     */
    private UniversalAdapter adapter;
    /**
     * The adapter is given this list when it is built, so the code only mutates it in place
     * (clear, addAll, setSaleRemark) and never reassigns it.
     */
    private List<OrderWholeBean> orderList = new ArrayList<OrderWholeBean>();
    private boolean loading = false;
    /**
     * The 1-based page sent with the next request; a fresh load resets it to 1, and showOrders
     * advances it only after a full page.
     */
    private int page = 1;
    /**
     * A value of 0 means no remark edit has been started, and onActivityResult skips the save
     * while it is 0.
     */
    private int editingOrderId = 0;//正在备注的订单id
    /**
     * Also compared with RefreshEvent.getTitle, so only the tab whose index matches reloads on an
     * event.
     */
    private int title;//titles中的下标
    /**
     * Values 0 to 3 pick the request method and adapter; any other value makes onViewCreated and
     * the pull listener send no request.
     */
    private int type;//当前网络请求的类型
    /**
     * Read from the "titless" argument; the element at index title goes with every request.
     */
    private List<String> titles;
    /**
     * Package-private rather than private because the binder class assigns and clears this field
     * directly.
     */
    @BindView(R.id.order_fragment_whole_listview)
    PullToRefreshListView listView;
    @BindView(R.id.empty_view)
    RelativeLayout relativeLayout;

    //数据返回后刷新列表
    private Handler handler = new Handler() {
        // The message contents are ignored; showOrders sends what 1000 is, and every message
        // rebuilds or refreshes the adapter for the current type.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Types 0 and 3 share the whole-order layout, and types 1 and 2 share the
            // single-product layout, differing only in the StatusType passed.
            if (type == 0 || type == 3) {
                setupDetailAdapter();
            } else if (type == 1) {
                setupOrderAdapter(type);
            } else if (type == 2) {
                setupOrderAdapter(type);
            }
        }
    };

    /**
     * Row renderer for the refund (1) and rights (2) lists. Each row shows one product taken from
     * the bean's own fields, with no detail list. The adapter is built only once, so the
     * StatusType captured by its click listeners is the one from the first call.
     */
    private void setupOrderAdapter(final int StatusType) {
        // With rows present the empty view is hidden; otherwise it is shown and registered as the
        // list's empty view, so it stays up while the adapter is empty.
        if (orderList != null && !orderList.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            listView.setEmptyView(relativeLayout);
        }

        if (adapter == null) {
            adapter = new UniversalAdapter<OrderWholeBean>(getActivity(), orderList, R.layout.order_fragment_whole_item_test) {

                @Override
                public void convert(ViewHoder holder, final OrderWholeBean bean, int postion) {

                    TextView totalTx = holder.getView(R.id.totalTx);
                    holder.setText(R.id.order_whole_item1_text1, bean.getOrderNo());
                    holder.setText(R.id.order_whole_item1_time, bean.getApplyTime());
                    holder.setText(R.id.order_whole_item_text2, bean.getStatusDesc());

                    ImageView remarksImage = holder.getView(R.id.remarks_image);
                    LinearLayout ll = holder.getView(R.id.button_layout);
                    // These rows never show the action buttons that bindOrderButtons fills in for
                    // the whole-order list.
                    ll.setVisibility(View.GONE);
                    // The remark icon appears only for a non-empty remark; TextUtils.isEmpty
                    // already covers null, so the null test adds nothing.
                    if (bean.getSaleRemark() != null && !TextUtils.isEmpty(bean.getSaleRemark())) {
                        remarksImage.setVisibility(View.VISIBLE);
                    } else {
                        remarksImage.setVisibility(View.GONE);
                    }
                    final LinearLayout addLayout = holder.getView(R.id.add_layout);
                    final RelativeLayout relativeLayout = holder.getView(R.id.ordre_fragment1_layout);
                    // Both amounts go into one string that is scaled and coloured as a whole, e.g.
                    // orderFee "99.00" and refundFee "10.00" give a single line with ￥99.00 and
                    // ￥10.00 after their labels, all at 0.75 size.
                    SpannableString spannableString1 = new SpannableString("交易金额:￥" + bean.getOrderFee() + "    退款金额:￥" + bean.getRefundFee());
                    spannableString1.setSpan(new RelativeSizeSpan(0.75f), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_333)), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    totalTx.setText(spannableString1);
                    // This removes the product view a previous bind of this row may have added, so
                    // rebinding the same row does not stack a second product view below the first.
                    addLayout.removeAllViews();

                    // A tap on the header area is forwarded to addLayout, so both parts of the row
                    // open the same detail screen.
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addLayout.performClick();
                        }
                    });

                    addLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // StatusType is fixed when the adapter is built; a value other than 1
                            // or 2 makes the tap do nothing.
                            if (StatusType == 1) {//跳转到退款详情
                                Intent intent = new Intent(getActivity(), RefundProcessingActivity.class);
                                intent.putExtra("refundNo", bean.getRefundNo());
                                startActivity(intent);
                            } else if (StatusType == 2) {//跳转到维权详情
                                Intent intent = new Intent(getActivity(), RightsDetailsActivity.class);
                                intent.putExtra("rightsId", bean.getRightsId());
                                startActivity(intent);
                            }
                        }
                    });


                    // Exactly one product view per row, inflated without a parent and then added
                    // to addLayout.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_list_item_addview, null);
                    TextView onSaleTx1 = (TextView) view.findViewById(R.id.on_sale_text1);
                    TextView onSaleTx2 = (TextView) view.findViewById(R.id.on_sale_text);
                    TextView number = (TextView) view.findViewById(R.id.order_fill_text3);
                    TextView refund = (TextView) view.findViewById(R.id.order_fill_text2);
                    TextView fillTextEnter = (TextView) view.findViewById(R.id.refund_text);
                    ImageView image = (ImageView) view.findViewById(R.id.test);
                    // The divider is always hidden here because the row holds a single product.
                    View v = view.findViewById(R.id.view);
                    addLayout.addView(view);

                    // setRefundStatusText changes the text only for its three known codes, so any
                    // other non-empty status shows the label with whatever text it already had.
                    if (!TextUtils.isEmpty(bean.getStatus())) {
                        fillTextEnter.setVisibility(View.VISIBLE);
                        setRefundStatusText(fillTextEnter, bean.getStatus());
                    } else {
                        fillTextEnter.setVisibility(View.GONE);
                    }

                    v.setVisibility(View.GONE);

                    onSaleTx2.setText(bean.getProductSkuInfo());
                    number.setText("x" + bean.getProductQuantity());
                    refund.setText("￥" + bean.getProductPrice());
                    onSaleTx1.setText(bean.getProductName());
                    // The product path goes through AppUtil.getImageUrl, and qf_list_loading is
                    // shown as a placeholder until the image loads.
                    ImageLoaderManager.loadImage(getActivity(), AppUtil.getImageUrl(bean.getProductPicPath()), R.drawable.qf_list_loading, image);
                }
            };
            listView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    ///退款状态
    private void setRefundStatusText(TextView textView, String status) {
        if ("REFUNDING".equals(status)) {
            textView.setText(R.string.refund);
        } else if ("REFUND_CLOSED".equals(status)) {
            textView.setText(R.string.refundover);
        } else if ("REFUND_SUCCESS".equals(status)) {
            textView.setText(R.string.refundsuccess);
        }
    }

    /**
     * Asks for confirmation before a shipping reminder for a proxy order. Cancel does nothing, and
     * confirm sends the order's virtual order number, not its order number, to remindSendGoods.
     */
    private void showShipReminderDialog(final OrderWholeBean bean) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
        myAlertDialog.showDialog("确认提醒发货?", "取消", "确定");
        myAlertDialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                ((OrderWholePresenter) presenter).remindSendGoods(bean.getVirtualOrderNo());
            }
        });
    }

    /**
     * Sets the label, visibility and click action of the row's two buttons from the order status.
     * For a null status, or one not listed below, neither button is changed at all.
     */
    private void bindOrderButtons(UniversalAdapter.ViewHoder holder, String orderstatus, final OrderWholeBean bean) {
        MyLog.logWarning("myy", "=====orderstatus======" + type);
        TextView button1 = holder.getView(R.id.order_fragment1_button1);
        TextView button2 = holder.getView(R.id.order_fragment1_button2);
        if (orderstatus != null) {
            // Awaiting payment: only button1 is shown, and it acts as the remark button.
            if ("WAIT_BUYER_PAY".equals(orderstatus)) {//等待买家付款
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("备注");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is stored before the editor opens so the result for request code
                        // 105 can be tied back to this order. The current remark, which may be
                        // null, prefills the editor.
                        editingOrderId = bean.getOrderId();
                        Intent intent = new Intent(getActivity(), EditRemarksActivity.class);
                        String remark = bean.getSaleRemark();
                        intent.putExtra("content", remark);
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });
            } else if ("WAIT_SELLER_SEND_GOODS".equals(orderstatus)) {//等待卖家发货
                button2.setVisibility(View.VISIBLE);
                button2.setText("备注");
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editingOrderId = bean.getOrderId();
                        Intent intent = new Intent(getActivity(), EditRemarksActivity.class);
                        String remark = bean.getSaleRemark();
                        intent.putExtra("content", remark);
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });
                // Proxy orders get a reminder dialog; any other order type opens the shipping
                // screen with the order number, id and status text.
                if ("PROXY".equals(bean.getOrderType())) {/* 是否代销订单 */
                    button1.setVisibility(View.VISIBLE);
                    button1.setText("提醒发货");
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认提醒发货
                            showShipReminderDialog(bean);
                        }
                    });
                } else {
                    button1.setVisibility(View.VISIBLE);
                    button1.setText("发货");
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), DeliverGoodsActivity.class);
                            intent.putExtra("orderNo", bean.getOrderNo());
                            intent.putExtra("orderId", bean.getOrderId());
                            intent.putExtra("statusDesc", bean.getStatusDesc());
                            startActivity(intent);
                        }
                    });
                }
            } else if ("WAIT_BUYER_CONFIRM_GOODS".equals(orderstatus)) {//等待买家确认收货
                button1.setVisibility(View.VISIBLE);
                button1.setText("发货记录");

                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ShippingRecordActivity.class);
                        intent.putExtra("orderNo", bean.getOrderNo());
                        intent.putExtra("orderId", bean.getOrderId());
                        // isAgent is added only for proxy orders; for other orders the extra is
                        // absent, not false.
                        if ("PROXY".equals(bean.getOrderType())) {
                            intent.putExtra("isAgent", true);
                        }
                        intent.putExtra("statusDesc", bean.getStatusDesc());
                        startActivity(intent);
                    }
                });

                button2.setVisibility(View.VISIBLE);
                button2.setText("备注");
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editingOrderId = bean.getOrderId();
                        Intent intent = new Intent(getActivity(), EditRemarksActivity.class);
                        String remark = bean.getSaleRemark();
                        intent.putExtra("content", remark);
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });
            } else if ("WAIT_GROUP_PURCHASE".equals(orderstatus)) {//等待组团
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("备注");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editingOrderId = bean.getOrderId();
                        Intent intent = new Intent(getActivity(), EditRemarksActivity.class);
                        String remark = bean.getSaleRemark();
                        intent.putExtra("content", remark);
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });
            } else if ("TRADE_FINISHED".equals(orderstatus)) {//交易完成
                button1.setVisibility(View.VISIBLE);
                button1.setText("发货记录");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ShippingRecordActivity.class);
                        intent.putExtra("orderNo", bean.getOrderNo());
                        intent.putExtra("orderId", bean.getOrderId());
                        if ("PROXY".equals(bean.getOrderType())) {
                            intent.putExtra("isAgent", true);
                        }
                        intent.putExtra("statusDesc", bean.getStatusDesc());
                        startActivity(intent);
                    }
                });

                button2.setVisibility(View.VISIBLE);
                button2.setText("备注");
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editingOrderId = bean.getOrderId();
                        Intent intent = new Intent(getActivity(), EditRemarksActivity.class);
                        String remark = bean.getSaleRemark();
                        intent.putExtra("content", remark);
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });
            } else if ("TRADE_CLOSED".equals(orderstatus)) {//交易关闭
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("备注");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editingOrderId = bean.getOrderId();
                        Intent intent = new Intent(getActivity(), EditRemarksActivity.class);
                        String remark = bean.getSaleRemark();
                        intent.putExtra("content", remark);
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });
            }
        }
    }

    /**
     * The "loading" flag drops a pull that arrives while a request is in flight. It is cleared
     * in showOrders, showError and hideLoading, which ends every request, failed ones included.
     * A fresh load resets the page to 1, empties the list and ends in BOTH mode, which re-enables
     * pull-up paging after an earlier short page turned it off. titles.get(title) needs "title"
     * to be a valid index.
     */
    private void requestOrders(boolean loadMore) {
        if (!loading) {
            loading = true;
            if (!loadMore) {
                // A fresh load starts over: page 1, an empty list, and, if an adapter already
                // exists, an immediate refresh so the old rows disappear before the new page
                // arrives.
                page = 1;
                orderList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // The log and the request both read titles.get(title), so an out-of-range title fails
            // here, before any request is sent.
            MyLog.logWarning("myy", "list.get(title)==========" + titles.get(title));
            ((OrderWholePresenter) presenter).loadWholeOrders(type, page, titles.get(title));
        }
    }

    /**
     * Same flow as requestOrders, but through loadRefundOrders, with the page sent as a string.
     */
    private void requestOrdersTypeOne(boolean loadMore) {
        if (!loading) {
            loading = true;
            if (!loadMore) {
                page = 1;
                orderList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            MyLog.logWarning("myy", "list.get(title)==========" + titles.get(title));
            ((OrderWholePresenter) presenter).loadRefundOrders(type, String.valueOf(page), titles.get(title));
        }
    }

    /**
     * Same flow as requestOrders, but through loadRightsOrders, with the page sent as a
     * string.
     */
    private void requestOrdersTypeTwo(boolean loadMore) {
        if (!loading) {
            loading = true;
            if (!loadMore) {
                page = 1;
                orderList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            MyLog.logWarning("myy", "list.get(title)==========" + titles.get(title));
            ((OrderWholePresenter) presenter).loadRightsOrders(type, String.valueOf(page), titles.get(title));
        }
    }

    /**
     * Same flow as requestOrders, but through loadProxyOrders, with the page sent as an int.
     */
    private void requestOrdersTypeThree(boolean loadMore) {
        if (!loading) {
            loading = true;
            if (!loadMore) {
                page = 1;
                orderList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            MyLog.logWarning("myy", "list.get(title)==========" + titles.get(title));
            ((OrderWholePresenter) presenter).loadProxyOrders(type, page, titles.get(title));
        }
    }

    /**
     * The fragment is returned without arguments, and onCreate reads "title", "type" and "titless"
     * from getArguments(), so the caller must set them before the fragment is created.
     */
    public static OrderWholeFragment newInstance() {
        return new OrderWholeFragment();
    }

    /**
     * Allows both pull directions. A pull down triggers a fresh load from page 1, and a pull up
     * asks for the current page, which showOrders has already advanced past the last full page.
     */
    private void setupRefreshListener() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (type == 0) {
                    requestOrders(false);
                } else if (type == 1) {
                    requestOrdersTypeOne(false);
                } else if (type == 2) {
                    requestOrdersTypeTwo(false);
                } else if (type == 3) {
                    requestOrdersTypeThree(false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (type == 0) {
                    requestOrders(true);
                } else if (type == 1) {
                    requestOrdersTypeOne(true);
                } else if (type == 2) {
                    requestOrdersTypeTwo(true);
                } else if (type == 3) {
                    requestOrdersTypeThree(true);
                }
            }
        });
    }

    //适配
    private void setupDetailAdapter() {
        if (orderList != null && !orderList.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            listView.setEmptyView(relativeLayout);
        }
        if (adapter == null) {
            adapter = new UniversalAdapter<OrderWholeBean>(getActivity(), orderList, R.layout.order_fragment_whole_item_test) {
                @Override
                public void convert(ViewHoder holder, final OrderWholeBean bean, int postion) {
                    // A null bean leaves the row unbound.
                    if (bean != null) {
                        TextView totalTx = holder.getView(R.id.totalTx);
                        // The order number gets a suffix only when the order is awaiting shipment
                        // and its send type is INVOICE.
                        if ("WAIT_SELLER_SEND_GOODS".equals(bean.getStatus()) && "INVOICE".equals(bean.getSendType())) {
                            holder.setText(R.id.order_whole_item1_text1, bean.getOrderNo() + "(已生成发货单)");
                        } else {
                            holder.setText(R.id.order_whole_item1_text1, bean.getOrderNo());
                        }

                        // Whole orders show their creation time, while the refund and rights rows
                        // show the apply time.
                        holder.setText(R.id.order_whole_item1_time, bean.getCreateTime());
                        holder.setText(R.id.order_whole_item_text2, bean.getStatusDesc());


                        ImageView remarksImage = holder.getView(R.id.remarks_image);
                        if (bean.getSaleRemark() != null && !TextUtils.isEmpty(bean.getSaleRemark())) {
                            remarksImage.setVisibility(View.VISIBLE);
                        } else {
                            remarksImage.setVisibility(View.GONE);
                        }

                        final LinearLayout addLayout = holder.getView(R.id.add_layout);
                        final RelativeLayout relativeLayout = holder.getView(R.id.ordre_fragment1_layout);
                        // The total is built from three spans: a 0.75-scaled label, the payment at
                        // full size, then a 0.75-scaled freight note. For example, totalPayment
                        // "128.00" and totalFreight "8.00" give ￥128.00 (with ￥8.00 freight), with
                        // only 128.00 full size.
                        SpannableString spannableString1 = new SpannableString("合计:￥");
                        spannableString1.setSpan(new RelativeSizeSpan(0.75f), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_333)), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalTx.setText(spannableString1);

                        SpannableString spannableString3 = new SpannableString(bean.getTotalPayment());
                        spannableString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_333)), 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalTx.append(spannableString3);

                        SpannableString spannableString2 = new SpannableString("(含运费￥" + bean.getTotalFreight() + ")");
                        spannableString2.setSpan(new RelativeSizeSpan(0.75f), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_333)), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalTx.append(spannableString2);
                        // The buttons are bound from the same status that drives the
                        // shipping-invoice suffix and the group badge.
                        bindOrderButtons(holder, bean.getStatus(), bean);//绑定按钮

                        addLayout.removeAllViews();
                        // A tap on the product area, or on the header through the forwarding
                        // below, opens the order screen keyed by order number.
                        addLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), OrderTakebackActivity.class);
                                intent.putExtra("orderNo", bean.getOrderNo());
                                startActivity(intent);
                            }
                        });
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addLayout.performClick();
                            }
                        });

                        // A null detail list leaves addLayout empty, so the row shows only the
                        // header, total and buttons.
                        List<DetailListBean> detailList = bean.getDetailList();
                        if (detailList != null) {
                            int size = detailList.size();
                            for (int i = 0; i < size; i++) {
                                // One product view is inflated per detail line, and each is added
                                // to addLayout in list order.
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_list_item_addview, null);

                                TextView onSaleTx1 = (TextView) view.findViewById(R.id.on_sale_text1);
                                TextView onSaleTx2 = (TextView) view.findViewById(R.id.on_sale_text);
                                ImageView groupsImage = (ImageView) view.findViewById(R.id.groups_images);
                                TextView number = (TextView) view.findViewById(R.id.order_fill_text3);
                                TextView refund = (TextView) view.findViewById(R.id.order_fill_text2);
                                TextView fillTextEnter = (TextView) view.findViewById(R.id.refund_text);
                                ImageView image = (ImageView) view.findViewById(R.id.test);
                                View v = view.findViewById(R.id.view);
                                addLayout.addView(view);

                                // Refund state is read per detail line, so each product in one
                                // order can show a different refund label.
                                if (!TextUtils.isEmpty(detailList.get(i).getRefundStatus())) {
                                    fillTextEnter.setVisibility(View.VISIBLE);
                                    setRefundStatusText(fillTextEnter, detailList.get(i).getRefundStatus());
                                } else {
                                    fillTextEnter.setVisibility(View.GONE);
                                }
                                // The group badge is set twice, and the order-type check runs
                                // last. When orderType is non-empty it decides: a
                                // WAIT_GROUP_PURCHASE order of type PROXY ends with the badge
                                // hidden. When both fields are empty, the layout's own visibility
                                // stays.
                                if (!TextUtils.isEmpty(bean.getStatus())) {
                                    if (bean.getStatus().equals("WAIT_GROUP_PURCHASE")) {
                                        groupsImage.setVisibility(View.VISIBLE);
                                    } else {
                                        groupsImage.setVisibility(View.GONE);
                                    }
                                }

                                if (!TextUtils.isEmpty(bean.getOrderType())) {
                                    if (bean.getOrderType().equals("GROUP_DISTRIBUTION")) {
                                        groupsImage.setVisibility(View.VISIBLE);
                                    } else {
                                        groupsImage.setVisibility(View.GONE);
                                    }
                                }
                                if (i == size - 1) {
                                    v.setVisibility(View.GONE);
                                }
                                onSaleTx2.setText(detailList.get(i).getProductSkuInfo());
                                number.setText("x" + detailList.get(i).getProductQuantity());
                                refund.setText("￥" + detailList.get(i).getProductPrice());
                                onSaleTx1.setText(detailList.get(i).getProductName());
                                ImageLoaderManager.loadImage(getActivity(), AppUtil.getImageUrl(detailList.get(i).getProductPicPath()), R.drawable.qf_list_loading, image);
                            }
                        }
                    }
                }
            };
            listView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    //请求数据加载完成
    @Override
    public void showOrders(int title, List<OrderWholeBean> orders) {
        loading = false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        if (orders != null && !orders.isEmpty()) {
            orderList.addAll(orders);
            if (orders.size() < 20) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                page++;
            }
        } else {
            // An empty or null page adds nothing and leaves page and mode unchanged.
            listView.onRefreshComplete();
        }
        // The handler message is sent for empty pages too, so a first empty load still builds the
        // adapter and shows the empty view.
        handler.sendEmptyMessage(1000);
    }

    /**
     * The items already loaded stay in orderList; only the empty view is shown on top, the toast
     * is raised and the loading flag is cleared.
     */
    @Override
    public void showError(String error) {
        showToast(error);
        relativeLayout.setVisibility(View.VISIBLE);
        listView.setEmptyView(relativeLayout);
        loading = false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Applies a saved remark to the first order whose id matches editingOrderId. A delete stores
     * "", which hides the remark icon on the next bind. With no match, the list is unchanged but
     * still refreshed.
     */
    @Override
    public void showResult(String result, String remark, Boolean delete) {
        showToast(result);
        for (int i = 0; i < orderList.size(); i++) {
            if (editingOrderId == orderList.get(i).getOrderId()) {
                if (delete) {
                    orderList.get(i).setSaleRemark("");
                } else {
                    orderList.get(i).setSaleRemark(remark);
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the loading flag and ends any spinner, like showOrders and showError.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        loading = false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showWarning(String result) {
        showToast(result);
    }

    @Override
    public void onRemindSent(String result) {
        showToast(result);
    }

    /**
     * Every request casts presenter to OrderWholePresenter, so this must keep returning what
     * newOrderWholePresenter builds.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newOrderWholePresenter();
    }

    @Override
    public void showNotice(String result) {
        showToast(result);
    }

    /**
     * Protected so that a subclass can supply a different presenter; the fragment passes itself as
     * the view that receives the callbacks.
     */
    protected OrderWholePresenter newOrderWholePresenter() {
        return new OrderWholePresenter(getActivity(), this);
    }

    /**
     * Only an OK result for request code 105 is handled. An empty content shows a toast and saves
     * nothing, whatever the delete flag says. With no network, or with editingOrderId still 0, the
     * save is skipped without a message. A missing delete flag reads as false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 105:
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        String result = bundle.getString("content");
                        boolean isdelete = bundle.getBoolean("delete");
                        if (result != null && !TextUtils.isEmpty(result)) {
                            if (editingOrderId != 0 && !NetUtil.isNetworkUnavailable()) {
                                ((OrderWholePresenter) presenter).saveSaleRemark(String.valueOf(editingOrderId), result, isdelete);
                            }
                        } else {
                            showToast("备注内容为空，保存失败");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * EventBus registration here is paired with unregister in onDestroy, so events reach the
     * fragment for its whole lifetime, not only while its view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        title = getArguments().getInt("title");
        type = getArguments().getInt("type");
        // The "titless" argument must hold an ArrayList of strings, or this cast fails.
        titles = (ArrayList<String>) getArguments().getSerializable("titless");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen once; later calls return the same view tree with its bound
        // fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_fragment_whole, null);
            ButterKnife.bind(this, rootView);
        }

        // A view that still has a parent cannot be added to a new container, so the kept rootView
        // is detached from its old parent first.
        ViewGroup vp = (ViewGroup) rootView.getParent();
        if (vp != null) {
            vp.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the event's title is compared with this fragment's; the event's own type, not this
     * fragment's, picks which request method runs. Types outside 0 to 3 are ignored.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event != null) {
            MyLog.logWarning("myy", "=======ssssssss=========" + event.getTitle() + "====title=======" + title);
            if (event.getType() == 0) {
                if (event.getTitle() == title) {
                    requestOrders(false);
                }
            } else if (event.getType() == 1) {
                if (event.getTitle() == title) {
                    requestOrdersTypeOne(false);
                }
            } else if (event.getType() == 2) {
                if (event.getTitle() == title) {
                    requestOrdersTypeTwo(false);
                }
            } else if (event.getType() == 3) {
                if (event.getTitle() == title) {
                    requestOrdersTypeThree(false);
                }
            }
        }
    }

    /**
     * The refresh listener is attached before the first fresh load. Because rootView is kept, this
     * runs again whenever the view is recreated, and each time it starts another page-1 load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefreshListener();
        if (type == 0) {
            requestOrders(false);
        } else if (type == 1) {
            requestOrdersTypeOne(false);
        } else if (type == 2) {
            requestOrdersTypeTwo(false);
        } else if (type == 3) {
            requestOrdersTypeThree(false);
        }
    }
}

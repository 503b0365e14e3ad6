/*
 * Shows a pull-to-refresh list of orders that match the search text passed in the intent, for one
 * of four list kinds chosen by the "types" extra. onCreate and the refresh listener call the
 * loader for that kind. Each loader resets or keeps the page number and then asks the
 * SearchResultsPresenter for data, which comes back through the SearchResultsView callbacks.
 * showSearchResults appends each page to the shared orders list and posts to a Handler. The
 * Handler renders the list through a single adapter, built on first use, whose row filling depends
 * on the kind. Row buttons open other screens or a remark editor; the editor's result, under
 * request 105, is saved through the presenter and then written into the matching order by
 * onRemarkSaved.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DetailListBean;
import com.velvolor.app.youcun.been.OrderWholeBean;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.SearchResultsPresenter;
import com.velvolor.app.youcun.mvp.view.SearchResultsView;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页
 */

public class SearchResultsPageActivity extends MvpActivity implements View.OnClickListener, SearchResultsView {

    /**
     * These five fields are assigned by the ViewBinder during ButterKnife.bind in onCreate and
     * nulled again on unbind. They are package-private so the binder can set them.
     */
    @BindView(R.id.history_list)
    PullToRefreshListView historyListView;

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.clear_search_layout)
    LinearLayout clearLayout;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    /**
     * Stops overlapping requests: every load method returns at once while this is true.
     * showSearchResults, showSearchError and hideLoading set it back to false.
     */
    private boolean isLoading = false;
    /**
     * The next page number to request. Loaders reset it to 1 on a fresh load, and
     * showSearchResults only moves it forward after a full page of 20.
     */
    private int page = 1;
    /**
     * One list is shared with the adapter. Loaders clear it in place and showSearchResults appends
     * to it, so the adapter picks up changes on notifyDataSetChanged without being rebuilt.
     */
    private List<OrderWholeBean> orders;
    /**
     * Built by the first render and kept for the life of the activity. Which row-filling code it
     * runs is fixed by type at the moment it is built.
     */
    private UniversalAdapter<OrderWholeBean> adapter;

    /**
     * Also sent as the search keyword in every presenter request.
     */
    private String titleName;//点击进来的名字
    /**
     * Read once from the "types" extra, defaulting to 0. Values outside 0 to 3 match no branch, so
     * nothing is loaded or rendered.
     */
    private int type;//点击进来的类型
    /**
     * The id of the order whose remark editor was opened last. A value of 0 means none, and
     * onActivityResult then sends nothing.
     */
    private int pendingOrderId = 0;
    /**
     * The remark text just sent to the server, kept until onRemarkSaved copies it into the
     * matching order.
     */
    private String pendingRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_results_page_laytout);
        // Must come before the field accesses below, because it assigns inputEdit, historyListView
        // and the other bound views.
        unbinder = ButterKnife.bind(this);

        // Created before the first load, since each loader clears this list and showSearchResults
        // fills it.
        orders = new ArrayList<>();
        titleName = getIntent().getStringExtra("titleName");
        type = getIntent().getIntExtra("types", 0);
        //设置标题名字
        inputEdit.setText(titleName);
        //列表加载数据
        if (type == 0) {
            // The first load is a fresh one (isNext false), so it requests page 1 into an empty
            // list.
            loadOrders(false);
        } else if (type == 1) {
            loadRefundOrders(false);
        } else if (type == 2) {
            loadOrdersPage(false);
        } else if (type == 3) {
            loadOrdersByType(false);
        }

        // The watcher is added after setText above, so the initial search text does not trigger
        // it. The clear button keeps its layout visibility until the text next changes.
        initInputListeners();

        initRefreshListener();
    }

    /**
     * 初始化刷新
     */
    private void initRefreshListener() {
        //开启加载刷新
        historyListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pulling down restarts the current kind from page 1. Pulling up asks for the page value
        // left by the previous showSearchResults, for example page 2 after one full first page.
        historyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (type == 0) {
                    loadOrders(false);
                } else if (type == 1) {
                    loadRefundOrders(false);
                } else if (type == 2) {
                    loadOrdersPage(false);
                } else if (type == 3) {
                    loadOrdersByType(false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (type == 0) {
                    loadOrders(true);
                } else if (type == 1) {
                    loadRefundOrders(true);
                } else if (type == 2) {
                    loadOrdersPage(true);
                } else if (type == 3) {
                    loadOrdersByType(true);
                }
            }
        });
    }

    /**
     * 加载订单列表（类型0）
     *
     * @param isNext 是否加载下一页
     */
    private void loadOrders(boolean isNext) {
        // Logs the guard state and direction on every call, including calls that the isLoading
        // check then drops.
        MyLog.logWarning("myy", "=====isLoading========" + isLoading + "=====isNext========" + isNext);
        if (!isLoading) {
            isLoading = true;
            // A fresh load resets paging and empties the list. A next-page load keeps both and
            // requests the current page.
            if (!isNext) {
                page = 1;
                //下拉刷新
                orders.clear();
                // adapter stays null until the first render, so before that there is nothing to
                // notify.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                //开启刷新
                historyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // Switching to PULL_FROM_START and then back to BOTH turns pull-up on again after
                // a short page had limited the list to pulling down.
                historyListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            ((SearchResultsPresenter) presenter).searchOrders(type, page,"",titleName);
        }
    }

    /**
     * 加载退款单列表（类型1）
     *
     * @param isNext 是否加载下一页
     */
    private void loadRefundOrders(boolean isNext) {
        // Same flow as loadOrders, but the request is searchRefundOrders and the page is passed as
        // a string.
        if (!isLoading) {
            isLoading = true;
            if (!isNext) {
                page = 1;
                //下拉刷新
                orders.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                //开启刷新
                historyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                historyListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            ((SearchResultsPresenter) presenter).searchRefundOrders(type, String.valueOf(page),"",titleName);
        }
    }

    /**
     * 加载维权单列表（类型2）
     *
     * @param isNext 是否加载下一页
     */
    private void loadOrdersPage(boolean isNext) {
        // Same flow again, calling searchRightsOrders with the page as a string.
        if (!isLoading) {
            isLoading = true;
            if (!isNext) {
                page = 1;
                //下拉刷新
                orders.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                //开启刷新
                historyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                historyListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            ((SearchResultsPresenter) presenter).searchRightsOrders(type, String.valueOf(page),"",titleName);
        }
    }

    /**
     * 加载订单列表（类型3）
     *
     * @param isNext 是否加载下一页
     */
    private void loadOrdersByType(boolean isNext) {
        // Same flow, calling searchProxyOrders with an int page. Its results render with the same
        // row code as type 0.
        if (!isLoading) {
            isLoading = true;
            if (!isNext) {
                page = 1;
                //下拉刷新
                orders.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                //开启刷新
                historyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                historyListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            ((SearchResultsPresenter) presenter).searchProxyOrders(type, page,"",titleName);
        }
    }

    /**
     * 监听输入框及点击事件
     */
    private void initInputListeners() {
        //监听输入框，处理清空按钮的显示与隐藏
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text. For example,
                // deleting the last character hides it.
                if (s.toString().length() > 0) {
                    clearLayout.setVisibility(View.VISIBLE);
                } else {
                    clearLayout.setVisibility(View.GONE);
                }
            }
        });
        // All three views share onClick below, which picks the action by view id.
        clearLayout.setOnClickListener(this);//清空输入框按钮（虚假的）

        backLayout.setOnClickListener(this);//返回事件

        inputEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every handled id closes this screen. Back, the clear button and a tap on the search
        // field all call finish.
        switch (v.getId()) {
            case R.id.back_layout://返回页面
                //返回上一个页面
                this.finish();
                break;
            case R.id.clear_search_layout:
                this.finish();
                break;
            case R.id.input_edit:
                this.finish();
                break;
        }
    }


    @Override
    public void showSearchResults(int status, List<OrderWholeBean> jsonDataP) {
        // Clears the guard so the next pull can start a request.
        isLoading = false;
        // Ends the pull-to-refresh animation only if one is running.
        if (historyListView.isRefreshing()) {
            historyListView.onRefreshComplete();
        }
        if (jsonDataP != null && !jsonDataP.isEmpty()) {
            orders.addAll(jsonDataP);

            // 20 is treated as a full page. A page of 15 switches the list to pull-down only and
            // leaves page unchanged. A page of 20 moves page from 1 to 2 for the next pull-up.
            if (jsonDataP.size() < 20) {
                historyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                page++;
            }
        } else {
            // A null or empty result adds nothing and leaves page unchanged. The message below is
            // still sent, so the render can show the empty view.
            historyListView.onRefreshComplete();
        }
        // Rendering goes through the Handler, so it runs on a later turn of the message loop.
        // handleMessage does not check the what value 1000.
        handler.sendEmptyMessage(1000);
    }

    /**
     * Built with no Looper argument, so it is bound to the looper of the thread that creates the
     * activity, which for an activity is the main thread. Types 0 and 3 render with full order
     * rows. Types 1 and 2 render with single-product rows.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (type == 0 || type == 3) {
                showWholeOrderList();
            } else if (type == 1) {
                showOrderList(type);
            } else if (type == 2) {
                showOrderList(type);
            }
        }

    };

    /**
     * 综合端列表
     */
    private void showWholeOrderList() {
        // With data, the list is shown and the empty view hidden. Without data, the empty view is
        // shown and registered on the list.
        if (orders != null && !orders.isEmpty()) {//有数据
            historyListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            historyListView.setEmptyView(emptyView);
        }
        // This path builds the adapter even when orders is empty. Later renders only notify it.
        if (adapter == null) {
            adapter = new UniversalAdapter<OrderWholeBean>(this, orders, R.layout.order_fragment_whole_item_test) {
                // Fills one row from an order: number, creation time, status text, remark icon,
                // total, action buttons, and one product line per entry in detailList.
                @Override
                public void convert(final ViewHoder viewHoder, final OrderWholeBean bean, int position) {
                    TextView totalTx = viewHoder.getView(R.id.totalTx);
                    //1,订单编号
                    viewHoder.setText(R.id.order_whole_item1_text1, bean.getOrderNo());
                    //2,订单时间
                    viewHoder.setText(R.id.order_whole_item1_time, bean.getCreateTime());
                    //3,订单状态展示
                    viewHoder.setText(R.id.order_whole_item_text2, bean.getStatusDesc());

                    //备注
                    ImageView remarksImage = viewHoder.getView(R.id.remarks_image);
                    // The remark icon appears only when saleRemark is non-empty, which is also
                    // what onRemarkSaved sets.
                    if (bean.getSaleRemark() != null && !TextUtils.isEmpty(bean.getSaleRemark())) {
                        remarksImage.setVisibility(View.VISIBLE);
                    } else {
                        remarksImage.setVisibility(View.GONE);
                    }

                    //4,商品信息
                    final LinearLayout addLayout = viewHoder.getView(R.id.add_layout);
                    RelativeLayout itemLayout = viewHoder.getView(R.id.ordre_fragment1_layout);

                    // The total is built as three spans appended in order: the label at 0.75 size,
                    // the payment at full size, and the freight note at 0.75 size, all in
                    // app_color_333.
                    Spannable spannable = new SpannableString("合计:￥");
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);  //0.75倍字体
                    spannable.setSpan(sizeSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_color_333));
                    spannable.setSpan(colorSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    totalTx.setText(spannable);
                    Spannable spannable1 = new SpannableString(bean.getTotalPayment());
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.app_color_333));
                    spannable1.setSpan(colorSpan1, 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    totalTx.append(spannable1);
                    Spannable spannable2 = new SpannableString("(含运费￥" + bean.getTotalFreight() + ")");
                    RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.75f);  //0.75倍字体
                    spannable2.setSpan(sizeSpan1, 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.app_color_333));
                    spannable2.setSpan(colorSpan2, 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    totalTx.append(spannable2);

                    //底部按钮事件
                    setActionButtons(viewHoder, bean.getStatus(), bean);


                    //商品各内容显示
                    addLayout.removeAllViews();
                    // addLayout is emptied first because a recycled row still holds the product
                    // lines of the order shown before. Tapping it opens the order detail screen
                    // for this order number.
                    addLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchResultsPageActivity.this, OrderTakebackActivity.class);
                            intent.putExtra("orderNo", bean.getOrderNo());
                            startActivity(intent);
                        }
                    });
                    //点击整体布局时触发addLayout的点击事件
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap anywhere on the row is forwarded to addLayout, so both open
                            // the same screen.
                            addLayout.performClick();
                        }
                    });
                    // One product view is inflated and added per detail entry, in list order.
                    List<DetailListBean> detailList = bean.getDetailList();
                    for (int i = 0, size = detailList.size(); i < size; i++) {
                        // Inflated with no parent, then attached to addLayout below.
                        View view = LayoutInflater.from(SearchResultsPageActivity.this).inflate(R.layout.order_list_item_addview, null);

                        TextView onsaleText1 = (TextView) view.findViewById(R.id.on_sale_text1);
                        TextView onsaleText = (TextView) view.findViewById(R.id.on_sale_text);
                        ImageView groupsImage = (ImageView) view.findViewById(R.id.groups_images);
                        TextView num = (TextView) view.findViewById(R.id.order_fill_text3);
                        TextView price = (TextView) view.findViewById(R.id.order_fill_text2);
                        final TextView statusText = (TextView) view.findViewById(R.id.refund_text);
                        ImageView imageView = (ImageView) view.findViewById(R.id.test);
                        View view1 = view.findViewById(R.id.view);

                        addLayout.addView(view);
                        // The refund label is shown per item, only when that item has a refund
                        // status.
                        if (!TextUtils.isEmpty(detailList.get(i).getRefundStatus())) {
                            statusText.setVisibility(View.VISIBLE);
                            setRefundStatusText(statusText, detailList.get(i).getRefundStatus());
                        } else {
                            statusText.setVisibility(View.GONE);
                        }

                        // The group image is set by status first and then by orderType, so a
                        // non-empty orderType decides the result. For example, status
                        // WAIT_GROUP_PURCHASE with orderType PROXY ends up hidden. When both are
                        // empty, the image keeps its inflated visibility.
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


                        // The divider under the last product is hidden. With three items, only the
                        // third loses it.
                        if (i == size - 1) {
                            view1.setVisibility(View.GONE);
                        }
                        onsaleText.setText(detailList.get(i).getProductSkuInfo());
                        num.setText("x" + detailList.get(i).getProductQuantity());
                        price.setText("￥" + detailList.get(i).getProductPrice());
                        onsaleText1.setText(detailList.get(i).getProductName());
                        // AppUtil turns the stored path into a URL, and the placeholder shows
                        // while the image loads.
                        ImageLoaderManager.loadImage(SearchResultsPageActivity.this, AppUtil.getImageUrl(detailList.get(i).getProductPicPath()), R.drawable.qf_list_loading, imageView);
                    }
                }
            };
            historyListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 退款单和维权单的展示列表
     *
     * @param types
     */
    private void showOrderList(final int types) {
        // Unlike showWholeOrderList, this builds the adapter only when there is data. An empty
        // first result leaves the list without an adapter until a later load brings rows.
        if (orders != null && !orders.isEmpty()) {//有数据
            historyListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new UniversalAdapter<OrderWholeBean>(this, orders, R.layout.order_fragment_whole_item_test) {
                    // Each refund or rights entry carries one product, so a row gets a single
                    // product line and no action buttons.
                    @Override
                    public void convert(final ViewHoder viewHoder, final OrderWholeBean bean, int position) {
                        TextView totalTx = viewHoder.getView(R.id.totalTx);
                        //1,订单编号
                        viewHoder.setText(R.id.order_whole_item1_text1, bean.getOrderNo());
                        //2,订单时间
                        viewHoder.setText(R.id.order_whole_item1_time, bean.getApplyTime());
                        //3,订单状态展示
                        viewHoder.setText(R.id.order_whole_item_text2, bean.getStatusDesc());

                        //备注
                        ImageView remarksImage = viewHoder.getView(R.id.remarks_image);
                        // Same remark-icon rule as the full order rows.
                        if (bean.getSaleRemark() != null && !TextUtils.isEmpty(bean.getSaleRemark())) {
                            remarksImage.setVisibility(View.VISIBLE);
                        } else {
                            remarksImage.setVisibility(View.GONE);
                        }

                        //隐藏底部操作布局
                        LinearLayout buttonLayout = viewHoder.getView(R.id.button_layout);
                        // The shared layout's button bar is hidden because these kinds have no row
                        // actions.
                        buttonLayout.setVisibility(View.GONE);
                        //4,商品信息
                        final LinearLayout addLayout = viewHoder.getView(R.id.add_layout);
                        RelativeLayout itemLayout = viewHoder.getView(R.id.ordre_fragment1_layout);

                        // Order amount and refund amount share one 0.75-size span.
                        Spannable spannable = new SpannableString("交易金额:￥" + bean.getOrderFee() + "    退款金额:￥" + bean.getRefundFee());
                        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);  //0.75倍字体
                        spannable.setSpan(sizeSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_color_333));
                        spannable.setSpan(colorSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalTx.setText(spannable);

                        //商品各内容显示
                        addLayout.removeAllViews();
                        itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addLayout.performClick();
                            }
                        });
                        // types is captured from the call. 1 opens the refund progress screen with
                        // refundNo, 2 opens the rights detail screen with rightsId, and any other
                        // value does nothing.
                        addLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//跳转到不同的页面，不同的数据类型
                                if (types == 1) {//跳转到退款进行中详情页面
                                    Intent intent = new Intent(SearchResultsPageActivity.this, RefundProcessingActivity.class);
                                    intent.putExtra("refundNo",bean.getRefundNo());
                                    startActivity(intent);
                                } else if (types == 2) {
                                    Intent intent = new Intent(SearchResultsPageActivity.this, RightsDetailsActivity.class);
                                    intent.putExtra("rightsId", bean.getRightsId());
                                    startActivity(intent);

                                }
                            }
                        });


                        View view = LayoutInflater.from(SearchResultsPageActivity.this).inflate(R.layout.order_list_item_addview, null);

                        TextView onsaleText1 = (TextView) view.findViewById(R.id.on_sale_text1);
                        TextView onsaleText = (TextView) view.findViewById(R.id.on_sale_text);
                        TextView num = (TextView) view.findViewById(R.id.order_fill_text3);
                        TextView price = (TextView) view.findViewById(R.id.order_fill_text2);
                        final TextView statusText = (TextView) view.findViewById(R.id.refund_text);
                        ImageView imageView = (ImageView) view.findViewById(R.id.test);
                        View view1 = view.findViewById(R.id.view);

                        addLayout.addView(view);
                        // Here the entry's own status drives the refund label, not a per-item
                        // status.
                        if (!TextUtils.isEmpty(bean.getStatus())) {
                            statusText.setVisibility(View.VISIBLE);
                            setRefundStatusText(statusText, bean.getStatus());
                        } else {
                            statusText.setVisibility(View.GONE);
                        }

                        // There is only one product line, so its divider is always hidden.
                        view1.setVisibility(View.GONE);
                        onsaleText.setText(bean.getProductSkuInfo());
                        num.setText("x" + bean.getProductQuantity());
                        price.setText("￥" + bean.getProductPrice());
                        onsaleText1.setText(bean.getProductName());
                        ImageLoaderManager.loadImage(SearchResultsPageActivity.this, AppUtil.getImageUrl(bean.getProductPicPath()), R.drawable.qf_list_loading, imageView);

                    }
                };

                historyListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            historyListView.setEmptyView(emptyView);
        }

    }

    /**
     * 根据状态设置底部按钮状态
     */
    private void setActionButtons(UniversalAdapter.ViewHoder holder, String status, final OrderWholeBean bean) {

        // Both buttons start hidden so a recycled row keeps none of the previous order's buttons.
        // A null or unlisted status leaves them hidden.
        TextView button1 = holder.getView(R.id.order_fragment1_button1);
        TextView button2 = holder.getView(R.id.order_fragment1_button2);
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);


        //订单状态（WAIT_BUYER_PAY-等待买家付款、WAIT_SELLER_SEND_GOODS-等待卖家发货、WAIT_BUYER_CONFIRM_GOODS-等待买家确认收货、TRADE_FINISHED-交易完成、TRADE_CLOSED-交易关闭）
        if (status != null) {

            if (status.equals("WAIT_BUYER_PAY")) {//等待买家付款
                //按钮1
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("备注");
                // The order id is stored before the editor opens so that onActivityResult,
                // matching request code 105, knows which order the returned remark belongs to.
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingOrderId = bean.getOrderId();
                        Intent intent = new Intent(SearchResultsPageActivity.this, EditMultiLineActivity.class);
                        intent.putExtra("content", bean.getSaleRemark());
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });

            } else if (status.equals("WAIT_SELLER_SEND_GOODS")) {//等待发货
                //按钮2
                button2.setVisibility(View.VISIBLE);
                button2.setText("备注");
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingOrderId = bean.getOrderId();
                        // This state opens EditRemarksActivity instead of EditMultiLineActivity,
                        // but its result comes back through the same request code 105.
                        Intent intent = new Intent(SearchResultsPageActivity.this, EditRemarksActivity.class);
                        intent.putExtra("content", bean.getSaleRemark());
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });
                // PROXY orders get a remind-shipment action behind a confirm dialog. Other orders
                // open the shipping screen with the order number, id and status text.
                if ("PROXY".equals(bean.getOrderType())) {
                    button1.setVisibility(View.VISIBLE);
                    button1.setText("提醒发货");
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remindDelivery(bean);
                        }
                    });
                } else {
                    button1.setVisibility(View.VISIBLE);
                    button1.setText("发货");
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchResultsPageActivity.this, DeliverGoodsActivity.class);
                            intent.putExtra("orderNo", bean.getOrderNo());
                            intent.putExtra("orderId", bean.getOrderId());
                            intent.putExtra("statusDesc", bean.getStatusDesc());
                            startActivity(intent);
                        }
                    });
                }
            } else if (status.equals("WAIT_BUYER_CONFIRM_GOODS")) {///等待买家收货
                //1,2按钮
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button1.setText("发货记录");
                button2.setText("备注");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchResultsPageActivity.this, ShippingRecordActivity.class);
                        intent.putExtra("orderNo", bean.getOrderNo());
                        intent.putExtra("orderId", bean.getOrderId());
                        // isAgent is added only for PROXY orders; for others the extra is absent.
                        if ("PROXY".equals(bean.getOrderType())) {
                            intent.putExtra("isAgent", true);
                        }
                        intent.putExtra("statusDesc", bean.getStatusDesc());
                        startActivity(intent);
                    }
                });
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingOrderId = bean.getOrderId();
                        Intent intent = new Intent(SearchResultsPageActivity.this, EditMultiLineActivity.class);

                        intent.putExtra("content", bean.getSaleRemark());
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });

            } else if (status.equals("TRADE_FINISHED")) {//交易完成


                //1，2按钮
                button1.setVisibility(View.VISIBLE);
                // Same two buttons and actions as the awaiting-receipt state above.
                button2.setVisibility(View.VISIBLE);
                button1.setText("发货记录");
                button2.setText("备注");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchResultsPageActivity.this, ShippingRecordActivity.class);
                        intent.putExtra("orderNo", bean.getOrderNo());
                        intent.putExtra("orderId", bean.getOrderId());
                        if ("PROXY".equals(bean.getOrderType())) {
                            intent.putExtra("isAgent", true);
                        }
                        intent.putExtra("statusDesc", bean.getStatusDesc());
                        startActivity(intent);
                    }
                });
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingOrderId = bean.getOrderId();
                        Intent intent = new Intent(SearchResultsPageActivity.this, EditMultiLineActivity.class);
                        intent.putExtra("content", bean.getSaleRemark());
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });

            } else if (status.equals("TRADE_CLOSED")) {//交易关闭

                //按钮1
                button1.setVisibility(View.VISIBLE);
                // Closed orders get only the remark button, as in the awaiting-payment state.
                button2.setVisibility(View.GONE);
                button1.setText("备注");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingOrderId = bean.getOrderId();
                        Intent intent = new Intent(SearchResultsPageActivity.this, EditMultiLineActivity.class);
                        intent.putExtra("content", bean.getSaleRemark());
                        intent.putExtra("title", "编辑备注");
                        startActivityForResult(intent, 105);
                    }
                });
            }

        }


    }

    /**
     * 提醒发货
     *
     * @param orderWholeBean
     */
    private void remindDelivery(final OrderWholeBean orderWholeBean) {
        // Nothing is sent until the user confirms. The request uses the virtual order number, not
        // orderNo.
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.showDialog("确认提醒发货?", "取消", "确定");
        myAlertDialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                ((SearchResultsPresenter) presenter).remindSendGoods(orderWholeBean.getVirtualOrderNo());
            }
        });
    }

    /**
     * 设置退款状态
     *
     * @param textView
     * @param status
     */
    private void setRefundStatusText(TextView textView, String status) {
        // Any unlisted status leaves the text as inflated from the layout.
        if ("REFUNDING".equals(status)) {//退款中
            textView.setText(R.string.refund);
        } else if ("REFUND_CLOSED".equals(status)) {//退款关闭
            textView.setText(R.string.refundover);
        } else if ("REFUND_SUCCESS".equals(status)) {//退款成功
            textView.setText(R.string.refundsuccess);
        }
    }

    /**
     * Messages passed to this callback are not shown.
     */
    @Override
    public void showMessage(String messag) {

    }

    /**
     * Finds the first order matching pendingOrderId and gives it the remark just sent, which
     * convert checks to show the remark icon. Then it redraws the list.
     */
    @Override
    public void onRemarkSaved(String messag) {
        // Stops at the first order with a matching id. If no order matches, for example after a
        // refresh dropped that order, only the redraw and the toast happen.
        for (int i = 0; i < orders.size(); i++) {
            if (pendingOrderId == orders.get(i).getOrderId()) {
                orders.get(i).setSaleRemark(pendingRemark);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        showToast(messag);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showSearchError(String messag) {
        // Resets the guard and shows the empty view, while any rows already in orders stay in the
        // list.
        isLoading = false;
        if (historyListView.isRefreshing()) {
            historyListView.onRefreshComplete();
        }
        showToast(messag);
        emptyView.setVisibility(View.VISIBLE);
        historyListView.setEmptyView(emptyView);
    }

    /**
     * onRemindSent, showRemarkError and showSearchWarning only show a toast.
     */
    @Override
    public void onRemindSent(String messag) {
        showToast(messag);
    }

    @Override
    public void showRemarkError(String messag) {
        showToast(messag);
    }

    @Override
    public void showSearchWarning(String messag) {
        showToast(messag);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also after a failed request (a timeout or network error reaches only this), so the list
        // can be pulled again.
        isLoading = false;
        if (historyListView.isRefreshing()) {
            historyListView.onRefreshComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from editors that finished with RESULT_OK are handled, so cancelling the
        // editor changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 105:
                    // An empty returned remark is refused with a toast, and nothing is sent.
                    if (data.getExtras() != null) {
                        String noteContent = data.getExtras().getString("content");
                        if (noteContent == null || TextUtils.isEmpty(noteContent)) {
                            showToast("备注内容为空，保存失败");
                            return;
                        }
                        // A pendingOrderId of 0 means no remark button was used, so there is no
                        // order to save for. When NetUtil reports the network unavailable, nothing
                        // is sent and no message is shown.
                        if (pendingOrderId != 0) {
                            if (!NetUtil.isNetworkUnavailable() ) {
                                // Stored before the request so onRemarkSaved can apply the same
                                // text to the order.
                                pendingRemark = noteContent;
                                ((SearchResultsPresenter) presenter).saveSaleRemark(String.valueOf(pendingOrderId), noteContent);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }



    @Override
    protected BasePresenter createPresenter() {
        // Returns the presenter that every request in this screen casts back to
        // SearchResultsPresenter.
        return createSearchPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected SearchResultsPresenter createSearchPresenter() {
            return new SearchResultsPresenter(this,this);
    }
}

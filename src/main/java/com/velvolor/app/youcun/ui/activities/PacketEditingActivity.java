/*
 * Screen for editing the products of one group, identified by the "id" intent extra: it pages
 * products in from the presenter and shows them in a pull-to-refresh list. It also lets the user
 * enter an edit mode, tick items and remove them. Loads run through loadData, which sets the
 * loading flag and asks PacketEditingPresenter for a page. The presenter answers through
 * showPackets, showError, onProductsRemoved or showRemoveError, and each of these clears the flag.
 * items, page, editing and allSelected are shared by the list adapter, the click handlers and
 * these callbacks, which all assume onCreate has already created items and bound the views.
 */
package com.velvolor.app.youcun.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.PackeEditingBean;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.PacketEditingPresenter;
import com.velvolor.app.youcun.mvp.view.PacketEditingView;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PacketEditingActivity extends MvpActivity implements View.OnClickListener, PacketEditingView {

    @BindView(R.id.order_fragment_whole_listview)
    PullToRefreshListView listView;

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.groupingTx)
    TextView groupingTx;
    @BindView(R.id.cancel_layout)
    LinearLayout cancelLayout;

    @BindView(R.id.titleBar_view)
    RelativeLayout titleBarView;

    @BindView(R.id.topLayout)
    LinearLayout topLayout;

    @BindView(R.id.all_choice_image)
    ImageView choiceImage;

    @BindView(R.id.agreeBt)
    TextView agreeBt;

    @BindView(R.id.bottonLayout)
    RelativeLayout bottonLayout;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * editing tracks whether the row checkboxes and the removal bar are showing; allSelected
     * mirrors whether the header checkbox is ticked.
     */
    private boolean editing = false;
    private boolean allSelected = false;

    private UniversalAdapter<PackeEditingBean> adapter;
    private List<PackeEditingBean> items;

    /**
     * page is the next page to request, starting at 1; loading blocks overlapping requests until a
     * presenter callback resets it.
     */
    private int page = 1;
    private int packetId;
    private boolean loading = false;

    @BindView(R.id.bottonRlayoutOne)
    RelativeLayout bottonRlayoutOne;
    @BindView(R.id.bottonLayoutTwo)
    LinearLayout bottonLayoutTwo;
    @BindView(R.id.all_choice_layout)
    LinearLayout allChoiceLayout;

    @BindView(R.id.choiceBt)
    TextView choiceBt;

    /**
     * With isLoadMore false the list restarts from page 1 and is emptied; with true the current
     * page is requested and appended. A call made while a request is pending is dropped, not
     * queued.
     */
    private void loadData(boolean isLoadMore) {
        if (loading) {
            return;
        }
        loading = true;
        if (!isLoadMore) {
            page = 1;
            // items is cleared in place rather than replaced, because the adapter was built around
            // this list object.
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Ends in BOTH so pull-up loading is available again after a short page switched the
            // list to PULL_FROM_START.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        ((PacketEditingPresenter) presenter).loadGroupProducts(packetId, page);
    }

    private void setupPullToRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pulling down reloads from the first page; pulling up asks for the page held in page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }
        });
    }

    /**
     * Switches between the empty view and the list, and builds the adapter on the first call only;
     * later calls just notify it, since items is never reassigned after onCreate.
     */
    private void updateList() {
        if (items == null || items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new UniversalAdapter<PackeEditingBean>(this, items, R.layout.packe_listview_item) {
                @Override
                public void convert(ViewHoder holder, final PackeEditingBean bean, final int position) {

                    final ImageView choiceView = holder.getView(R.id.choice_image);
                    final LinearLayout choiceLayout = holder.getView(R.id.choice_layout);
                    holder.setText(R.id.on_sale_text1,bean.getProductName());
                    holder.setText(R.id.on_sale_text,"库存 " + bean.getInventory() + "  销量" + bean.getSaleCount());
                    holder.setText(R.id.moneyTx,"￥" + bean.getMinPrice());

                    ImageView productImage = holder.getView(R.id.test);
                    ImageLoaderManager.loadImage(PacketEditingActivity.this, AppUtil.getImageUrl(bean.getProductPic()), R.drawable.qf_list_loading, productImage);
                    final TextView statusText = holder.getView(R.id.status_tx);
                    if (bean.isShow()) {
                        choiceLayout.setVisibility(View.VISIBLE);
                    } else {
                        choiceLayout.setVisibility(View.GONE);
                    }

                    choiceView.setSelected(bean.isSellected());
                    // DOWN shows the off-shelf label; UP shows the sold-out label only when
                    // inventory is 0, so UP with inventory 5 hides it; any other status also hides
                    // it.
                    if ("DOWN".equals(bean.getStatus())) {
                        statusText.setText("已下架");
                        statusText.setVisibility(View.VISIBLE);
                    } else if ("UP".equals(bean.getStatus())) {
                        if (bean.getInventory() == 0) {
                            statusText.setText("已售罄");
                            statusText.setVisibility(View.VISIBLE);
                        } else {
                            statusText.setVisibility(View.GONE);
                        }
                    } else {
                        statusText.setVisibility(View.GONE);
                    }

                    choiceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicks on the larger row area are forwarded to the checkbox, so both
                            // go through the same toggle below.
                            choiceView.performClick();
                        }
                    });

                    choiceView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            MyLog.logWarning("myy", "=====position=======" + position);
                            // Flips this item's selection, redraws the rows and recomputes the
                            // header checkbox from the whole list.
                            if (!bean.isSellected()) {
                                bean.setIsSellected(true);
                            } else {
                                bean.setIsSellected(false);
                            }
                            adapter.notifyDataSetChanged();
                            updateAllChoiceState();
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ticks the header checkbox only if every item is selected; with three items and the second
     * one unselected, the loop stops there and clears both the flag and the header. On an empty
     * list the header ends up ticked while allSelected keeps its old value.
     */
    private void updateAllChoiceState() {
        boolean isSellectedAll = true;
        for (PackeEditingBean bean : items) {
            if (!bean.isSellected()) {
                isSellectedAll = false;
                allSelected = false;
                break;
            } else {
                allSelected = true;
            }
        }
        if (isSellectedAll) {
            choiceImage.setSelected(true);
        } else {
            choiceImage.setSelected(false);
        }
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        choiceImage.setOnClickListener(this);
        choiceImage.setOnClickListener(this);
        allChoiceLayout.setOnClickListener(this);
        choiceBt.setOnClickListener(this);
        agreeBt.setOnClickListener(this);
    }

    /**
     * Hides the row checkboxes, clears every selection, swaps the bottom bars back and restores
     * the edit label; it is used by the cancel toggle and after each removal attempt.
     */
    private void exitEditMode(){
        bottonRlayoutOne.setVisibility(View.GONE);
        bottonLayoutTwo.setVisibility(View.VISIBLE);
        groupingTx.setText("编辑");
        editing = false;
        allSelected = false;
        choiceImage.setSelected(false);
        for (PackeEditingBean bean : items) {
            bean.setShow(false);
            bean.setIsSellected(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showError(String error) {
        // Resetting loading first lets the next pull or reload run; the empty view is shown even
        // if earlier pages are still in items.
        loading = false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        showToast(error);
        emptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyView);
    }

    /**
     * Pages hold 20 items. A full page advances page, so the next pull-up asks for the following
     * one, while a shorter page leaves page as it is and turns pull-up off. For example, a page of
     * 20 and then a page of 7 give 27 rows, with page left at 2.
     */
    @Override
    public void showPackets(List<PackeEditingBean> packets) {
        loading = false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        // An empty page changes neither page nor mode, and updateList then shows the empty view
        // only if items is still empty.
        if (packets == null || packets.isEmpty()) {
            listView.onRefreshComplete();
        } else {
            items.addAll(packets);
            // 不足一页，关闭上拉加载
            if (packets.size() < 20) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                page += 1;
            }
        }
        updateList();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * After the products are removed the screen leaves edit mode and reloads from page 1.
     */
    @Override
    public void onProductsRemoved(String message) {
        // loading must be false before loadData(false) below, otherwise its guard would skip the
        // reload.
        loading = false;
        listView.onRefreshComplete();
        showToast(message);
        // 重置界面
        exitEditMode();
        // 重新加载界面
        loadData(false);
    }

    /**
     * On an error the list is kept as it is; only edit mode is left.
     */
    @Override
    public void showRemoveError(String error) {
        loading = false;
        listView.onRefreshComplete();
        showToast(error);
        exitEditMode();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable hook; loadData and the remove button cast the base presenter field back to this
     * type.
     */
    protected PacketEditingPresenter newPresenter() {
        return new PacketEditingPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // 返回上一级页面
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            case R.id.cancel_layout:
                // Entering edit mode shows every row checkbox with nothing selected and switches
                // the label to cancel; a second click leaves through exitEditMode.
                if (!editing) {
                    bottonRlayoutOne.setVisibility(View.VISIBLE);
                    bottonLayoutTwo.setVisibility(View.GONE);
                    groupingTx.setText("取消");
                    editing = true;
                    for (PackeEditingBean bean : items) {
                        bean.setShow(true);
                        bean.setIsSellected(false);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    exitEditMode();
                }
                break;
            case R.id.all_choice_layout:
            case R.id.all_choice_image:
                // Toggles between all selected and none based on allSelected, not on the current
                // items, and also makes every checkbox visible, even outside edit mode.
                if (allSelected) {
                    for (PackeEditingBean bean : items) {
                        bean.setShow(true);
                        bean.setIsSellected(false);
                    }
                    choiceImage.setSelected(false);
                    allSelected = false;
                } else {
                    for (PackeEditingBean bean : items) {
                        bean.setShow(true);
                        bean.setIsSellected(true);
                    }
                    choiceImage.setSelected(true);
                    allSelected = true;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.choiceBt:
                // 选购商品
                Intent intent = new Intent(this, SelectGoodsActivity.class);
                intent.putExtra("id", packetId);
                startActivity(intent);
                break;
            case R.id.agreeBt:
                // Collects the ids of the selected items and serialises them to a JSON array such
                // as [3,8], which is [] when nothing is ticked. The request is sent only when
                // NetUtil.isNetworkUnavailable() returns false, and the answer arrives in
                // onProductsRemoved or showRemoveError.
                List<Integer> selectedIds = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSellected()) {
                        selectedIds.add(items.get(i).getId());
                    }
                }
                String body = new Gson().toJson(selectedIds);
                if (!NetUtil.isNetworkUnavailable()) {
                    ((PacketEditingPresenter) presenter).removeProductsFromGroup(packetId, body);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packet_editing_activity);
        // Views must be bound before the title and listeners are set, and items must exist before
        // loadData clears it.
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so RefreshEvent posts stop reaching the
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        items = new ArrayList<>();
        String titleName = getIntent().getStringExtra("titles");
        // Without an id extra, packetId is 0 and that value is what the presenter receives.
        packetId = getIntent().getIntExtra("id", 0);
        title.setText(titleName);
        bindClickListeners();
        loadData(false);
        setupPullToRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted RefreshEvent reloads the list from page 1, unless a load is already in flight.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event == null) {
            return;
        }
        loadData(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like the back button: it reports RESULT_OK with an empty intent,
        // finishes, and returns false instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

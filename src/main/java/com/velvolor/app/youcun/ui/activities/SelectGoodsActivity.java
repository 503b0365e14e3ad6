/*
 * Shows a paged, pull-to-refresh list of goods with a tick box on each row, and sends the ids of
 * the ticked goods to the presenter together with the id received in the launching Intent.
 * loadGoods builds a page request and hands it to SelectGoodsPresenter, which answers through the
 * SelectGoodsView callbacks. showGoodsList appends each page to goods, advances currentPage and
 * calls refreshList to show either the list or the empty view. The adapter displays the same goods
 * instance, so that list is cleared and appended in place and never replaced.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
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
import com.velvolor.app.youcun.been.GoodsListDataBean;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.SelectGoodsPresenter;
import com.velvolor.app.youcun.mvp.view.SelectGoodsView;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectGoodsActivity extends MvpActivity implements View.OnClickListener, SelectGoodsView{
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.titleBar_view)
    RelativeLayout titleBarView;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.order_fragment_whole_listview)
    PullToRefreshListView listView;
    private UniversalAdapter<GoodsListDataBean> adapter;
    private List<GoodsListDataBean> goods = new ArrayList<GoodsListDataBean>();
    /**
     * Set by loadGoods and cleared by the list, error and hide-loading callbacks. While it is
     * true, loadGoods does nothing, so a pull during a load sends no second request.
     */
    private boolean loading = false;
    /**
     * 1-based page number sent with the next request; it is advanced only after a full page of 20
     * arrives.
     */
    private int currentPage = 1;
    /**
     * Read from the "id" Intent extra, 0 when the extra is absent, and sent along with the
     * selection on save.
     */
    private int sourceId;

    private void loadGoods(final boolean isMore) {//isMore 是否分页加载
        if(!loading){
            loading = true;
            // A fresh load restarts at page 1 and empties the list before sending the request,
            // notifying the adapter so that stale rows are not drawn in the meantime.
            if(!isMore){//不是加载更多
                currentPage = 1;
                goods.clear();
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                // Ending on BOTH re-enables pull-up paging, which showGoodsList narrows to
                // PULL_FROM_START once a short page marks the end of the data.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            HashMap<String,String> map=new HashMap<>();
            // This 20 is the same number showGoodsList compares against to detect the last page,
            // so both must change together.
            map.put("pageSize", String.valueOf(20));
            map.put("currentPage", String.valueOf(currentPage));
            map.put("status", "");
            ((SelectGoodsPresenter)presenter).loadGoodsList(map);
        }
    }
    private void bindClickListeners() {
        cancel.setOnClickListener(this);
        save.setOnClickListener(this);//完成
    }
    private void initRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull down reloads from page 1. Pull up requests currentPage, which showGoodsList has
        // already advanced past the last full page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadGoods(false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadGoods(true);
            }
        });

    }
    private void refreshList() {
        if(goods==null||goods.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        }else{
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        if(adapter == null){
            adapter = new UniversalAdapter<GoodsListDataBean>(this, goods,R.layout.packe_listview_item) {
                @Override
                public void convert(UniversalAdapter.ViewHoder helper, final GoodsListDataBean item, final int position) {
                    LinearLayout choiceLayout = helper.getView(R.id.choice_layout);
                    final ImageView choiceImage = helper.getView(R.id.choice_image);
                    TextView status=helper.getView(R.id.status_tx);
                    final ImageView imageView = helper.getView(R.id.test);
                    helper.setText(R.id.on_sale_text1, item.getName());//商品_名称
                    helper.setText(R.id.on_sale_text, "库存 "+item.getInventory()+"  销量"+item.getSaleCount());
                    helper.setText(R.id.moneyTx, "￥" + AppUtil.formatMoney(Double.valueOf(item.getMaxPrice())));//商品_价格
                    String url= AppUtil.getImageUrl(item.getFristPicture());
                    ImageLoaderManager.loadImage(SelectGoodsActivity.this,url,R.drawable.qf_list_loading,imageView);
                    choiceLayout.setVisibility(View.VISIBLE);
                    // Rows are recycled, so the tick is reapplied from the bean on every bind
                    // instead of being kept in the view.
                    choiceImage.setSelected(item.isSellected());
                    // DOWN shows the item's status description, and UP with zero inventory shows
                    // the sold-out label. Every other case, including UP with stock left, hides
                    // the status text.
                    if("DOWN".equals(item.getStatus())){//商品状态
                        status.setText(item.getStatusDesc());
                        status.setVisibility(View.VISIBLE);
                    }else if("UP".equals(item.getStatus())){
                        if(item.getInventory()==0){
                            status.setText("已售罄");
                            status.setVisibility(View.VISIBLE);
                        }else{
                            status.setVisibility(View.GONE);
                        }

                    }else{
                        status.setVisibility(View.GONE);
                    }



                    //整个条目点击事件
                    choiceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choiceImage.performClick(); }});
                    //选择条目点击事件
                    choiceImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyLog.logWarning("myy","=====position======="+position);

                                // Flips the flag on the bean, not on the view.
                                // notifyDataSetChanged then rebinds the rows, and setSelected
                                // above draws the new state, so a ticked item becomes unticked on
                                // the next tap.
                                if(!item.isSellected()){
                                    item.setIsSellected(true);
                                }else{
                                    item.setIsSellected(false);
                                }

                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void showGoodsLoading() {
        showLoading();
    }
    @Override
    public void showGoodsError(String error) {
        loading=false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();// 结束刷新
        }
        showToast(error);
        emptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyView);
    }
    @Override
    public void showGoodsList(List<GoodsListDataBean> datas) {
        loading=false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        // A null or empty page adds nothing and leaves both currentPage and the mode unchanged, so
        // the next pull-up asks for the same page again.
        if(datas == null || datas.isEmpty()){
            listView.onRefreshComplete();
        }else{
            goods.addAll(datas);
            // A short page marks the end. For example, 20 rows on page 1 move currentPage to 2,
            // while 7 rows keep it at 1 and switch off pull-up until a pull-down restores BOTH.
            if (datas.size() < 20) {//加载完毕把mode设成单向刷新
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                currentPage++;
            }
        }
        refreshList();
    }
    @Override
    public void hideGoodsLoading() {
        hideLoading();
        loading=false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }
    @Override
    public void showGoodsMessage(String message) {
        EventBus.getDefault().post(new RefreshEvent(0,0));
        finish();
        showToast(message);
    }
    @Override
    public void showGoodsWarning(String warning) {
        finish();
        showToast(warning);
    }
    @Override
    protected BasePresenter createPresenter() {
        return createSelectGoodsPresenter();
    }

    protected SelectGoodsPresenter createSelectGoodsPresenter() {
        return new SelectGoodsPresenter(this, this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.save://完成
                // Collects the ids of ticked beans in list order. For example, ticks on the items
                // with ids 3 and 7 give [3, 7], which Gson serialises to the string "[3,7]".
                List<Integer> ids=new ArrayList<>();
                for (int i=0;i<goods.size();i++){
                    if(goods.get(i).isSellected()){
                        ids.add(goods.get(i).getId());
                    }
                }
                if(ids.isEmpty()){
                    showToast("请选择商品");
                }else{
                    Gson gson=new Gson();
                    String productIdsJson=gson.toJson(ids);
                    MyLog.logWarning("myy","=======sssssss=========="+productIdsJson);
                    // When NetUtil reports no network, the request is skipped and no message is
                    // shown.
                    if (!NetUtil.isNetworkUnavailable()) {
                        ((SelectGoodsPresenter) presenter).addProductsToGroup(sourceId, productIdsJson);
                    }
                }

                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_goods_activity);
        unbinder = ButterKnife.bind(this);
        sourceId=getIntent().getIntExtra("id",0);
        bindClickListeners();
        // The first load runs before initRefresh. loadGoods(false) already sets the mode to BOTH,
        // and initRefresh sets it again and adds the pull listener.
        loadGoods(false);//加载列表
        initRefresh();
    }
}

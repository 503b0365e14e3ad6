/*
 * Shows one shop's goods in a pull-to-refresh list, with a header holding the shop's logo, name
 * and goods count. Goods come page by page: loadGoods asks SelectedShopPresenter for a page, and
 * results come back through showChosenShop or hideLoading, which both clear the loading flag.
 * Pulling down reloads from page 1 and pulling up asks for the next page. A ShareEvent from
 * EventBus marks the matching product as put.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ChooseShopBean;
import com.velvolor.app.youcun.been.SelectedGoodsBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.ShareEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.presenter.SelectedShopPresenter;
import com.velvolor.app.youcun.mvp.view.SelectedShopView;
import com.velvolor.app.youcun.ui.adapter.SelecteGoodsAdapter;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseShopActivity extends MvpActivity implements SelectedShopView{
 
	@BindView(R.id.common_title_bar)
	CommonTitleBar commonTitleBar;
	@BindView(R.id.order_fragment_whole_listview)
	PullToRefreshListView listView;
	@BindView(R.id.empty_view)
	RelativeLayout emptyView;//店铺无商品
	
	private int shopId;
	private String shopLogo,shopName;
	private TextView goodsCountView;
	private boolean loading = false;// 是否正在加载数据，防止重复加载
	/**
	 * Next page to request, starting at 1; it moves on only after a full page of 20 items arrives.
	 */
	private int pageIndex =1;
	/**
	 * The adapter is built on this same list object, so it is cleared and appended in place rather
	 * than replaced.
	 */
	private List<SelectedGoodsBean> goodsList = new ArrayList<>();
	private SelecteGoodsAdapter goodsAdapter;
	
	private void loadGoods(boolean isLoadMore){
		// Calls made while a request is in flight are dropped. loading is reset in
		// showChosenShop and in hideLoading, which also ends a failed request.
		if (!loading) {
			loading = true;
			// A fresh load resets paging to 1 and empties the shown list before the request is
			// sent.
			if (!isLoadMore) {
				pageIndex = 1;
				goodsList.clear();
				if (goodsAdapter != null) {
					goodsAdapter.notifyDataSetChanged();
				}
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				// Mode ends as BOTH because a short last page switches it to PULL_FROM_START,
				// which turns off pulling up for more.
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			
			((SelectedShopPresenter) presenter).loadShopList(pageIndex, shopId);
		}
	}
	
	@Override
	protected SelectedShopPresenter createPresenter() {
		return new SelectedShopPresenter(this, this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_shop_activity);
		unbinder = ButterKnife.bind(this);
		
		// Registered here and unregistered in onDestroy, so onEvent runs only while the activity
		// is alive.
		EventBus.getDefault().register(this);
		
		// shopId defaults to 0 when the extra is missing and is sent with every page request.
		shopId = getIntent().getIntExtra("shopId", 0);
		shopLogo=getIntent().getStringExtra("shoplogo");
		shopName = getIntent().getStringExtra("shopName");
		
		initTitleBar();
		initRefreshView();
		addShopHeader();
		
		// The header must already be added here, because showChosenShop writes the goods count
		// into goodsCountView.
		loadGoods(false);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * title栏操作
	 */
	private void initTitleBar() {
		commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
			@Override
			public void onRightActionClicked() {
			}
			@Override
			public void onBackClicked() {
				finish();
			}
		});
	}
	
	/**
	 * 下拉刷新
	 */
	private void initRefreshView() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadGoods(false);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadGoods(true);
			}
		});
	}

	/**
	 * 添加商品header
	 */
	private void addShopHeader(){
		View header = LayoutInflater.from(this).inflate(R.layout.choose_shop_addlayout, null);
		ImageView shopImage = (ImageView) header.findViewById(R.id.shop_image);
		TextView shopName_tx = (TextView)header.findViewById(R.id.shop_name_tx);
		goodsCountView=(TextView)header.findViewById(R.id.goods_number_tx);
		listView.addHeaderView(header);
		if (!TextUtils.isEmpty(shopLogo)) {
			ImageLoaderManager.loadImage(ChooseShopActivity.this, AppUtil.getImageUrl(shopLogo),
					R.drawable.qf_list_loading, shopImage);
		}
		if (!TextUtils.isEmpty(shopName)) {
			shopName_tx.setText(shopName);
		}
		
	}
	/**
	 * 更新商品列表
	 */
	private void updateList(){
		// The empty view replaces the whole list, header included, when no goods are loaded.
		if (goodsList ==null||goodsList.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		
		// The adapter is created on the first result and after that only notified, since goodsList
		// is reused in place.
		if (goodsAdapter==null) {
			goodsAdapter= new SelecteGoodsAdapter(this, goodsList);
			listView.setAdapter(goodsAdapter);
		}else {
			goodsAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void showChosenShop(ChooseShopBean shop) {
		loading = false;
		// Stops the pull-to-refresh spinner for both a reload and a load-more.
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
		// A null result ends the request without touching the count or the list.
		if (shop==null) {
			return;
		}
		goodsCountView.setText(getResources().getString(R.string.goods)+shop.getProductCount()+"件");
		if (shop.getProductList()==null||shop.getProductList().isEmpty()) {
			listView.onRefreshComplete();
		}else {
			goodsList.addAll(shop.getProductList());
			// A page of fewer than 20 items is taken as the last one, so pull-up is turned off; a
			// full page of 20 moves pageIndex on, for example from 2 to 3, for the next pull-up.
			if (shop.getProductList().size()<20) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}else {
				pageIndex ++;
			}
		}
		updateList();
	}
	@Override
	public void showMessage(String message) {
		showToast(message);
	}
	@Override
	public void hideLoading() {
		super.hideLoading();	
		loading = false;
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}
	@Override
	public void showLoading() {
		super.showLoading();
	}
	
	@Subscribe
	public void onEvent(ShareEvent event){
		// Events that arrive before any goods are loaded are ignored.
		if (event==null ||goodsList==null||goodsList.isEmpty()) {
			return;
		}
		for(int i=0,length = goodsList.size();i<length;i++){
			// Only the first product with a matching id is marked; the loop stops there.
			if (event.getProductId()== goodsList.get(i).getProductId()) {
				goodsList.get(i).setPut(true);
				break;
			}
		}
		goodsAdapter.notifyDataSetChanged();
	}

}

/*
 * Shows one product's detail and offers actions on it: edit, put on or take off sale, group,
 * delete, and add, edit or delete its notice. onCreate inflates two pages, a top summary and a
 * bottom tab area, into a vertical pager, wires their views, and asks the GoodsDetailPresenter to
 * load the product whose id came in the intent. The presenter answers through the GoodsDetailView
 * callbacks. showDetail stores the bean in goodsInfo and fills the summary, carousel, detail
 * fragments and shelf buttons from it. The status and delete callbacks update goodsInfo, post
 * EventBus refresh events and reload or close the screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvolor.app.helper.AspectRatioImageView;
import com.velvolor.app.helper.verticalpage.PagerAdapter;
import com.velvolor.app.helper.verticalpage.VerticalViewPager;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.GoodsDetailIInfoBean;
import com.velvolor.app.youcun.event.AfficheEvent;
import com.velvolor.app.youcun.event.CommodityNumberEvent;
import com.velvolor.app.youcun.event.GoodsRefreshEvent;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.GoodsDetailPresenter;
import com.velvolor.app.youcun.mvp.view.GoodsDetailView;
import com.velvolor.app.youcun.ui.adapter.ImagesPageAdapter;
import com.velvolor.app.youcun.ui.fragments.GoodsCanshuFragment;
import com.velvolor.app.youcun.ui.fragments.GoodsWebViewfragment;
import com.velvolor.app.youcun.ui.widget.MarqueeView;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.DensityUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsDetailActivity extends MvpActivity implements OnClickListener, GoodsDetailView {

	@BindView(R.id.verticalViewPager)
	VerticalViewPager verticalViewPager;

	@BindView(R.id.goods_top)
	RelativeLayout goodsTop;

	@BindView(R.id.back_layout)
	LinearLayout backLayout;

	@BindView(R.id.bottom_layout)
	LinearLayout bottomLayout;
	@BindView(R.id.editLayout)
	LinearLayout editLayout;

	@BindView(R.id.shelvesLayout)
	LinearLayout shelvesLayout;

	@BindView(R.id.groupingLayoout)
	LinearLayout groupingLayoout;
	
	@BindView(R.id.deleteLayout)
	LinearLayout deleteLayout;
	
	@BindView(R.id.shelvesImage)
	ImageView shelvesImage;

	@BindView(R.id.shelvesTx)
	TextView shelvesTx;
	
	/**
	 * Screen width in pixels, set in onCreate. It is used as both the width and the height of the
	 * square image area and as the carousel images' size limits.
	 */
	private int imageSize;

	/**
	 * The vertical pager's pages: the top summary at index 0 and the bottom tabs at index 1. The
	 * list must be filled before setupVerticalPager runs, because its adapter reads this list.
	 */
	List<View> pageViews;

	/**
	 * top 操作
	 * */
	private RadioGroup markGroup;// 小圆点
	private ViewPager topViewPager;
	private TextView goodsName;
	private TextView goodsPrice;
	private TextView stock;
	private TextView sold;
	private TextView address;
	private ImageView storeLogo;
	private TextView storeNameTx;
	private LinearLayout enterStoreLayout;
	private MarqueeView marqueeView;
	private LinearLayout afficheEditorLayout;
	private LinearLayout afficheModifyLayout;
	private LinearLayout editorLayout;
	private LinearLayout afficheDeleteLayout;

	/**
	 * bottom 操作
	 * */
	private ViewPager bottomViewPager;
	private TextView tuwenTx;
	private TextView canshuTx;
	private View line1;
	private View line2;
	/**
	 * 请用intent传获得商品id productId
	 * */
	private int productId;
	/**
	 * Null until the first showDetail succeeds. The click handlers check it, but the dialog
	 * listeners, the notice code and the shelf methods read it without a check, so they need a
	 * finished load.
	 */
	private GoodsDetailIInfoBean goodsInfo;// 商品信息

	private GoodsCanshuFragment canshuFragment;
	private GoodsWebViewfragment webViewFragment;

	/**
	 * Rebuilt on every carousel load, and walked in onDestroy to cancel image loads.
	 */
	private ArrayList<ImageView> carouselImages = new ArrayList<ImageView>();
	/**
	 * Index 0 holds the web view fragment and index 1 the parameter fragment. Mydapter replaces
	 * these entries with the instances the pager actually attached.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private void initTopViews(View view) {
		LinearLayout image_layout = (LinearLayout) view.findViewById(R.id.image_layout);
		// The height is imageSize * 1f / 1, which equals the width, so the image area is square;
		// on a 1080 px wide screen it is 1080 x 1080.
		LayoutParams lp = new LayoutParams(imageSize, (int) (imageSize * 1f / 1));
		image_layout.setLayoutParams(lp);

		topViewPager = (ViewPager) view.findViewById(R.id.child_listview_viewpager);
		markGroup = (RadioGroup) view.findViewById(R.id.home_pop_gallery_mark);// 小圆点

		goodsName = (TextView) view.findViewById(R.id.goodsNameTx);
		goodsPrice = (TextView) view.findViewById(R.id.goodsPriceTx);
		stock = (TextView) view.findViewById(R.id.stockTx);
		sold = (TextView) view.findViewById(R.id.soldTx);
		address = (TextView) view.findViewById(R.id.addressTx);
		storeLogo = (ImageView) view.findViewById(R.id.store_logo);
		storeNameTx = (TextView) view.findViewById(R.id.store_name);
		enterStoreLayout = (LinearLayout) view.findViewById(R.id.enter_store);
		marqueeView = (MarqueeView) view.findViewById(R.id.mMarqueeView);
		afficheEditorLayout = (LinearLayout) view.findViewById(R.id.affiche_editor_layout);
		afficheModifyLayout = (LinearLayout) view.findViewById(R.id.affiche_modify_layout);
		editorLayout = (LinearLayout) view.findViewById(R.id.editor_layout);
		afficheDeleteLayout = (LinearLayout) view.findViewById(R.id.affiche_delete_layout);
	}

	private void initBottomViews(View view) {
		bottomViewPager = (ViewPager) view.findViewById(R.id.bottomViewPage);
		LinearLayout tuwenLayout = (LinearLayout) view.findViewById(R.id.tuwen_layout);
		LinearLayout canshuLayout = (LinearLayout) view.findViewById(R.id.canshu_layout);
		tuwenTx = (TextView) view.findViewById(R.id.tuwen_tv);
		canshuTx = (TextView) view.findViewById(R.id.canshu_tv);
		tuwenLayout.setOnClickListener(this);
		canshuLayout.setOnClickListener(this);
		line1 = view.findViewById(R.id.line1);
		line2 = view.findViewById(R.id.line2);
		tuwenTx.setSelected(true);
		canshuTx.setSelected(false);
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.INVISIBLE);
		// Cleared first so the list holds exactly the two fragments added next, in the order the
		// tabs use.
		fragments.clear();
		canshuFragment = new GoodsCanshuFragment();
		webViewFragment = new GoodsWebViewfragment();
		fragments.add(webViewFragment);
		fragments.add(canshuFragment);
		bottomViewPager.setAdapter(new Mydapter(getSupportFragmentManager()));
		// Page 0 is the picture-and-text tab, which matches the selected tab and visible underline
		// set above.
		bottomViewPager.setCurrentItem(0);
		bottomViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				if(arg0==0){
					tuwenTx.setSelected(true);
					canshuTx.setSelected(false);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.INVISIBLE);
				}else{
					tuwenTx.setSelected(false);
					canshuTx.setSelected(true);
					line1.setVisibility(View.INVISIBLE);
					line2.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * Fills the summary from info. The shop logo is read from the goodsInfo field rather than
	 * info, which works because showDetail assigns goodsInfo before calling this. The method also
	 * pushes the detail HTML path and property list into the two fragment fields, so those fields
	 * must point at the attached fragments (see Mydapter).
	 */
	private void showGoodsInfo(final GoodsDetailIInfoBean info) {
		showAffiche(info.getNotice());
		goodsName.setText(info.getName());
		// Equal prices show one value; otherwise a range is shown, e.g. min 10 and max 25 give
		// "￥10~￥25".
		if (info.getMinPrice().equals(info.getMaxPrice())) {
			goodsPrice.setText("￥" + info.getMinPrice());
		} else {
			goodsPrice.setText("￥" + info.getMinPrice() + "~" + "￥" + info.getMaxPrice());
		}
		stock.setText("" + info.getInventory());
		sold.setText("" + info.getSaleCount());
		address.setText(info.getRegion());
		storeNameTx.setText(info.getShopName());

		// storeLogo
		ImageLoaderManager.loadImage(this, AppUtil.getImageUrl(goodsInfo.getShopLogoPath()), R.drawable.qf_xiangqing_big,
				storeLogo);
		// The listener is replaced on each load, so it always carries the latest shop link and
		// name.
		enterStoreLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(GoodsDetailActivity.this, WebViewActivity.class);
				mIntent.putExtra("url", info.getShopLinkUrl());
				mIntent.putExtra("title", info.getShopName());
				mIntent.putExtra("isStateTitle", true);
				startActivity(mIntent);
			}
		});
		webViewFragment.loadHtml(info.getDetailHtmPath());
		canshuFragment.setPropertyList(info.getCustomPropList());
	}

	/**
	 * With no pictures this returns early and leaves any previous carousel and dots in place.
	 * Otherwise it builds one clickable image per picture and installs a new adapter. It then
	 * rebuilds the dot row to match and checks the first dot.
	 */
	private void showCarousel(GoodsDetailIInfoBean bean) {
		if (bean.getCarouselPictureList() == null || bean.getCarouselPictureList().isEmpty())
			return;
		ImageView image;
		carouselImages.clear();
		final List<String> pictures = bean.getCarouselPictureList();
		for (int i = 0; i < pictures.size(); i++) {
			// 自适应高度
			AspectRatioImageView img = new AspectRatioImageView(this);
			img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			img.setAdjustViewBounds(true);
			// Capped at the screen width in both directions, matching the square top area.
			img.setMaxHeight((int) (imageSize * 1f / 1));
			img.setMaxWidth(imageSize);
			img.setScaleType(ScaleType.CENTER_CROP);
			img.setAspectRatio(1);
			image = img;
			carouselImages.add(image);
			ImageLoaderManager.loadImage(this, AppUtil.getImageUrl(bean.getCarouselPictureList().get(i)),
					R.drawable.qf_xiangqing_big, image);
			// Copied to a final local so each click listener opens the browser at its own picture,
			// with the whole list passed along.
			final int index = i;
			image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GoodsDetailActivity.this, ImageBrowseActivity.class);
					intent.putExtra("datas", (Serializable) pictures);
					intent.putExtra("index", index);
					startActivity(intent);
				}
			});
		}
		ImagesPageAdapter adapter = new ImagesPageAdapter(carouselImages);

		topViewPager.setAdapter(adapter);
		topViewPager.setCurrentItem(0);
		topViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Checks the dot whose index equals the selected page; a position beyond the image
				// count checks nothing.
				for (int i = 0; i < carouselImages.size(); i++) {
					if (position == i) {
						if (markGroup != null) {
							markGroup.check(markGroup.getChildAt(position).getId());
						}
					}
				}
			}
		});

		// Old dots are removed so the count matches this load's images; e.g. going from 5 pictures
		// to 3 leaves 3 dots.
		markGroup.removeAllViews();
		// 添加小点
		RadioButton rb;
		LayoutParams lp = new LayoutParams(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 10));
		for (int i = 0; i < carouselImages.size(); i++) {
			rb = new RadioButton(this);
			// Ids grow by one per dot. The code never compares them; it only reads them back
			// through getChildAt to pass to check().
			rb.setId(4660 + i);
			rb.setButtonDrawable(getResources().getDrawable(R.drawable.gallery_selector));
			markGroup.addView(rb, lp);
		}
		// Child 0 exists because the early return above rules out an empty picture list.
		markGroup.check(markGroup.getChildAt(0).getId());
	}

	/**
	 * Asks for confirmation and, on confirm, sends a notice deletion for the loaded product;
	 * onNoticeDeleted handles the reply.
	 */
	private void showDeleteAfficheDialog(String str) {
		MyAlertDialog deleteDialog = new MyAlertDialog(this);
		deleteDialog.showDialog(str, "取消", "确定");

		deleteDialog.setListener(new MyAlertDialog.DialogOnclick() {

			@Override
			public void onConfirm() {
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("productId", String.valueOf(goodsInfo.getId()));
				// Sent as a string map through editNotice for the current product id.
				values.put("isDelete", "y");
				((GoodsDetailPresenter) presenter).editNotice(values);
			}

			@Override
			public void onCancel() {
			}
		});
	}

	/**
	 * Switches the notice area between two states. An empty or null notice shows the add button
	 * and hides and stops the marquee. Otherwise the marquee shows the text after 公告： and scrolls,
	 * and the edit and delete buttons appear. Both edit paths open EditAfficheActivity with
	 * request code 105, and onActivityResult feeds its result back into this method.
	 */
	private void showAffiche(final String notice) {
		if (TextUtils.isEmpty(notice)) {
			afficheEditorLayout.setVisibility(View.VISIBLE);
			afficheModifyLayout.setVisibility(View.GONE);
			marqueeView.setVisibility(View.GONE);
			marqueeView.setText(notice);
			marqueeView.stopScroll();
			afficheEditorLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GoodsDetailActivity.this, EditAfficheActivity.class);
					intent.putExtra("title", "编辑店铺公告");
					intent.putExtra("id", String.valueOf(goodsInfo.getId()));
					startActivityForResult(intent, 105);
				}
			});
		} else {
			afficheEditorLayout.setVisibility(View.GONE);
			afficheModifyLayout.setVisibility(View.VISIBLE);
			marqueeView.setVisibility(View.VISIBLE);
			marqueeView.setText("公告：" + notice);
			marqueeView.startScroll();
			editorLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GoodsDetailActivity.this, EditAfficheActivity.class);
					// Passes the current text so the editor starts from it; the add path above
					// omits this extra.
					intent.putExtra("content", notice);
					intent.putExtra("title", "编辑店铺公告");
					intent.putExtra("id", String.valueOf(goodsInfo.getId()));
					startActivityForResult(intent, 105);
				}
			});

			afficheDeleteLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDeleteAfficheDialog("确定要删除公告吗？");
				}
			});
		}
	}

	/**
	 * 根据productId 加载商品详情
	 * */
	private void loadGoodsDetail() {
		((GoodsDetailPresenter) presenter).loadGoodsDetail(productId);
	}

	/**
	 * Serves the fragments list by position, so the page count is that list's size.
	 */
	class Mydapter extends FragmentPagerAdapter {

		public Mydapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter can return a fragment already held by the FragmentManager
			// instead of calling getItem, for example after the activity is recreated. Writing
			// that fragment back into the list and into the two fields lets showGoodsInfo reach
			// the one on screen.
			Fragment f = (Fragment) super.instantiateItem(container, position);
			fragments.set(position, f);
			if (position == 0) {
				webViewFragment = (GoodsWebViewfragment) f;
			} else {
				canshuFragment = (GoodsCanshuFragment) f;
			}
			return f;
		}

	}

	@Override
	public void onClick(View view) {
		// The tab and action buttons do nothing until goodsInfo has been loaded.
		switch (view.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.tuwen_layout:
			if(goodsInfo !=null){
				tuwenTx.setSelected(true);
				canshuTx.setSelected(false);
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.INVISIBLE);
				bottomViewPager.setCurrentItem(0);
			}
			break;
		case R.id.canshu_layout:
			if(goodsInfo !=null){
				tuwenTx.setSelected(false);
				canshuTx.setSelected(true);
				line1.setVisibility(View.INVISIBLE);
				line2.setVisibility(View.VISIBLE);
				bottomViewPager.setCurrentItem(1);
			}
			break;
		case R.id.editLayout:
			if(goodsInfo !=null){
				// The edit screen chosen depends on the sale type; any other sale type opens
				// nothing.
				if("SELF".equals(goodsInfo.getSaleType())){
					Intent editIntent = new Intent(GoodsDetailActivity.this, EditorGoodsActivity.class);
					editIntent.putExtra("title", "编辑商品");
					editIntent.putExtra("productId", goodsInfo.getId());
					editIntent.putExtra("status", goodsInfo.getStatus());
					startActivity(editIntent);
				}else if("SELFANDDISTRIBUTION".equals(goodsInfo.getSaleType())){
					Intent editIntent = new Intent(GoodsDetailActivity.this, EditorDistributionActivity.class);
					editIntent.putExtra("title", "编辑商品");
					editIntent.putExtra("productId", goodsInfo.getId());
					editIntent.putExtra("status", goodsInfo.getStatus());
					startActivity(editIntent);
				}
			}
			break;
		case R.id.shelvesLayout:
			if(goodsInfo !=null){
				String auditStatus = goodsInfo.getAuditStatus();
				// A product under audit cannot change its shelf state; the return ends onClick
				// before the status check.
				if("AUDITING".equals(auditStatus)){
					showToast("审核中，请等待!!");
					return;
				}
				// Offers the opposite of the current status: UP asks to take the product down and
				// DOWN asks to put it up; any other status does nothing.
				if ("UP".equals(goodsInfo.getStatus())) {
					confirmShelvesAction("DOWN");
				} else if ("DOWN".equals(goodsInfo.getStatus())) {
					confirmShelvesAction("UP");
				}
			}
			break;
		case R.id.groupingLayoout:
			if(goodsInfo !=null){
				Intent groupIntent = new Intent(GoodsDetailActivity.this, GroupInfoActivity.class);
				groupIntent.putExtra("productId", goodsInfo.getId());
				startActivity(groupIntent);
			}
			break;
		case R.id.deleteLayout:
			if(goodsInfo !=null){
				confirmShelvesAction("DELETE");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyLog.logWarning("myy", "==============onCreate");
		// The layout must be set before ButterKnife binds the annotated fields on the next line.
		setContentView(R.layout.goods_detail_layout);
		unbinder = ButterKnife.bind(GoodsDetailActivity.this);
		EventBus.getDefault().register(this);
		productId = getIntent().getIntExtra("productId", 0);
		imageSize = DensityUtils.getScreenWidth(this);
		// The order of adds here sets the vertical pager's order: top summary first, bottom tabs
		// second.
		pageViews = new ArrayList<>();
		// 添加商品头部
		View view = getLayoutInflater().inflate(R.layout.goods_top, null);
		pageViews.add(view);
		// 添加图文详情
		View bottomView = getLayoutInflater().inflate(R.layout.goods_bottom, null);
		pageViews.add(bottomView);

		// Runs after both pages are added, since the adapter counts pageViews, and before the load
		// call, so the views exist when results arrive.
		setupVerticalPager();
		initTopViews(view);
		initBottomViews(bottomView);
		backLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		shelvesLayout.setOnClickListener(this);
		groupingLayoout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);

		// The result comes back through showDetail or another GoodsDetailView callback.
		loadGoodsDetail();
	}

	@Override
	protected void onDestroy() {
		// Cancels pending Glide loads on the carousel views before the pagers drop their views.
		if (carouselImages != null) {
			for (ImageView iv : carouselImages) {
				Glide.clear(iv);
			}
		}
		if (verticalViewPager != null) {
			verticalViewPager.destroyDrawingCache();
			verticalViewPager.removeAllViews();
			verticalViewPager = null;
		}
		if (topViewPager != null) {
			topViewPager.destroyDrawingCache();
			topViewPager.removeAllViews();
			topViewPager = null;
		}
		// After super returns, the Glide memory cache is cleared and this activity is unregistered
		// from EventBus, pairing the register call in onCreate.
		super.onDestroy();
		Glide.get(this).clearMemory();
		EventBus.getDefault().unregister(this);
		marqueeView.stopScroll();
	}

	@Subscribe
	public void onEvent(AfficheEvent affiche) {
		if (affiche != null) {
			marqueeView.startScroll();
		}
	}

	@Subscribe
	public void onEvent(GoodsRefreshEvent goodsRefresh) {
		if (goodsRefresh != null) {
			loadGoodsDetail();
		}
	}

	/**
	 * Shows a confirm dialog for DOWN, UP or DELETE; any other action shows nothing. Each confirm
	 * acts only when NetUtil reports the network available and otherwise returns without a
	 * message. Reads goodsInfo without a null check, so it must be called after a load.
	 */
	public void confirmShelvesAction(final String action) {
		if (action.equals("DOWN")) {
			MyAlertDialog deleteDialog = new MyAlertDialog(this);
			deleteDialog.showDialog("确认要下架该商品?", "取消", "确定");

			deleteDialog.setListener(new MyAlertDialog.DialogOnclick() {

				@Override
				public void onConfirm() {
					if (!NetUtil.isNetworkUnavailable()) {
						// PROXY goods are taken down through updateProxyProductStatus with status
						// DOWN. Other sale types go through updateProductStatus with the action and
						// channel code.
						if ("PROXY".equals(goodsInfo.getSaleType())) {
							HashMap<String, Object> values = new HashMap<String, Object>();
							values.put("productId", goodsInfo.getId());
							values.put("status", "DOWN");
							((GoodsDetailPresenter) presenter).updateProxyProductStatus(goodsInfo.getId(), values);
						} else {
							((GoodsDetailPresenter) presenter).updateProductStatus(goodsInfo.getId(), action,
									goodsInfo.getChannelsCode());
						}
					}
				}

				@Override
				public void onCancel() {
				}
			});
		} else if (action.equals("UP")) {
			MyAlertDialog deleteDialog = new MyAlertDialog(this);
			deleteDialog.showDialog("确认要上架该商品?", "取消", "确定");

			deleteDialog.setListener(new MyAlertDialog.DialogOnclick() {

				@Override
				public void onConfirm() {
					// For PROXY goods, putting the product up goes through
					// DistributionShelvesActivity instead of the presenter. If issProductUp()
					// returns true, a toast is shown and nothing else happens.
					if (!NetUtil.isNetworkUnavailable()) {
						MyLog.logWarning("myy", "=========getChannelsCode==========" + goodsInfo.getChannelsCode());
						if ("PROXY".equals(goodsInfo.getSaleType())) {
							if (goodsInfo.issProductUp()) {
								showToast("商家已下架不能重新上架");
							} else {
								Intent intent = new Intent(GoodsDetailActivity.this, DistributionShelvesActivity.class);
								intent.putExtra("productName", goodsInfo.getName());
								// Passes null when there is no carousel picture.
								List<String> pics = goodsInfo.getCarouselPictureList();
								intent.putExtra("firstPic", pics == null || pics.isEmpty() ? null : pics.get(0));
								intent.putExtra("productId", goodsInfo.getId());
								intent.putExtra("isShelvesAgain", true);
								intent.putExtra("status", "UP");
								startActivity(intent);
							}
						} else {
							((GoodsDetailPresenter) presenter).updateProductStatus(goodsInfo.getId(), action,
									goodsInfo.getChannelsCode());
						}
					}
				}

				@Override
				public void onCancel() {
				}
			});
		} else if (action.equals("DELETE")) {
			MyAlertDialog deleteDialog = new MyAlertDialog(this);
			deleteDialog.showDialog("确认要删除该商品?", "取消", "确定");
			deleteDialog.setListener(new MyAlertDialog.DialogOnclick() {

				@Override
				public void onConfirm() {
					if (!NetUtil.isNetworkUnavailable()) {
						// PROXY goods are deleted through deleteProxyProduct. Other sale types use
						// removeGoods.
						if ("PROXY".equals(goodsInfo.getSaleType())) {
							((GoodsDetailPresenter) presenter).deleteProxyProduct(goodsInfo.getId());
						} else {
							((GoodsDetailPresenter) presenter).removeGoods(goodsInfo.getId());
						}
					}
				}

				@Override
				public void onCancel() {
				}
			});
		}
	}

	/**
	 * Sets the shelf button to the action that applies. DOWN shows the up icon with 上架 and reveals
	 * delete; UP shows the down icon with 下架 and hides delete. Edit stays visible in UP only for
	 * SELF goods; in DOWN only PROXY hides it, and other types keep their prior visibility. Any
	 * other status leaves all four views unchanged.
	 */
	private void refreshShelvesState() {
		MyLog.logWarning("myy", "========getStatus=========" + goodsInfo.getStatus());
		if ("DOWN".equals(goodsInfo.getStatus())) {
			shelvesImage.setImageResource(R.drawable.yc_ico_theshelves);
			shelvesTx.setText("上架");
			deleteLayout.setVisibility(View.VISIBLE);
			if ("PROXY".equals(goodsInfo.getSaleType())) {
				editLayout.setVisibility(View.GONE);
			}
		} else if ("UP".equals(goodsInfo.getStatus())) {
			shelvesImage.setImageResource(R.drawable.yc_ico_offtheshelf);
			shelvesTx.setText("下架");
			deleteLayout.setVisibility(View.GONE);
			if ("SELFANDDISTRIBUTION".equals(goodsInfo.getSaleType())) {
				editLayout.setVisibility(View.GONE);
			} else if ("SELF".equals(goodsInfo.getSaleType())) {
				editLayout.setVisibility(View.VISIBLE);
			} else if ("PROXY".equals(goodsInfo.getSaleType())) {
				editLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Each page object is the view itself, which is why isViewFromObject compares by identity. The
	 * modulo keeps the list index within the two pages.
	 */
	public void setupVerticalPager() {
		verticalViewPager.setAdapter(new PagerAdapter() {
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				super.destroyItem(container, position, object);
				View view = pageViews.get(position % pageViews.size());
				container.removeView(view);
			}

			@Override
			public boolean isViewFromObject(final View arg0, final Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return pageViews.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = pageViews.get(position % pageViews.size());
				container.addView(view);
				return pageViews.get(position);
			}

		});
	}

	@Override
	public void showStatus(int id, final String status) {
		goodsInfo.setStatus("DOWN");
		EventBus.getDefault().post(new RefreshEvent(0, 0));
		if ("DOWN".equals(goodsInfo.getStatus())) {
			EventBus.getDefault().post(new CommodityNumberEvent("UP"));
		} else if ("UP".equals(goodsInfo.getStatus())) {
			EventBus.getDefault().post(new CommodityNumberEvent("DOWN"));
		}
		loadGoodsDetail();
	}

	/**
	 * 更改上下架
	 * */
	@Override
	public void showStatusDetail(int id, final String status, final String msg) {
		MyLog.logWarning("myy", "=====status======" + status + "=======msg==========" + msg + "========getSaleType=========="
				+ goodsInfo.getSaleType());
		// For UP, SELF goods become UP at once and show the server message. SELFANDDISTRIBUTION
		// goods keep their status and show the audit notice. For DOWN, the local status becomes
		// DOWN.
		if ("UP".equals(status)) {
			if ("SELF".equals(goodsInfo.getSaleType())) {
				goodsInfo.setStatus("UP");
				EventBus.getDefault().post(new RefreshEvent(0, 0));
				showToast(msg);
			} else if ("SELFANDDISTRIBUTION".equals(goodsInfo.getSaleType())) {
				showToast("审核中，请等待!!");
			}

			EventBus.getDefault().post(new RefreshEvent(0, 0));
		} else if ("DOWN".equals(status)) {
			goodsInfo.setStatus("DOWN");
			EventBus.getDefault().post(new RefreshEvent(0, 0));
		}
		// Posts the opposite of the resulting status name; e.g. after DOWN the event carries UP.
		// If the status is neither, no event is posted.
		if ("DOWN".equals(goodsInfo.getStatus())) {
			EventBus.getDefault().post(new CommodityNumberEvent("UP"));
		} else if ("UP".equals(goodsInfo.getStatus())) {
			EventBus.getDefault().post(new CommodityNumberEvent("DOWN"));
		}
		// Redraws the buttons from the local status before the reload replaces goodsInfo.
		refreshShelvesState();

		loadGoodsDetail();
	}

	/**
	 * 加载商品详情页（包含了图文）
	 * */
	@Override
	public void showDetail(GoodsDetailIInfoBean bean) {
		// A missing bean, or one with id 0, closes the screen instead of showing an empty product.
		if (bean == null) {
			finish();
			return;
		}
		if (bean.getId() == 0) {
			finish();
			return;
		}
		// Stored before the show methods run, because showGoodsInfo and the click and dialog
		// handlers read the field.
		goodsInfo = bean;
		showGoodsInfo(goodsInfo);
		showCarousel(goodsInfo);
		refreshShelvesState();
	}

	@Override
	public void showMessage(String msg) {
		showToast(msg);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
	}

	@Override
	public void showError(String msg) {
		showToast(msg);
	}

	@Override
	public void onGoodsDeleted() {
		// Closes the screen and posts a RefreshEvent for other subscribers.
		finish();
		EventBus.getDefault().post(new RefreshEvent(0, 0));
	}

	@Override
	public void showStatusError(String msg) {
		showToast(msg);
	}

	@Override
	public void showLoading() {
		super.showLoading();
	}

	@Override
	protected BasePresenter createPresenter() {
		// Every presenter cast in this class depends on this returning a GoodsDetailPresenter,
		// which the return type of newGoodsDetailPresenter ensures.
		return newGoodsDetailPresenter();
	}

	protected GoodsDetailPresenter newGoodsDetailPresenter() {
		// Passes this activity both as the context and as the GoodsDetailView that receives the
		// results.
		return new GoodsDetailPresenter(GoodsDetailActivity.this, this);
	}

	@Override
	public void onProxyGoodsDeleted(String msg) {
		finish();
		EventBus.getDefault().post(new RefreshEvent(0, 0));
	}

	@Override
	public void onNoticeDeleted() {
		showToast("删除成功");

		// Clearing the notice and redrawing switches the area back to its add-notice state.
		goodsInfo.setNotice("");
		showAffiche(goodsInfo.getNotice());
	}

	@Override
	public void showNotice(String str) {
		showToast(str);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return is handled; 105 is the request code both notice edit buttons
		// use.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 编辑公告页面返回结果
			case 105:
				// If the editor returns no content extra, content is null and showAffiche shows
				// the empty state.
				if (data.getExtras() != null) {
					String content = data.getExtras().getString("content");
					showAffiche(content);
				}
				break;
			default:
				break;
			}
		}
	}
}

/*
 * Shows one product's details in a two-page vertical pager. The top page holds the image carousel,
 * price, postage, store and notice. The bottom page holds a tab pair over a fragment pager for the
 * rich-text details and the parameter list. onCreate inflates both pages, finds their views, wires
 * the listeners and asks the presenter for the product by the id taken from the intent. The
 * presenter answers through showGoodsDetail, which fills every view and picks which action buttons
 * to show. Putting the product in the warehouse and sharing it go through the presenter and
 * through ShareEvent on EventBus. Those events and the clicks all update the same two views,
 * groundingLayouts and shelvesTx.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvolor.app.helper.AspectRatioImageView;
import com.velvolor.app.helper.verticalpage.PagerAdapter;
import com.velvolor.app.helper.verticalpage.VerticalViewPager;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DistributionSharingBean;
import com.velvolor.app.youcun.been.SelectedGoodsDetailIInfoBean;
import com.velvolor.app.youcun.been.ShareInfo;
import com.velvolor.app.youcun.event.ShareEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.SelectedGoodsDetailPresenter;
import com.velvolor.app.youcun.mvp.view.SelectedGoodsDetailView;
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

/*
 * 类描述：单独商品更多的详情界面
 */
public class SelectedGoodsDetailActivity extends MvpActivity implements View.OnClickListener,SelectedGoodsDetailView {

    @BindView(R.id.verticalViewPager)
    VerticalViewPager verticalViewPager;
    @BindView(R.id.goods_top)
    RelativeLayout goodsTop;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Always the top page at index 0 and the bottom page at index 1. The vertical pager's adapter
     * counts and indexes this list, so the order fixes which page comes first.
     */
    List<View> pageViews; //ViewPager 的item  view list

    /**
     * Found inside the top page, not bound by ButterKnife. It stays null until initTopViews runs.
     */
    LinearLayout distributionScopeLayout;//配送范围
    private LinearLayout reportLayout;//举报

    private TextView goodsNameTx;
    private TextView goodsPriceTx;
    private TextView stockTx;
    private TextView soldTx;
    private ImageView storeLogo;
    private TextView storeName;
    private TextView storeNameTx;
    private LinearLayout enterStoreLayout;
    private ViewPager imageViewPager;
    private RadioGroup galleryMarkGroup;
    /**
     * Pixel width of the screen, read once in onCreate. It sets the size of the square image area
     * and the most a carousel image can measure.
     */
    private int screenWidth;
    /**
     * Null until a product with at least one carousel picture arrives. onDestroy checks for null
     * before clearing image requests.
     */
    private ArrayList<ImageView> carouselImages;
    private LinearLayout noticeLayout;
    private MarqueeView noticeMarqueeView;
    @BindView(R.id.depot_tx)
    TextView depotTx;
    @BindView(R.id.shop_tx)
    TextView  shopTx;
    @BindView(R.id.shelves_tx)
    TextView shelvesTx;
    @BindView(R.id.grounding_layout)
    LinearLayout  groundingLayouts;
    LinearLayout groundingItemLayout;
    @BindView(R.id.share_layout)
    LinearLayout  shareLayout;
    private TextView tuwenTv;//图文详情
    private TextView canshuTv;//商品参数
    private View tuwenLine;
    private View canshuLine;
    private ViewPager bottomViewPager;
    /**
     * Product id from the intent, or 0 if the extra is missing. It is used for the detail request,
     * the warehouse and shelf actions, and to filter ShareEvents.
     */
    private int productId;
    /**
     * Stays null until showGoodsDetail accepts a response. The tab clicks check it so they do
     * nothing before loading ends, and fillGoodsInfo reads the shop logo from it.
     */
    private SelectedGoodsDetailIInfoBean goodsInfo;
    private GoodsWebViewfragment webViewFragment;//图文详情
    private GoodsCanshuFragment canshuFragment;//商品参数
    TextView distributionScopeTx;//配送范围文字显示
    /**
     * Index 0 is the rich-text fragment and index 1 the parameter fragment. Mydapter and the tab
     * clicks rely on that order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();//图文详情  商品参数

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Split out from createPresenter so the presenter can be built with a more specific type.
     * loadGoodsDetail and confirmPutInDepot cast presenter back to this class.
     */
    protected SelectedGoodsDetailPresenter newPresenter() {
        return new SelectedGoodsDetailPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.logWarning("myy", "==============onCreate");
        setContentView(R.layout.selected_goods_detail_layout);
        // Must come after setContentView, because the bound views are looked up in the layout that
        // call installs.
        unbinder = ButterKnife.bind(this);
        // Registered for the whole life of the activity so onEvent gets ShareEvents. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        productId = getIntent().getIntExtra("productId",0);
        screenWidth = DensityUtils.getScreenWidth( this);
        pageViews = new ArrayList<>();
        // Inflated with a null parent, so the vertical pager adds both pages itself when its
        // adapter instantiates them.
        View topView = getLayoutInflater().inflate(R.layout.selected_goods_top,null);//商品顶部信息 view
        pageViews.add(topView);
        View bottomView = getLayoutInflater().inflate(R.layout.selected_goods_bottom,null);//商品详情  view
        pageViews.add(bottomView);
        // The pages must be found and given listeners before loadGoodsDetail. Several listener
        // lines below use fields that only initTopViews assigns, and the presenter's answer fills
        // those same views.
        initVerticalPager();
        initTopViews(topView);
        initBottomViews(bottomView);
        backLayout.setOnClickListener(this);
        depotTx.setOnClickListener(this);//加入仓库按钮
        shopTx.setOnClickListener(this);//上架分享按钮
        // fillGoodsInfo replaces this listener with one that opens the region list when the
        // product has a limited distribution range.
        distributionScopeLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // Last step, so every view and fragment field already exists when the presenter calls
        // back.
        loadGoodsDetail();
    }

    private void initVerticalPager(){
        // Both pages are fixed views kept in pageViews. Adding and removing them is all the
        // adapter does, with no new views created per position.
        verticalViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
                 // position%size maps a position onto one of the two stored pages. With two pages,
                 // position 1 removes the bottom view.
                 container.removeView(pageViews.get(position%pageViews.size()));
            }
            @Override
            public int getCount() {
                return pageViews.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position%pageViews.size()));
                return pageViews.get(position);
            }
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Pages are the views themselves, so identity comparison matches a page to its
                // object.
                return arg0 == arg1;
            }
        });
    }

    private void initTopViews(View topView){
        LinearLayout imageLayout = (LinearLayout) topView.findViewById(R.id.image_layout);
        // Width and height are both the screen width, so the image area is square. For a
        // 1080-pixel screen it becomes 1080 by 1080.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth,
                (int) (screenWidth*1.0F));
        imageLayout.setLayoutParams(imageLayoutParams);
        imageViewPager = (ViewPager) topView.findViewById(R.id.child_listview_viewpager);
        galleryMarkGroup = (RadioGroup) topView.findViewById(R.id.home_pop_gallery_mark);
        goodsNameTx = (TextView) topView.findViewById(R.id.goodsNameTx);
        goodsPriceTx = (TextView) topView.findViewById(R.id.goodsPriceTx);
        stockTx = (TextView) topView.findViewById(R.id.stockTx);
        soldTx = (TextView) topView.findViewById(R.id.soldTx);
        storeLogo = (ImageView) topView.findViewById(R.id.store_logo);
        storeName = (TextView) topView.findViewById(R.id.store_name);
        // Both fields point to the same TextView.
        storeNameTx = storeName;
        reportLayout = (LinearLayout) topView.findViewById(R.id.report_layout);
        topView.findViewById(R.id.goods_number);//商品编号
        enterStoreLayout = (LinearLayout) topView.findViewById(R.id.enter_store);
        distributionScopeTx = (TextView) topView.findViewById(R.id.distribution_scope_tx);
        distributionScopeLayout = (LinearLayout) topView.findViewById(R.id.distribution_scope_layout);
        groundingItemLayout = (LinearLayout) topView.findViewById(R.id.grounding_layout);
        noticeLayout = (LinearLayout) topView.findViewById(R.id.notice_layout);//卖家通知
        noticeMarqueeView = (MarqueeView)topView.findViewById(R.id.mMarqueeView);//卖家通知循环播放
    }
    /**
     * Builds the bottom page. The rich-text tab starts selected to match the pager's starting item
     * 0.
     */
    private void initBottomViews(View bottomView){
        bottomViewPager = (ViewPager) bottomView.findViewById(R.id.bottomViewPage);
        LinearLayout  tuwenLayout = (LinearLayout) bottomView.findViewById(R.id.tuwen_layout);
        LinearLayout canshuLayout = (LinearLayout) bottomView.findViewById(R.id.canshu_layout);
        tuwenTv = (TextView) bottomView.findViewById(R.id.tuwen_tv);
        canshuTv = (TextView) bottomView.findViewById(R.id.canshu_tv);
        tuwenLayout.setOnClickListener(this);
        canshuLayout.setOnClickListener(this);
        tuwenLine = bottomView.findViewById(R.id.line1);
        canshuLine = bottomView.findViewById(R.id.line2);
        tuwenTv.setSelected(true);
        canshuTv.setSelected(false);
        tuwenLine.setVisibility(View.VISIBLE);
        canshuLine.setVisibility(View.INVISIBLE);
        // Cleared first so the list holds exactly the two new fragments, in the order the tabs
        // expect.
        fragments.clear();
        canshuFragment = new GoodsCanshuFragment();//商品参数
        webViewFragment = new GoodsWebViewfragment();//图文详情
        fragments.add(webViewFragment);
        fragments.add(canshuFragment);
        // The child fragment manager is not used, so the nested pager's fragments belong to the
        // activity's manager.
        bottomViewPager.setAdapter(new Mydapter(this.getSupportFragmentManager()));
        bottomViewPager.setCurrentItem(0);
        // Keeps the tab highlight in step when the user swipes instead of tapping a tab. Any page
        // other than 0 selects the parameter tab.
        bottomViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    tuwenTv.setSelected(true);//选中
                    canshuTv.setSelected(false);
                    tuwenLine.setVisibility(View.VISIBLE);
                    canshuLine.setVisibility(View.INVISIBLE);
                }else{
                    tuwenTv.setSelected(false);
                    canshuTv.setSelected(true);//选中
                    tuwenLine.setVisibility(View.INVISIBLE);
                    canshuLine.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * 填充商品信息
     */
    private void fillGoodsInfo(final SelectedGoodsDetailIInfoBean bean) {
        // Every value comes from the bean, except the shop logo, which is read from the goodsInfo
        // field. So showGoodsDetail must set that field before calling this method.
        showNotice(bean.getNotice());
        goodsNameTx.setText(bean.getName());
        // A single price when min and max are equal, otherwise a range. For example, min 12 and
        // max 30 show both formatted amounts with the currency sign, joined by a tilde.
        if (bean.getMinCost() == bean.getMaxCost()){//最低价格等于最高价格
            goodsPriceTx.setText("￥"+AppUtil.formatMoney(bean.getMinCost()));//设置数字的格式为正常的
        }else {
            goodsPriceTx.setText("￥"+AppUtil.formatMoney(bean.getMinCost())+"~"+"￥"+AppUtil.formatMoney(bean.getMaxCost()));
        }
        // With mould id 0 the flat unionPostage applies. 0 shows the postage-free label, and 8
        // shows the formatted amount followed by the yuan unit. Any other mould id shows the
        // per-item billing label.
        if (bean.getBussMouldId() == 0){
            if (bean.getUnionPostage() == 0){
                stockTx.setText("包邮");
            }else {
                stockTx.setText(AppUtil.formatMoney(bean.getUnionPostage())+"元");
            }
        }else {
            stockTx.setText("按件计费");
        }

        soldTx.setText(""+bean.getSaleCount());
        //限定范围的商品，点击可以查看配送区域
        if ("UNLIMITED".equals(bean.getDistributionRange())){//不限销售范围
            distributionScopeTx.setText("不限");
        }else{
            distributionScopeTx.setText("限定范围");
            // Passes the region list, cast to Serializable, and its title to the logistics screen.
            // The cast fails at runtime if the list type is not serializable.
            distributionScopeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelectedGoodsDetailActivity.this, SelectedLogisticsFallsActivity.class);
                    intent.putExtra("distribution",(Serializable)bean.getRegionList());
                    intent.putExtra("regionTitle",bean.getRegionTitle());
                    startActivity(intent);
                }
            });
        }
        storeName.setText(bean.getShopName());
        ImageLoaderManager.loadImage(this,AppUtil.getImageUrl(goodsInfo.getShopLogo()), R.drawable.qf_xiangqing_big,storeLogo);
        enterStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectedGoodsDetailActivity.this, ChooseShopActivity.class);
                intent.putExtra("shopId", bean.getShopId());
                intent.putExtra("shoplogo",bean.getShopLogo());
                intent.putExtra("shopName",bean.getShopName());
                startActivity(intent);
            }
        });
        // The fragments must already exist, so initBottomViews has to run first. Mydapter keeps
        // these fields pointing at the fragment instances actually attached.
        webViewFragment.loadHtml(bean.getDetailsHtm());
        canshuFragment.setPropertyList(bean.getPropList());
    }

    /**
     * 显示轮播图
     *
     * @param goodsInfo
     */
    private void showCarousel(final SelectedGoodsDetailIInfoBean goodsInfo) {
        // With no pictures the method returns early. The pager, its indicators and carouselImages
        // keep whatever they held before.
        if (null == goodsInfo.getPicCarousel() || goodsInfo.getPicCarousel().isEmpty()) {
            return;
        }
        carouselImages = new ArrayList<>();
        final List<String> pics = goodsInfo.getPicCarousel();
        int count = goodsInfo.getPicCarousel().size();
        for (int i=0;i<count ;i++){
            AspectRatioImageView imv = new AspectRatioImageView(this);
            imv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imv.setAdjustViewBounds(true);
            // Together with aspect ratio 1 and center crop, this keeps each image square at no
            // more than the screen width.
            imv.setMaxHeight((int) (screenWidth * 1.0F));
            imv.setMaxWidth(screenWidth);
            imv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imv.setAspectRatio(1);
            carouselImages.add(imv);
            ImageLoaderManager.loadImage(this, AppUtil.getImageUrl(goodsInfo.getPicCarousel().get(i)), R.drawable.qf_xiangqing_big,imv);
            // A copy made for the click handler, so each image opens the browser at its own
            // position in the full picture list.
            final int index= i;
            imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelectedGoodsDetailActivity.this, ImageBrowseActivity.class);
                    intent.putExtra("datas", (Serializable)pics);
                    intent.putExtra("index", index);
                    startActivity(intent);
                }
            });
        }

        ImagesPageAdapter adapter = new ImagesPageAdapter(carouselImages);
        imageViewPager.setAdapter(adapter);
        imageViewPager.setCurrentItem(0);
        imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checks the indicator button at the selected position. The null check guards
                // against the indicator group being missing.
                for (int i = 0; i < carouselImages.size(); i++) {
                    if (position == i && galleryMarkGroup!=null) {
                        galleryMarkGroup.check(galleryMarkGroup.getChildAt(position)
                                .getId());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //轮播的图片显示
        galleryMarkGroup.removeAllViews();
        // Each indicator is 15 by 10 dp, converted to pixels for this screen.
        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 10));
        for (int i = 0; i < carouselImages.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Ids are a fixed base plus the index, so each indicator gets a distinct id that
            // check() can select.
            button.setId(0x1234 + i);
            button.setButtonDrawable(getResources().getDrawable(R.drawable.gallery_selector));
            galleryMarkGroup.addView(button, clp);
        }
        // Selects the first indicator to match setCurrentItem(0) above. It is safe because the
        // early return makes sure there is at least one picture.
        galleryMarkGroup.check(galleryMarkGroup.getChildAt(0).getId());
    }

    /**
     * An empty or null notice hides the notice row and stops the marquee. Otherwise the notice
     * text gets a prefix and starts scrolling.
     */
    private void showNotice(String notice) {
        if (TextUtils.isEmpty(notice)){
            noticeLayout.setVisibility(View.GONE);
            noticeMarqueeView.setText(notice);
            noticeMarqueeView.stopScroll();
        }else{
            noticeLayout.setVisibility(View.VISIBLE);
            noticeMarqueeView.setText("公告："+notice);
            noticeMarqueeView.startScroll();//启动滚动
        }

    }

    /**
     * 加载网络请求
     */
    private void loadGoodsDetail(){
        ((SelectedGoodsDetailPresenter) presenter).loadGoodsDetail(productId);
    }

    @Override
    public void showSharingInfo(DistributionSharingBean sharingInfo) {
        // Switches the buttons to the state shown after the product is put in the warehouse. The
        // posted event then tells other listeners, this activity included, about the status
        // change.
        groundingLayouts.setVisibility(View.GONE);
        shelvesTx.setVisibility(View.VISIBLE);
        //发送EventBus事件
        EventBus.getDefault().post(new ShareEvent(null,"DOWN",productId));
    }

    @Override
    public void showGoodsDetail(SelectedGoodsDetailIInfoBean goodsInfo) {
        // A null response or an id of 0 is treated as no product, and the screen closes.
        if (goodsInfo == null){
            finish();
            return;
        }else if (goodsInfo.getId()==0){
            finish();
            return;
        }
        this.goodsInfo = goodsInfo;
        // Not yet distributed and not self-run goods show the warehouse button group. Distributed
        // goods and self-run goods show only the shelf text instead.
        if (!this.goodsInfo.isPut()){//没分销过
            if (!this.goodsInfo.isSelfGoods()){//非自营商品
                groundingLayouts.setVisibility(View.VISIBLE);//显示加入仓库
                shelvesTx.setVisibility(View.GONE);//隐藏上架
            }else {
                //自营商品
                groundingLayouts.setVisibility(View.GONE);
                shelvesTx.setVisibility(View.VISIBLE);//只需要显示上架按钮就可以了。
            }
        }else {
            //分销过
            groundingLayouts.setVisibility(View.GONE);
            shelvesTx.setVisibility(View.VISIBLE);
        }
        // Must follow the assignment above, because fillGoodsInfo reads the shop logo through
        // this.goodsInfo.
        fillGoodsInfo(goodsInfo);
        showCarousel(goodsInfo);//轮播图
    }

    @Override
    public void showMessage(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showDetailError(String errorMsg) {
         showToast(errorMsg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }


    /**
     * Serves the two fragments from the shared list by position.
     */
    class Mydapter extends FragmentPagerAdapter{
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
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
            // example after the activity is recreated, instead of calling getItem. The list and
            // the two fragment fields are updated so later data reaches the fragments on screen.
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

    /**
     * 加入仓库确认框
     */
    public void confirmPutInDepot(){
        // Nothing is sent until the user confirms. Cancelling leaves the product unchanged.
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.showDialog("确认将该商品加入仓库?", "取消", "确定");
        dialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }
            @Override
            public void onConfirm() {
                //分销下架，加入仓库
                HashMap<String, Object> map = new HashMap<>();
                // The request carries only the product id and status DOWN.
                map.put("productId", productId);
                map.put("status", "DOWN");
                ((SelectedGoodsDetailPresenter) presenter).putInWarehouse(map);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only ids with a case here do anything. A view whose id is missing from this switch
        // ignores the click even if this listener is set on it.
        switch (v.getId()){
            case R.id.back_layout://退出
                finish();
                break;
            case R.id.tuwen_layout://图文详情
                if (goodsInfo!=null){
                    tuwenTv.setSelected(true);
                    canshuTv.setSelected(false);
                    tuwenLine.setVisibility(View.VISIBLE);
                    canshuLine.setVisibility(View.INVISIBLE);
                    bottomViewPager.setCurrentItem(0);
                }
                break;
            case R.id.canshu_layout://商品参数
                if (goodsInfo!=null){
                    tuwenTv.setSelected(false);
                    canshuTv.setSelected(true);
                    tuwenLine.setVisibility(View.INVISIBLE);
                    canshuLine.setVisibility(View.VISIBLE);
                    bottomViewPager.setCurrentItem(1);
                }
                break;
            case R.id.depot_tx://加入仓库
                // With no network the dialog is not shown at all.
                if (NetUtil.isNetworkUnavailable()){
                    return;
                }
                confirmPutInDepot();
                break;
            case R.id.shop_tx://上架分享
                // Opens the shelf screen with status UP. A ShareEvent for this product later
                // drives the share screen through onEvent.
                Intent intent = new Intent(this,DistributionShelvesActivity.class);
                intent.putExtra("productId",productId);
                intent.putExtra("status","UP");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the register call in onCreate so EventBus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        if (carouselImages != null) {
            for (ImageView img : carouselImages) {
                // Cancels pending image loads so they do not write into views of a finished
                // activity.
                Glide.clear(img);
            }
        }
        if (verticalViewPager != null) {
            verticalViewPager.destroyDrawingCache();
            verticalViewPager.removeAllViews();
            verticalViewPager = null;
        }
        if (imageViewPager != null) {
            imageViewPager.destroyDrawingCache();
            imageViewPager.removeAllViews();
            imageViewPager = null;
        }
        // Called without a null check. It depends on initTopViews having run in onCreate.
        noticeMarqueeView.stopScroll();
        super.onDestroy();
        // Runs after super.onDestroy and drops Glide's whole in-memory cache, not only this
        // screen's images.
        Glide.get(this).clearMemory();
    }

    /**
     * 分享事件
     * @param event
     */
    @Subscribe
    public void onEvent(ShareEvent event) {
        // Events for other products are ignored. For a match, the buttons switch to the shelf
        // state even when no sharing data came with the event.
        if (event != null && event.getProductId() == productId) {
            groundingLayouts.setVisibility(View.GONE);
            shelvesTx.setVisibility(View.VISIBLE);
            // Events with no sharing bean, such as the one showSharingInfo posts, stop after the
            // button update.
            if (event.getSharingBean() == null){
                return;
            }
            if ("UP".equals(event.getStatus())){
                DistributionSharingBean bean = event.getSharingBean();
                Intent intent=new Intent(this,ShareActivity.class);
                // The share screen gets the first picture, link, name and summary from the bean,
                // packed into a ShareInfo extra.
                ShareInfo info = new ShareInfo();
                info.setSharePicPaths(bean.getFristPicture());
                info.setShareUrl(bean.getShareLink());
                info.setShareTitle(bean.getName());
                info.setShareSummary(bean.getSummary());
                intent.putExtra("shareInfo",info);
                startActivity(intent);
            }
        }
    }
}

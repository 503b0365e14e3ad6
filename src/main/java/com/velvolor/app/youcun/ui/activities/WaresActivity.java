/*
 * Goods-management screen with two tabs, 出售中 and 仓库中, each a GoodsFragment in a ViewPager, plus a
 * count line that shows how many goods the selected tab holds. onCreate binds the views, registers
 * on the EventBus, wires the click handlers, builds the pager and asks the WaresPresenter for the
 * "UP" count. Each tab change stores the position in currentPage and requests "UP" for tab 0 or
 * "DOWN" for tab 1. The presenter answers through showWaresPage, which ignores any reply whose
 * status does not match the current tab. A CommodityNumberEvent triggers a new request with the
 * event's value.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.pulltorefreshviewpager.PagerSlidingTabStrip;
import com.velvolor.app.youcun.event.CommodityNumberEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.WaresPresenter;
import com.velvolor.app.youcun.mvp.view.WaresView;
import com.velvolor.app.youcun.ui.adapter.HomePageAdapter;
import com.velvolor.app.youcun.ui.fragments.GoodsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaresActivity extends MvpActivity implements View.OnClickListener, WaresView {
    @BindView(R.id.ic_back)
    ImageView icBack;                                                               /* 返回 */
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;                                                                 /* 标题 */
    @BindView(R.id.groupingTx)
    TextView groupingTx;                                                            /* 分组 */
    @BindView(R.id.grouping_layout)
    LinearLayout groupingLayout;
    @BindView(R.id.titleBar_view)
    RelativeLayout titleBarView;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tAbs;
    @BindView(R.id.order_frag_viewpager)
    ViewPager viewPager;
    @BindView(R.id.choiceBt)
    TextView choiceBt;                                                              /* 发布自营商品 */
    @BindView(R.id.number_tx)
    TextView numberTx;                                                              /* 商品数量 */
    @BindView(R.id.distributionBt)
    TextView distributionBt;                                                        /* 发布分销商品 */
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    /**
     * Screen density, used to convert the tab-strip margin from dp to pixels.
     */
    private DisplayMetrics displayMetrics;                                          /* 显示尺寸 */
    /**
     * Built in initListeners and read by initViewPager, so initListeners must run first; index 0
     * is the "UP" tab and index 1 is the "DOWN" tab.
     */
    private List<String> tabTitles;                                                 /* tablayout标题 */
    /**
     * Starts at 0, which matches the first "UP" request made in onCreate, so that reply is shown
     * before the user has switched tabs.
     */
    private int currentPage;                                                        /* 当前页码 */


    @Override
    protected BasePresenter createPresenter() {
        return newWaresPresenter();
    }

    /**
     * Separate factory so a subclass can supply another WaresPresenter; this activity is passed
     * both as context and as the WaresView that receives results.
     */
    protected WaresPresenter newWaresPresenter() {
        return new WaresPresenter(this, this);
    }


    @Override
    public void onClick(View v) {
        // Click routing for the five views registered in initListeners; any other id is ignored.
        switch (v.getId()) {
            case R.id.search_layout: /* 搜索 */
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra("type", 2); /* type为2搜索商品 */
                searchIntent.putExtra("titleName", "请输入商品名称");
                startActivity(searchIntent);
                break;
            case R.id.back_layout:  /* 返回 */
                finish();
                break;
            case R.id.grouping_layout: /* 分组 */
                Intent intent = new Intent(this, GroupIngActivity.class);
                startActivity(intent);
                break;
            case R.id.choiceBt: /* 发布自营商品 */
                Intent guidance = new Intent(this, EditorGoodsActivity.class);
                guidance.putExtra("title", "发布自营商品");
                startActivity(guidance);
                break;
            case R.id.distributionBt: /* 发布分销商品 */
                Intent distribution = new Intent(this, EditorDistributionActivity.class);
                distribution.putExtra("title", "发布分销商品");
                startActivity(distribution);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wares_activity);
        // Fills the @BindView fields, so it must come before initListeners and initViewPager,
        // which use them.
        unbinder = ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; without that unregister the bus
        // would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        displayMetrics = getResources().getDisplayMetrics();
        initListeners();
        initViewPager();
        // The page listener set later in initViewPager only reacts to tab changes, so the count
        // for the first tab is requested here.
        requestGoods("UP");
    }

    private void initListeners() {
        backLayout.setOnClickListener(this);
        groupingLayout.setOnClickListener(this);
        choiceBt.setOnClickListener(this);
        distributionBt.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        tabTitles = new ArrayList<>();
        tabTitles.clear();
        tabTitles.add("出售中");
        tabTitles.add("仓库中");
    }

    private void initViewPager() {
        // One fragment per title, so two with the current titles.
        Fragment[] pagers = new Fragment[tabTitles.size()];
        ArrayList<Fragment> fragments = new ArrayList<>();
        displayMetrics = getResources().getDisplayMetrics();
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(1);
        fragments.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            pagers[i] = GoodsFragment.newInstance();
            Bundle bundle = new Bundle();
            // Each fragment gets the full title list plus its own index as "type" (0 or 1); the
            // cast works because tabTitles is an ArrayList.
            bundle.putSerializable("titless", (Serializable) tabTitles);
            bundle.putInt("type", i);
            bundle.putBoolean("searchType", false);
            pagers[i].setArguments(bundle);
            fragments.add(pagers[i]);
        }
        viewPager.removeAllViewsInLayout();
        // The adapter receives the fragments and titles in the same order, so page i is labelled
        // tabTitles[i].
        HomePageAdapter tabAdapter = new HomePageAdapter(this, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(tabAdapter);
        // The strip is attached to the pager before it is styled and before it is given the page
        // listener.
        tAbs.setViewPager(viewPager);
        initTabStrip();
        tAbs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Set before the request so that showWaresPage compares the reply against the new
                // tab.
                currentPage = position;
                if (position == 0) {
                    requestGoods("UP");
                } else if (position == 1) {
                    requestGoods("DOWN");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void requestGoods(String type) {
        ((WaresPresenter) presenter).loadWares(type);
    }

    private void initTabStrip() {
        tAbs.setShouldExpand(true);
        // applyDimension converts dp to pixels, so at density 2.0 a value of 65 becomes 130 px;
        // the (int) cast drops any fraction.
        tAbs.setTabLinMargen((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics));
        tAbs.setTabLinMargen((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, displayMetrics));
        // Selected tab text uses the app's red; the divider is hidden by making it transparent.
        tAbs.setSelectedTextColor(getResources().getColor(R.color.app_color_e13636));
        tAbs.setDividerColor(Color.TRANSPARENT);
    }

    @Override
    public void showWaresPage(String status, int number) {
        // Only the count of the selected tab's status is shown; a reply for the other status (list
        // actions ask for both) is dropped. For example, 12 on tab 0 reads 出售中的商品数量:12.
        if (!status.equals(currentPage == 0 ? "UP" : "DOWN")) {
            return;
        } else if (currentPage == 0) {
            // The label comes from tabTitles, so renaming a tab also changes this text.
            numberTx.setText(tabTitles.get(0) + "的商品数量:" + number);
        } else if (currentPage == 1) {
            numberTx.setText(tabTitles.get(1) + "的商品数量:" + number);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; after this the activity receives no more
        // CommodityNumberEvents.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CommodityNumberEvent event) {
        if (event != null) {
            requestGoods(event.getNumber());
        }
    }

}

/*
 * Shows the logistics of an order as pages in a ViewPager, one LogisticsFragment per package, with
 * a tab strip titled by package number. onCreate reads the order id and asks
 * CheckLogisticsPresenter for data only when the id is non-zero. The presenter answers through
 * showLogistics or showError. showPackages then builds the fragments, sets the adapter, styles the
 * tabs, and hides the tab strip and its spacer views when there is exactly one package.
 */
package com.velvolor.app.youcun.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ViewLogisticsBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.compoent.pulltorefreshviewpager.PagerSlidingTabStrip;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.CheckLogisticsPresenter;
import com.velvolor.app.youcun.mvp.view.CheckLogisticsView;
import com.velvolor.app.youcun.ui.adapter.HomePageAdapter;
import com.velvolor.app.youcun.ui.fragments.LogisticsFragment;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询物流
 */
public class CheckLogisticsActivity extends MvpActivity implements CheckLogisticsView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.frag_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tAbs;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.content)
    LinearLayout content;


    private DisplayMetrics displayMetrics;
    /**
     * 订单id
     */
    private int orderId;

    /**
     * 显示物流相关信息
     * @param traces 物流数据
     */
    private void showPackages(List<ViewLogisticsBean> traces) {
        // Each trace becomes one page; the bean reaches its fragment through the
        // "viewLogisticsBean" argument.
        MyLog.logWarning("myy", "====objects.size()=====" + traces.size());
        Fragment[] fragmentsArr = new Fragment[traces.size()];
        //保存fragment的集合
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        // displayMetrics must be set here, before setupTabs, which uses it to convert dp to
        // pixels.
        displayMetrics = getResources().getDisplayMetrics();

        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(1);
        fragmentsList.clear();

        for (int i = 0; i < traces.size(); i++) {
            fragmentsArr[i] = LogisticsFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelable("viewLogisticsBean", traces.get(i));
            fragmentsArr[i].setArguments(bundle);
            fragmentsList.add(fragmentsArr[i]);
        }
        // The old page views are removed before the new adapter is set, so a second call replaces
        // the pages instead of stacking them.
        viewPager.removeAllViewsInLayout();
        HomePageAdapter adapter = new HomePageAdapter(this, getSupportFragmentManager(), fragmentsList, createPackageTitles(traces.size()));
        viewPager.setAdapter(adapter);
        tAbs.setViewPager(viewPager);
        setupTabs(0);

        // Only a count of exactly one hides the tabs. showLogistics always passes a single bean,
        // so that path never shows them, while an empty list leaves them visible with no pages.
        if (traces.size() == 1) {
            tAbs.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        } else {
            tAbs.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 包裹标题
     * @param n 包裹数量
     * @return 包裹标题列表
     */
    private List<String> createPackageTitles(int n) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Titles count from 1, so n = 3 gives "包裹1", "包裹2" and "包裹3".
            titles.add("包裹" + (i + 1));
        }
        return titles;
    }

    /**
     * 设置tab
     * @param index 选择tab下标
     */
    private void setupTabs(int index) {
        tAbs.setShouldExpand(true);
        tAbs.setDividerColor(Color.TRANSPARENT);
        // 10 dp becomes pixels by the screen density; at density 3.0 the margin is 30 px.
        tAbs.setTabLinMargen((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics));
        tAbs.setSelectedTextColor(getResources().getColor(R.color.app_color_e13636));
        tAbs.setDividerColor(Color.TRANSPARENT);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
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

    /**
     * 查询物流
     */
    private void loadLogistics() {
        // getIntExtra returns 0 when "id" is missing, so no request is made and the pager stays
        // empty.
        if (orderId != 0)
            ((CheckLogisticsPresenter) presenter).loadLogistics(orderId);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLogistics(ViewLogisticsBean viewLogisticsBean) {
        // The single result is wrapped in a one-item list so showPackages can handle it as one
        // package.
        List<ViewLogisticsBean> viewLogisticsBeens = new ArrayList<>();
        viewLogisticsBeens.add(viewLogisticsBean);
        showPackages(viewLogisticsBeens);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLogisticsPresenter();
    }

    protected CheckLogisticsPresenter createLogisticsPresenter() {
        return new CheckLogisticsPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_logistics_layout);
        ButterKnife.bind(this);
        // The order id must be read before loadLogistics, which checks it.
        orderId = getIntent().getIntExtra("id", 0);
        MyLog.logWarning("myy", "virtualOrderId==============" + orderId);
        loadLogistics();
        initTitleBar();
    }
}

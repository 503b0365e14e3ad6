/*
 * Shows a feedback screen with two tabs, one page for submitting feedback and one for the user's
 * own feedback, in a ViewPager driven by a sliding tab strip. onCreate inflates the layout, binds
 * views, then sets up the title bar and the pager in that order. The pager's second page is kept
 * in a field so that selecting that tab, or calling selectPage, asks it to load data.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.compoent.pulltorefreshviewpager.PagerSlidingTabStrip;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.HomePageAdapter;
import com.velvolor.app.youcun.ui.fragments.AdviseFragmennt;
import com.velvolor.app.youcun.ui.fragments.MyOpinionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:意见反馈界面 </p>
 */
public class FeedbackActivity extends MvpActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tAbs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private List<String> titleList;
    /**
     * Kept so the page listener and selectPage can call loadData on the second page.
     */
    private MyOpinionFragment opinionFragment;

    /**
     * The right-hand title action is disabled and its callback does nothing, so only back has an
     * effect.
     */
    private void initTitleBar() {
        commonTiltleBar.setRightTvEnable(false);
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
     * Titles and fragments are added in the same order, so index 0 is the submit page and index 1
     * is the my-feedback page; the page listener depends on this order.
     */
    private void initViewPager() {
        titleList = new ArrayList<String>();
        titleList.clear();

        titleList.add("提反馈");
        titleList.add("我的反馈");

        fragments = new ArrayList<Fragment>();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        viewPager.setOffscreenPageLimit(1);
        AdviseFragmennt adviseFragment = new AdviseFragmennt();
        opinionFragment = new MyOpinionFragment();
        fragments.add(adviseFragment);
        fragments.add(opinionFragment);
        viewPager.removeAllViewsInLayout();
        HomePageAdapter adapter = new HomePageAdapter(this, getSupportFragmentManager(),
                fragments, titleList);
        viewPager.setAdapter(adapter);
        tAbs.setViewPager(viewPager);
        tAbs.setShouldExpand(true);
        tAbs.setIndicatorHeight(6);  // 指示器高度
        // Converts 50 dp to pixels with the display density, e.g. density 2.0 gives 100 px and 3.0
        // gives 150 px.
        int Margen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, dm);
        tAbs.setTabLinMargen(Margen); // 分隔线间隔

        tAbs.setIndicatorColor(getResources().getColor(R.color.app_color_e13636));  // 指示器颜色
        tAbs.setSelectedTextColor(getResources().getColor(R.color.app_color_e13636));  // 选中 Tab 文字颜色
        // Alpha is zero, so the divider is drawn fully transparent.
        tAbs.setDividerColor(0x00000000); // 分隔线颜色
        tAbs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Index 1 is MyOpinionFragment because it was added second.
                if (arg0 == 1) {
                    opinionFragment.loadData(false);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * Loads the opinion page's data whatever position is passed, and it relies on initViewPager
     * having set opinionFragment.
     */
    public void selectPage(int position) {
        viewPager.setCurrentItem(position);
        opinionFragment.loadData(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must finish before the init methods,
        // which use the bound views.
        setContentView(R.layout.feedback_activity);
        ButterKnife.bind(this);
        initTitleBar();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

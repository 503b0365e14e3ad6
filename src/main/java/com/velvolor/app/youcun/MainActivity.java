/*
 * The home screen: a FragmentTabHost whose tabs come from the MainTab enum in declaration order.
 * onCreate starts a request for the product groups, and the tabs are built only when that request
 * ends. A successful, non-empty answer is first stored as JSON through SettingUtil. On failure,
 * whatever catalog was stored earlier is used. The goods tab appears only when a catalog is
 * stored. The activity also finishes on a LoginOutEvent from EventBus and passes key presses to
 * DoubleClickExitHelper first.
 */
package com.velvolor.app.youcun;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.velvolor.app.youcun.base.BaseActivity;
import com.velvolor.app.youcun.been.QueryAllGroupBean;
import com.velvolor.app.youcun.event.LoginOutEvent;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.ui.compoent.DoubleClickExitHelper;
import com.velvolor.app.youcun.ui.fragments.ChooseGoodsFragment;
import com.velvolor.app.youcun.ui.fragments.MyInfoFragment;
import com.velvolor.app.youcun.ui.fragments.ShopFragment;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import rx.functions.Action1;

/**
 * 首页：店铺、选货、我的三个 Tab
 */
public class MainActivity extends BaseActivity {

    /**
     * The declaration order is the tab order. Each entry pairs an icon selector, a name string and
     * the fragment class the tab host creates for that tab.
     */
    enum MainTab {
        SHOP(R.drawable.a_tab_shop_selector, R.string.a_tab_shop, ShopFragment.class),
        CHOOSE_GOODS(R.drawable.a_tab_goods_selector, R.string.a_tab_choose_goods, ChooseGoodsFragment.class),
        MINE(R.drawable.a_tab_mine_selector, R.string.a_tab_mine, MyInfoFragment.class);

        private final int resIcon;
        private final int resName;
        private final Class<?> clz;

        MainTab(int resIcon, int resName, Class<?> clz) {
            this.resIcon = resIcon;
            this.resName = resName;
            this.clz = clz;
        }

        public int getResIcon() {
            return resIcon;
        }

        public int getResName() {
            return resName;
        }

        public Class<?> getClz() {
            return clz;
        }
    }

    /**
     * This is null until onCreate runs findViewById, and the tabs are added to it only later, once
     * the catalog request ends.
     */
    private FragmentTabHost mTabHost;

    /**
     * Created in onCreate; onKeyDown depends on it.
     */
    private DoubleClickExitHelper doubleClickExitHelper;

    /**
     * ChooseGoodsFragment builds its pages from the stored catalog only once, so its tab is added
     * only when a catalog is stored.
     */
    private void setupTabs() {
        // setup must run before any tab is added. R.id.realtabcontent is the container that holds
        // the tab fragments.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        for (final MainTab tab : MainTab.values()) {
            // Example: if no catalog was ever stored and the request returns an empty list, only
            // SHOP and MINE are added, at indices 0 and 1.
            if (tab == MainTab.CHOOSE_GOODS && TextUtils.isEmpty(SettingUtil.getCataLog())) {
                continue;
            }
            // The tab tag is the tab's display name, so two tabs with the same name would share a
            // tag.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getResName()));

            // The inflated view has no parent because it becomes the tab indicator, which the tab
            // widget attaches itself.
            View view = LayoutInflater.from(this).inflate(R.layout.tab_item_views, null);

            TextView textView = (TextView) view.findViewById(R.id.textview);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
            imageView.setImageResource(tab.getResIcon());
            textView.setText(getString(tab.getResName()));

            tabSpec.setIndicator(view);
            // The tab host requires content for every tab, so this returns an empty placeholder
            // view; the real content is the fragment passed to addTab.
            tabSpec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(MainActivity.this);
                }
            });
            mTabHost.addTab(tabSpec, tab.getClz(), null);
        }
        // Index 0 is always SHOP, because SHOP is first in the enum and is never skipped.
        mTabHost.setCurrentTab(0);
    }

    /**
     * 选货分类：存入 SettingUtil 后再建 Tab；请求失败时沿用已存的分类
     */
    private void loadCataLog() {
        // The request runs on an IO thread and delivers its result on the main thread. It is
        // unsubscribed on DESTROY, so setupTabs never runs after the activity is destroyed.
        // handleResultTransformer unwraps the response into the group list.
        RetrofitHelper.getApi().getAllGroups()
                .compose(RxUtil.ioToMainTransformer())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<QueryAllGroupBean>>handleResultTransformer())
                .subscribe(new Action1<List<QueryAllGroupBean>>() {
                    @Override
                    public void call(List<QueryAllGroupBean> groups) {
                        // A null or empty answer leaves the catalog stored earlier in place
                        // instead of overwriting it.
                        if (groups != null && !groups.isEmpty()) {
                            SettingUtil.setCataLog(new Gson().toJson(groups));
                        }
                        // This is the only call to setupTabs on success, and each path of the
                        // request calls it once, so the tabs are built only once per onCreate.
                        setupTabs();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the tabs are still built, from whatever catalog is already
                        // stored.
                        setupTabs();
                    }
                });
    }

    @Subscribe
    public void onEvent(LoginOutEvent event) {
        // Logging out closes the home screen. The event arrives only while the activity is
        // registered, which is from onCreate until onDestroy.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the helper consumes the key, the superclass never sees it.
        return doubleClickExitHelper.handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // This registration is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        doubleClickExitHelper = new DoubleClickExitHelper(this);
        loadCataLog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows the order list screen: a drop-down menu picks an order category, and below it a tab strip
 * and ViewPager hold one OrderWholeFragment per status tab of that category. The launching intent
 * supplies the category and the starting tab. onCreate binds the views and builds the menu, then
 * loadTabData fills parallel title and status lists, which setupViewPager turns into pages.
 * Choosing another menu entry resets to the first tab and rebuilds the lists and the pager;
 * orderType is the shared state that the search click also reads.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;
import com.velvolor.app.youcun.compoent.pulltorefreshviewpager.PagerSlidingTabStrip;
import com.velvolor.app.youcun.ui.adapter.HomePageAdapter;
import com.velvolor.app.youcun.ui.adapter.ListDropDownAdapter;
import com.velvolor.app.youcun.ui.fragments.OrderWholeFragment;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.widget.DropDownMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全部订单
 */
public class OrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * loadTabData rebuilds tabTitles and tabStatuses together and keeps them index-aligned: tab i
     * shows tabTitles.get(i) and pairs with tabStatuses.get(i), and the 全部 tab pairs with an empty
     * string.
     */
    private List<String> tabTitles;
    private List<String> tabStatuses;

    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    LinearLayout searchLayout;
    TextView searchNameText;
    private ListDropDownAdapter dropDownAdapter;
    /**
     * Used as the tab text only when menu entry 0 is clicked; other entries show
     * typeNames[position] plus the 类型 suffix.
     */
    private String[] allTypeNames ={"所有订单类型"} ;
    private List<View> dropDownViews = new ArrayList<View>();
    /**
     * An entry's index here equals its orderType value, so the intent's types extra must be in
     * 0..3 or the initial menu text lookup in initViews fails.
     */
    private String[] typeNames = {"所有订单", "退款订单", "维权订单","代理订单"};

    private int orderType; //0为订单，1是退款，2是维权，3是代理，通过intent获得
    private int initialPage;//当前选中的选项卡下标


    @Override
    protected void onCreate(Bundle savedInstanceStated) {
        super.onCreate(savedInstanceStated);
        setContentView(R.layout.order_activitys);

        unbinder = ButterKnife.bind(this);


        // Both extras default to 0, which opens normal orders on their first tab.
        orderType = getIntent().getIntExtra("types", 0);
        initialPage = getIntent().getIntExtra("intType", 0);
        // The order matters: initViews needs the bound mDropDownMenu and assigns viewPager,
        // tabStrip and searchNameText, which the later calls use, and loadTabData must come before
        // setupViewPager, which sizes its pages from tabTitles.
        initViews();

        loadTabData(orderType);
        setupViewPager(orderType);//传递过来的参数（订单，退款，维权）

        setBackListener();
        updateSearchHint(orderType);


    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


    }

    @Override
    public void onPageSelected(int arg0) {
    }

    //订单菜单
    private void initViews() {

        // This one ListView is the only drop-down panel, matching the single tab text that
        // setDropDownMenu receives.
        ListView listViews = new ListView(this);
        listViews.setDividerHeight(0);
        dropDownAdapter = new ListDropDownAdapter(this, Arrays.asList(typeNames));
        listViews.setAdapter(dropDownAdapter);


        dropDownViews.add(listViews);
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dropDownAdapter.setSelectedPosition(position);//传递这个下拉框选中的下标
                //设置tab所显示的文字
                mDropDownMenu.setTabText(position == 0 ? allTypeNames[0] : typeNames[position] + "类型");
                //关闭下拉菜单
                mDropDownMenu.closeMenu();
                // initialPage goes back to 0 because the new category may have fewer tabs than the
                // old index. For example, leaving tab 5 of normal orders for refunds, which has
                // only three tabs.
                orderType = position;
                initialPage = 0;
                loadTabData(orderType);//重新刷新
                //orderType  加载哪个 订单（正常，退货，维权）
                setupViewPager(orderType);//传递过来的参数（订单，退款，维权）
                updateSearchHint(position);
            }
        });

        // The pager, tab strip and search bar live in this separately inflated layout, which
        // becomes the menu's content view, so they are looked up on it rather than on the
        // activity.
        View view = LayoutInflater.from(this).inflate(R.layout.order_item_activity, null);

        viewPager = (ViewPager) view.findViewById(R.id.order_frag_viewpager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        searchNameText = (TextView) view.findViewById(R.id.search_name_tx);

        //    加入菜单项
        dropDownAdapter.setSelectedPosition(orderType);//传递这个下拉框选中的下标
        // The text is typeNames[orderType] plus 类型, e.g. 退款订单类型 for type 1. This is the same text
        // a click on that entry sets, and for entry 0 it equals allTypeNames[0].
        mDropDownMenu.setDropDownMenu(Arrays.asList(typeNames[orderType] + "类型"), dropDownViews, view);

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OrderActivity.this, SearchActivity.class);
                // These hints match updateSearchHint, and types 0 and 3 share one text. orderType
                // is read at click time, so the hint follows the latest menu choice; any other
                // value leaves titleName unset.
                if (orderType == 0) {
                    intent.putExtra("titleName", "请输入订单号、收货人姓名或手机号");
                } else if (orderType == 1) {
                    intent.putExtra("titleName", "请输入退款编号或手机号");
                } else if (orderType == 2) {
                    intent.putExtra("titleName", "请输入维权单号或手机号");
                } else if (orderType == 3) {
                    intent.putExtra("titleName", "请输入订单号、收货人姓名或手机号");
                }
                intent.putExtra("types", orderType);
                startActivity(intent);

            }
        });

    }

    /**
     * A position outside 0..3 leaves the previous hint on screen.
     */
    private void updateSearchHint(int position) {
        if (position == 0) {
            searchNameText.setText("请输入订单号、收货人姓名或手机号");
        } else if (position == 1) {
            searchNameText.setText("请输入退款编号或手机号");
        } else if (position == 2) {
            searchNameText.setText("请输入维权单号或手机号");
        } else if (position == 3) {
            searchNameText.setText("请输入订单号、收货人姓名或手机号");
        }
    }


    //缺省的tab样式
    private void applyTabStyle() {

        tabStrip.setSelectedTextColor(getResources().getColor(R.color.app_color_e13636));
        // Colour 0 is fully transparent in ARGB, so the dividers do not show.
        tabStrip.setDividerColor(0);
    }


    //按订单类型创建各选项卡的页面
    private void setupViewPager(int typeInt) {
        MyLog.log("myy", "=======typeInt=========" + typeInt);


        // One fragment per tab title: type 1 gives three pages and type 3 gives six.
        Fragment views[] = new Fragment[tabTitles.size()];
        ArrayList<Fragment> listspanel = new ArrayList<>();
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();


        // ViewPager keeps one page alive on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        //清空内容
        listspanel.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            views[i] = OrderWholeFragment.newInstance();
            Bundle args = new Bundle();
            // Every fragment receives the same full status list, plus its own tab index under
            // title and the category under type.
            args.putSerializable("titless", (Serializable) tabStatuses);
            args.putInt("title", i);
            args.putInt("type", typeInt);

            views[i].setArguments(args);
            listspanel.add(views[i]);
        }

        viewPager.removeAllViewsInLayout();


        HomePageAdapter pagerAdapters = new HomePageAdapter(this,getSupportFragmentManager(), listspanel, tabTitles);
        viewPager.setAdapter(pagerAdapters);

        tabStrip.setViewPager(viewPager);


        //跳转到传入的选项卡
        viewPager.setCurrentItem(initialPage);

        // Normal orders turn shouldExpand off, while refund and rights types turn it on. Type 3
        // matches no branch, so it keeps whatever expand and margin settings the strip already
        // had, e.g. those left from the previous category.
        if (typeInt == 0) {
            //正常的订单
            tabStrip.setShouldExpand(false);
            // 10 dip is converted to pixels for the screen density and truncated by the cast:
            // density 2.0 gives 20 pixels and 1.5 gives 15.
            tabStrip.setTabLinMargen((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, displayMetrics));
        } else if (typeInt == 1) {
            //退货
            tabStrip.setShouldExpand(true);
            tabStrip.setTabLinMargen((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, displayMetrics));
        } else if (typeInt == 2) {
            //维权
            tabStrip.setShouldExpand(true);
            tabStrip.setTabLinMargen((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, displayMetrics));

        }
        applyTabStyle();
    }


    private void setBackListener() {

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();
            }
        });
    }


    /**
     * A type outside 0..3 leaves both lists empty, and setupViewPager then builds no pages.
     */
    public void loadTabData(int type) {

        MyLog.log("myy", "=======type=========" + type);

        // New lists are made on each call, so the adapter built earlier keeps its own list while
        // these are filled.
        tabTitles = new ArrayList<>();
        tabTitles.clear();

        if (type == 0 || type == 3) {
            //正常订单
            MyLog.log("myy", "left==islist=" + type);
            tabTitles.add("全部");
            tabTitles.add("待付款");
            // Only type 0 adds the 待成团 tab, so normal orders get seven tabs and agent orders six.
            // The same check in the status block keeps both lists the same length.
            if (type == 0) {
                tabTitles.add("待成团");
            }
            tabTitles.add("待发货");
            tabTitles.add("已发货");
            tabTitles.add("已完成");
            tabTitles.add("已关闭");

        } else if (type == 1) {
            //退款订单
            MyLog.log("myy", "right==islist=" + type);
            tabTitles.add("全部");
            tabTitles.add("退款中");
            tabTitles.add("退款结束");


        } else if (type == 2) {
            //维权订单

            tabTitles.add("全部");
            tabTitles.add("维权进行中");
            tabTitles.add("维权结束");

        }


        tabStatuses = new ArrayList<>();
        tabStatuses.clear();

        if (type == 0 || type == 3) {
            //正常订单
            MyLog.log("myy", "left==islist=" + type);
            tabStatuses.add("");
            tabStatuses.add("WAIT_BUYER_PAY");
            if (type == 0) {
                tabStatuses.add("WAIT_GROUP_PURCHASE");
            }
            tabStatuses.add("WAIT_SELLER_SEND_GOODS");
            tabStatuses.add("WAIT_BUYER_CONFIRM_GOODS");
            tabStatuses.add("TRADE_FINISHED");
            tabStatuses.add("TRADE_CLOSED");

        } else if (type == 1) {
            //退款订单
            MyLog.log("myy", "right==islist=" + type);
            tabStatuses.add("");
            tabStatuses.add("REFUNDING");
            tabStatuses.add("REFUND_SUCCESS");


        } else if (type == 2) {
            //维权订单

            tabStatuses.add("");
            tabStatuses.add("RIGHTSING");
            tabStatuses.add("RIGHTS_END");

        }

    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState,
                                    PersistableBundle outPersistentState) {

    }

}

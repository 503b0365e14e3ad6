/*
 * A goods-browsing screen: a tab strip over a ViewPager with one SelectedGoodsFragment page per
 * catalogue group, above a row of sort controls. The tabs come from a JSON list read through
 * SettingUtil.getCataLog and parsed by Gson into QueryAllGroupBean entries. Each page receives the
 * whole list, its own index and the current sort in its arguments. orderCondition and orderType
 * are the shared sort state: onClick changes them and pushes them to the page under the tab strip,
 * and onPageSelected pushes them to each page as it becomes current. The root view is inflated,
 * bound and set up once, then reused whenever the view is recreated.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.QueryAllGroupBean;
import com.velvolor.app.youcun.compoent.pulltorefreshviewpager.PagerSlidingTabStrip;
import com.velvolor.app.youcun.ui.activities.SearchActivity;
import com.velvolor.app.youcun.ui.adapter.HomePageAdapter;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseGoodsFragment extends Fragment implements View.OnClickListener{

    /**
     * Cached root view. onCreateView reuses it, so inflation, binding and tab setup happen only
     * once per fragment instance.
     */
    private View rootView;
    /**
     * Pages indexed by tab position. onPageSelected and onClick cast the entry at the selected
     * index to SelectedGoodsFragment.
     */
    private Fragment[] fragments;
    private ArrayList<QueryAllGroupBean> groupList = new ArrayList<>();
    private DisplayMetrics displayMetrics;

    @BindView(R.id.order_frag_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tAbs;

    @BindView(R.id.price_image_up)
    ImageView priceImageUp;
    @BindView(R.id.price_image_down)
    ImageView priceImageDown;

    @BindView(R.id.colligate_tx)
    TextView colligateTx;
    @BindView(R.id.sales_volume_tx)
    TextView salesVolumeTx;
    @BindView(R.id.popularity_tx)
    TextView popularityTx;
    @BindView(R.id.price_tx)
    TextView priceTx;

    /**
     * Current sort key and direction, starting as sort/desc. Each new page's arguments copy these
     * values, and setupTabs highlights colligateTx to match them.
     */
    private String orderCondition = "sort";
    private String orderType = "desc";

    public ChooseGoodsFragment() {
    }

    /**
     * Saves nothing: outState is left untouched and the superclass method is not called.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent leaves the view unattached here; attaching it to the
        // container is left to the fragment manager.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.choose_goods, null);
            ButterKnife.bind(this, rootView);

            displayMetrics = getResources().getDisplayMetrics();
            setupTabs();
        }

        // A reused rootView may still be attached to the container from an earlier view lifecycle.
        // Android throws IllegalStateException when a view that already has a parent is added
        // again, so the view is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void setupTabs() {
        // When the stored catalogue string is null or empty, the pager and tab strip get no
        // adapter and the sort labels are not initialised.
        String cataLog = SettingUtil.getCataLog();
        if (!TextUtils.isEmpty(cataLog)){
            groupList.clear();
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds QueryAllGroupBean objects
            // rather than generic maps. The parsed list replaces groupList.
            groupList = gson.fromJson(cataLog, new TypeToken<List<QueryAllGroupBean>>() {
            }.getType());
            List<String> titles = new ArrayList<>();
            int size = groupList.size();
            for (int i = 0; i < size; i++) {
                String title = groupList.get(i).getName();
                titles.add(title);
            }
            viewPager.removeAllViewsInLayout();
            fragments = new Fragment[titles.size()];
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            displayMetrics = getResources().getDisplayMetrics();

            viewPager.setCurrentItem(0);
            // The offscreen limit equals the page count, so every page keeps its view while others
            // are shown. With 5 groups, the limit is 5 and all five stay alive.
            viewPager.setOffscreenPageLimit(size);

            for (int i = 0; i < size; i++) {
                fragments[i] = SelectedGoodsFragment.newInstance();
                Bundle bundle = new Bundle();
                // Every page receives the same full group list and is told apart only by its index
                // titleInt. The sort values passed are the ones current at setup time.
                bundle.putParcelableArrayList("queryAllGroupList", groupList);
                bundle.putInt("titleInt", i);
                bundle.putString("orderCondition", orderCondition);
                bundle.putString("orderType", orderType);
                fragments[i].setArguments(bundle);

                fragmentList.add(fragments[i]);
            }

            HomePageAdapter adapter = new HomePageAdapter(getActivity(), getChildFragmentManager(), fragmentList, titles);
            viewPager.setAdapter(adapter);
            tAbs.setViewPager(viewPager);
            // With fewer than 4 tabs (for example 3), the strip is told to expand its tabs. With 4
            // or more tabs, setShouldExpand is not called.
            if (size < 4){
                tAbs.setShouldExpand(true);
            }
            tAbs.setAllCaps(false);
            configureTabStrip();
            // Only onPageSelected does any work. The newly shown page first refreshes its list
            // layout and then receives the current sort, so a sort chosen on one tab carries over
            // to the next tab viewed.
            tAbs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    MyLog.logWarning("myy", "=============" + position);
                    SelectedGoodsFragment fragment = (SelectedGoodsFragment)fragments[position];
                    fragment.refreshListLayout();
                    fragment.setOrder(orderCondition,orderType);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Exactly one of the four sort labels is selected at a time, and every sort branch in
            // onClick keeps that rule.
            colligateTx.setSelected(true);
            salesVolumeTx.setSelected(false);
            popularityTx.setSelected(false);
            priceTx.setSelected(false);
        }
    }

    /**
     * Type 0 clears both arrows, 1 selects only the up image and 2 only the down image; any other
     * value changes nothing. onClick reads these selected states back to decide the next price
     * direction.
     */
    private void setPriceArrow(int type){
        if (type == 0){
            priceImageUp.setSelected(false);
            priceImageDown.setSelected(false);
        }else if (type == 1){//向上
            priceImageUp.setSelected(true);
            priceImageDown.setSelected(false);
        }else if (type == 2){//向下
            priceImageUp.setSelected(false);
            priceImageDown.setSelected(true);
        }
    }

    /**
     * The margin is 10 dp converted to pixels for this screen's density, for example 20 px at a
     * density of 2.0. The selected tab text uses app_color_e13636, and the dividers are made
     * invisible.
     */
    private void configureTabStrip() {
        tAbs.setTabLinMargen((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics));
        tAbs.setSelectedTextColor(getResources().getColor(R.color.app_color_e13636));
        tAbs.setDividerColor(Color.TRANSPARENT);
    }

    @OnClick({R.id.search_layout, R.id.colligate_tx, R.id.sales_volume_tx, R.id.popularity_tx, R.id.price_tx, R.id.price_layout})
    @Override
    public void onClick(View v) {
        // The page under the tab strip's current position is fetched before the switch, so every
        // sort branch applies to that page. The search branch does not use it.
        SelectedGoodsFragment fragment = (SelectedGoodsFragment) fragments[tAbs.getSelectedPosition()];

        switch (v.getId()) {
            case R.id.search_layout:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("titleName", "\u8bf7\u8f93\u5165\u5546\u54c1\u540d\u79f0");
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            // Each non-price sort sets a descending order and clears both price arrows, so the
            // next price tap starts again from ascending.
            case R.id.colligate_tx://综合
                orderCondition = "sort";
                orderType = "desc";
                setPriceArrow(0);
                fragment.setOrder(orderCondition, orderType);
                colligateTx.setSelected(true);
                salesVolumeTx.setSelected(false);
                popularityTx.setSelected(false);
                priceTx.setSelected(false);
                break;
            case R.id.sales_volume_tx://销量
                orderCondition = "saleCount";
                orderType = "desc";
                setPriceArrow(0);
                fragment.setOrder(orderCondition, orderType);
                colligateTx.setSelected(false);
                salesVolumeTx.setSelected(true);
                popularityTx.setSelected(false);
                priceTx.setSelected(false);
                break;
            case R.id.popularity_tx://人气
                orderCondition = "distributionCount";
                orderType = "desc";
                setPriceArrow(0);
                fragment.setOrder(orderCondition, orderType);
                colligateTx.setSelected(false);
                salesVolumeTx.setSelected(false);
                popularityTx.setSelected(true);
                priceTx.setSelected(false);
                break;
            // Both the price label and its surrounding layout step the arrows. With no arrow or
            // the down arrow selected, the next state is up with asc; from up, it is down with
            // desc. For example, taps one, two and three give asc, desc and asc.
            case R.id.price_layout:
            case R.id.price_tx://价格
                orderCondition = "price";
                if (priceImageUp.isSelected() == false && priceImageDown.isSelected() == false){//0->>1
                    setPriceArrow(1);
                    orderType = "asc";
                }else if (priceImageUp.isSelected() == true && priceImageDown.isSelected() == false){//1->>2
                    setPriceArrow(2);
                    orderType = "desc";
                }else if (priceImageUp.isSelected() == false && priceImageDown.isSelected() == true){//2->>1
                    setPriceArrow(1);
                    orderType = "asc";
                }
                fragment.setOrder(orderCondition, orderType);
                colligateTx.setSelected(false);
                salesVolumeTx.setSelected(false);
                popularityTx.setSelected(false);
                priceTx.setSelected(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Nothing is unbound here. The fields and rootView stay set, which is what lets the next
     * onCreateView reuse the cached view without binding again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

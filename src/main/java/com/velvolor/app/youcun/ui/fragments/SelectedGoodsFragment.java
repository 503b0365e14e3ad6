/*
 * Shows a paged list of market products in a pull-to-refresh list, switching to an empty-state
 * view when there are none. Products are fetched either by search name or by group and sort order.
 * loadGoods builds the request and requestGoods appends each page, advancing currentPage only
 * after a full page of 20. The loading flag makes loadGoods start nothing while a request runs. An
 * order change that arrives during a load is recorded in orderChanged and replayed once the
 * response comes back. The first load comes from onViewCreated or setUserVisibleHint, whichever
 * sees the fragment visible with a view.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseFragment;
import com.velvolor.app.youcun.been.QueryAllGroupBean;
import com.velvolor.app.youcun.been.SelectedGoodsBean;
import com.velvolor.app.youcun.event.ShareEvent;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.ui.adapter.SelecteGoodsAdapter;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class SelectedGoodsFragment extends BaseFragment {
    /**
     * The same list object is passed once to the adapter, then cleared and appended in place
     * rather than replaced.
     */
    private List<SelectedGoodsBean> goodsList = new ArrayList<>();
    /**
     * Set in loadGoods and cleared in both the success and the error callback of requestGoods.
     */
    private boolean loading = false;
    private boolean orderChanged = false;
    /**
     * One-based page number sent to the API. It is reset to 1 on a reload and incremented only
     * after a full page.
     */
    private int currentPage = 1;
    private String orderCondition;
    private String orderType;
    private boolean searchType;
    private String searchName;
    private List<QueryAllGroupBean> queryAllGroups;
    private SelecteGoodsAdapter adapter;
    /**
     * Index into queryAllGroups that selects the groupId sent in group mode.
     */
    private int titleIndex;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.order_fragment_whole_listview)
    PullToRefreshListView listView;
    /**
     * Kept across view recreation, so the layout is inflated and bound only once.
     */
    private View rootView;
    //视图创建后 setUserVisibleHint 被调用过时为 true
    private boolean visibilityHinted;
    private Activity activity;



    public static SelectedGoodsFragment newInstance() {
        return new SelectedGoodsFragment();
    }

    private void clearVisibilityHint() {
        visibilityHinted = false;
    }

    /**
     * loadGoods returns early while a load runs, so a pending order change is applied here after
     * the response, using the order fields setOrder already stored.
     */
    private void reloadIfOrderChanged() {
        if (orderChanged) {
            orderChanged = false;
            loadGoods(false);
        }
    }

    private void setupListView() {
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadGoods(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadGoods(true);
            }
        });
    }

    private void refreshAdapter() {
        if (goodsList == null || goodsList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

        }
        // The adapter is created on the first refresh. After that it is only notified, since it
        // was given the shared goodsList.
        if (adapter == null) {
            adapter = new SelecteGoodsAdapter(getActivity(), goodsList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    public void setOrder(String orderCondition, String orderType) {
        // For example, while loading with "price"/"asc", a call with "price"/"desc" sets
        // orderChanged. The loadGoods call below then returns at once, and the reload runs when
        // the current response arrives. The same order sets no flag.
        if (loading && !(orderCondition.equals(this.orderCondition) && orderType.equals(this.orderType))) orderChanged = true;
        this.orderCondition = orderCondition;
        this.orderType = orderType;
        loadGoods(false);
    }


    //加载商品，isNext 为 false 时从第一页重新加载
    private void loadGoods(boolean isNext) {
        if (loading) return;
        loading = true;
        // A reload drops every page and starts from page 1.
        if (!isNext) {
            currentPage = 1;
            goodsList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The mode ends at BOTH, so pull-up works again after a short page left it at
            // PULL_FROM_START.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            refreshListLayout();
        }
        HashMap<String, Object> map = new HashMap<>();
        // This page size must match the 20 that requestGoods compares against to detect the last
        // page.
        map.put("pageSize", 20);
        map.put("currentPage", currentPage);
        // Search mode sends only the name. Group mode needs a non-empty group list and a valid
        // titleIndex. Otherwise only the paging values are sent.
        if (searchType) {
            map.put("productName",searchName);
        } else if (queryAllGroups != null && !queryAllGroups.isEmpty()) {
            map.put("orderCondition", orderCondition);
            map.put("orderType", orderType);
            map.put("groupId", queryAllGroups.get(titleIndex).getId());

        }
        requestGoods(map);
    }

    public void requestGoods(HashMap<String, Object> map) {
        showLoading();
        // The chain requires the host activity to implement ActivityLifecycleProvider, or the cast
        // fails. Emissions stop at the activity's DESTROY event.
        addSubscription(RetrofitHelper.getApi().getMarketProductList(map)
                .compose(RxUtil.ioToMainTransformer())
                .compose(((ActivityLifecycleProvider) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<List<SelectedGoodsBean>>() {
                    @Override
                    public void call(List<SelectedGoodsBean> newGoodsList) {
                        hideLoading();
                        // Cleared before the reload check below, or that reload would return
                        // immediately.
                        loading = false;
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        // Append the new page to the displayed list
                        if (newGoodsList != null && !newGoodsList.isEmpty()) {
                            goodsList.addAll(newGoodsList);
                            // With a full page of 20, currentPage goes from 1 to 2 and pull-up
                            // stays on. With a page of 7, pull-up is disabled and currentPage
                            // stays the same.
                            if (newGoodsList.size() < 20) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                                currentPage++;
                            }
                        } else {
                            // An empty or null result adds nothing and only ends the refresh
                            // animation.
                            listView.onRefreshComplete();
                        }
                        refreshAdapter();
                        reloadIfOrderChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        loading = false;
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        // Only ApiException messages reach the user. Other errors just end the
                        // loading state.
                        if (throwable instanceof ApiException) {
                           showToast(((ApiException)throwable).msg);
                        }
                        reloadIfOrderChanged();
                    }
                }));

    }


    public void refreshListLayout() {
        if (listView != null) {
            ListView refreshableView = listView.getRefreshableView();
            if (refreshableView != null) {
                // 来回切换 stackFromBottom，让列表重新布局
                if (!refreshableView.isStackFromBottom()) {
                    refreshableView.setStackFromBottom(true);
                }
                refreshableView.setStackFromBottom(false);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for the lifecycle binding in requestGoods.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on creation, so onViewCreated can tell whether a visibility hint arrived after
        // this point.
        clearVisibilityHint();
        EventBus.getDefault().register(this);
        // The fragment must be created with arguments. Group, order and search settings all come
        // only from here.
        titleIndex = getArguments().getInt("titleInt");
        queryAllGroups = getArguments().getParcelableArrayList("queryAllGroupList");
        orderCondition = getArguments().getString("orderCondition");
        orderType = getArguments().getString("orderType");
        searchType = getArguments().getBoolean("searchType", false);
        if (searchType) {
            searchName = getArguments().getString("searchName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Binding and listener setup run only on first inflation, because rootView is reused
            // later.
            rootView = inflater.inflate(R.layout.selected_goods_fragment, null);
            ButterKnife.bind(this, rootView);
            setupListView();

        }


        // A reused root view may still be attached to its old container. Android refuses to add a
        // view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
           parent.removeView(rootView);
        }
        MyLog.log("====onCreateView=================" + titleIndex + "============" + getUserVisibleHint() + "============" + visibilityHinted);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The group list from the arguments is emptied when the fragment is destroyed.
        if (null != queryAllGroups && !queryAllGroups.isEmpty()) {
            queryAllGroups.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(ShareEvent event) {
        // Marks only the first product whose id matches as put. A non-empty goodsList means
        // refreshAdapter has already created the adapter used below.
        if (event == null || goodsList == null || goodsList.isEmpty()) return;
        int len = goodsList.size();
        for (int i = 0; i <len ; i++) {
            if (event.getProductId() == goodsList.get(i).getProductId()) {
                goodsList.get(i).setPut(true);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyLog.log("====onViewCreated=================" + titleIndex + "============" + getUserVisibleHint() + "============" + visibilityHinted);
        // Handles the case where the fragment is already visible when its view is created and no
        // visibility hint came after onCreate.
        if (!visibilityHinted && getUserVisibleHint()) {
            //加载数据
            loadGoods(false);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyLog.log(titleIndex+"=====================setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // 视图为空，则可认为是没初始化
        if (rootView != null) {
            visibilityHinted = true;
            if (isVisibleToUser) {
                // 对于一个初始化了页面，且页面是展示的情况
                if (goodsList.isEmpty()) {
                    //只有列表为空时才加载数据
                    loadGoods(false);
                }
            }
        }
    }


}

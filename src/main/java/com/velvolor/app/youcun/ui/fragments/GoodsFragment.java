/*
 * Shows a paged list of the seller's goods, filtered either by the current tab's status or, in
 * search mode, by name, and lets the seller act on one item through a popup menu. loadGoods builds
 * a request for the presenter, which answers through showGoods or showError; showGoods appends to
 * goodsList, advances currentPage and hands off to refreshAdapter. A row's more button records
 * selectedGoods and opens the popup; onClick and the confirmation dialogs then read selectedGoods
 * to choose the presenter call or the screen to open. After a status change or delete, the result
 * callbacks post RefreshEvent, and every registered instance, this one included, answers it with a
 * fresh first-page load.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpFragment;
import com.velvolor.app.youcun.been.GoodsListDataBean;
import com.velvolor.app.youcun.been.ShareInfo;
import com.velvolor.app.youcun.event.CommodityNumberEvent;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.OnSaleFragmentPresenter;
import com.velvolor.app.youcun.mvp.view.OnSaleFragmentView;
import com.velvolor.app.youcun.ui.activities.DistributionShelvesActivity;
import com.velvolor.app.youcun.ui.activities.EditorDistributionActivity;
import com.velvolor.app.youcun.ui.activities.EditorGoodsActivity;
import com.velvolor.app.youcun.ui.activities.GoodsDetailActivity;
import com.velvolor.app.youcun.ui.activities.ModifyInventoryActivity;
import com.velvolor.app.youcun.ui.activities.ShareActivity;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.DensityUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品管理：出售中、仓库中的商品列表，以及搜索结果列表
 */
public class GoodsFragment extends MvpFragment implements View.OnClickListener,OnSaleFragmentView {
    /**
     * Kept across view recreations so onCreateView can return the same inflated tree and bindings
     * instead of inflating again.
     */
    private View rootView;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.order_fragment_whole_listview)
    PullToRefreshListView listView;
    /**
     * The adapter is built on this very list object, so it must only be changed in place (addAll,
     * remove, clear) and never reassigned, or notifyDataSetChanged would not show the changes.
     */
    private List<GoodsListDataBean> goodsList = new ArrayList<>();
    /**
     * Index into tabTitles; the title found there decides the status filter. Set only outside
     * search mode.
     */
    private int tabIndex;
    /**
     * True while a list request is in flight; loadGoods drops any call made meanwhile, and only
     * showGoods and showError clear it.
     */
    private boolean loading = false;
    /**
     * One-based page number sent with the next request; reset to 1 on a fresh load and advanced
     * only after a full page of 20 arrives.
     */
    private int currentPage = 1;
    private UniversalAdapter<GoodsListDataBean> adapter;
    private PopupWindow popupWindow;
    private int popupWidth;//popupWindow 的宽
    private int popupHeight;//popupWindow--高
    private TextView offShelfTextView;//菜单项--上下架--textView
    private GoodsListDataBean selectedGoods;//当前选中点击更多选项的商品
    private List<String> tabTitles;
    private boolean isSearchMode;//标志现在是不是搜索商品情况， 是的话 arguments 中的 searchType 属性是 true
    /**
     * Sent as the name filter in search mode; read from the searchName argument.
     */
    private String  searchName          ;
    /**
     * Returns a fragment without arguments, but onCreate reads getArguments() directly, so the
     * caller must attach a Bundle before the fragment is created.
     */
    public static GoodsFragment newInstance(){

        return new GoodsFragment();
    }

    /**
     * 显示上架、下架、删除的确认对话框<br>
     * 参数是对话框类型，有 "UP" "DOWN" "DELETE"<br>
     * */
    private void showOperationDialog(final String actionType){
        // Each branch opens its own dialog and acts only on confirm, working on selectedGoods as
        // it is at confirm time. An actionType other than the three known strings shows nothing.
        if(actionType.equals("DOWN")){
            final MyAlertDialog dialog = new MyAlertDialog(getActivity());
            dialog.showDialog("确认要下架该商品?", "取消","确定");
            dialog.setListener(new MyAlertDialog.DialogOnclick() {
                @Override
                public void onConfirm() {
                    // Confirming does nothing while the device is offline.
                    if(NetUtil.isNetworkUnavailable()){
                        return;
                    }
                    // For PROXY items, taking off the shelf goes through updateProxyProductStatus
                    // with a productId/status map. Other sale types use updateProductStatus with the
                    // channels code.
                    if("PROXY".equals(selectedGoods.getSaleType())){
                        HashMap<String , Object> requestBody = new HashMap<>();
                        requestBody.put("productId",selectedGoods.getId());
                        requestBody.put("status","DOWN");
                        ((OnSaleFragmentPresenter) presenter).updateProxyProductStatus(selectedGoods.getId(),requestBody);
                    }else{
                        ((OnSaleFragmentPresenter) presenter).updateProductStatus(selectedGoods.getId(),actionType,selectedGoods.getChannelsCode());
                    }


                }

                @Override
                public void onCancel() {

                }
            });





        }else if(actionType.equals("UP")){
            final MyAlertDialog dialog = new MyAlertDialog(getActivity());
            dialog.showDialog("确认要上架该商品?", "取消","确定");
            dialog.setListener(new MyAlertDialog.DialogOnclick() {
                @Override
                public void onConfirm() {
                    if(NetUtil.isNetworkUnavailable()){
                        return;
                    }

                    MyLog.logWarning("myy", "=========getChannelsCode==========" + selectedGoods.getChannelsCode());

                    // PROXY items are not relisted by a direct call. When issProductUp() is true,
                    // a message blocks the action. Otherwise the seller is sent to
                    // DistributionShelvesActivity with the product's name, first picture and id,
                    // plus a relist flag and status UP.
                    if("PROXY".equals(selectedGoods.getSaleType())){
                        // 大C已下架  ， 小C不要能再次上架

                        if(selectedGoods.issProductUp()){
                            showMessage("商家已下架不能重新上架");
                            return;
                        }else{
                            Intent intent = new Intent(getActivity(), DistributionShelvesActivity.class);
                            intent.putExtra("productName",selectedGoods.getName());
                            intent.putExtra("firstPic",selectedGoods.getFristPicture());
                            intent.putExtra("productId",selectedGoods.getId());
                            // 标记为重新上架
                            intent.putExtra("isShelvesAgain",true);

                            intent.putExtra("status","UP");
                            startActivity(intent);
                        }

                    }else{
                        ((OnSaleFragmentPresenter) presenter).updateProductStatus(selectedGoods.getId(),actionType,selectedGoods.getChannelsCode());
                    }




                }

                @Override
                public void onCancel() {

                }
            });
        }else if(actionType.equals("DELETE")){
            final MyAlertDialog dialog = new MyAlertDialog(getActivity());
            dialog.showDialog("确认要删除该商品?", "取消","确定");
            dialog.setListener(new MyAlertDialog.DialogOnclick() {
                @Override
                public void onConfirm() {
                    if(NetUtil.isNetworkUnavailable()){
                        return;
                    }
                    // Deleting a PROXY item starts with deleteProxyProduct, while other items start
                    // with deleteProduct.
                    if("PROXY".equals(selectedGoods.getSaleType())){
                        ((OnSaleFragmentPresenter) presenter).deleteProxyProduct(selectedGoods.getId());
                    }else{
                        ((OnSaleFragmentPresenter) presenter).deleteProduct(selectedGoods.getId());
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }


    }

    /**
     * Removes the first entry whose id matches, then updates the empty view and the adapter. An id
     * that is not in the list leaves the list as it was, but the adapter is still notified.
     */
    private void removeGoodsById(int productId){
        for(GoodsListDataBean data: goodsList){
            if(productId == data.getId()){
                goodsList.remove(data);
                // Uses the same empty/non-empty switch as refreshAdapter: with nothing left,
                // emptyView is shown; otherwise it is hidden.
                if(goodsList==null||goodsList.isEmpty()){
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setEmptyView(emptyView);
                }else{
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                // The loop must stop right after remove, since continuing a for-each over a list
                // that has just changed would throw ConcurrentModificationException.
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onGoodsDeleted(int productId) {
        // The product id is ignored; the method only triggers a reload through RefreshEvent.
        EventBus.getDefault().post(new RefreshEvent(0,0));
    }

    @Override
    public void showStatus(int productId,String msg) {
        // The item is dropped locally first. The message then shows, a full reload is requested,
        // and count events go out for both "DOWN" and "UP".
        removeGoodsById(productId);

        showMessage(msg);
        // EventBus also delivers to this registered fragment, so this post runs loadGoods(false)
        // here, which clears the list and fetches page 1 again unless a load is already in flight.
        EventBus.getDefault().post(new RefreshEvent(0,0));
        EventBus.getDefault().post(new CommodityNumberEvent("DOWN"));
        EventBus.getDefault().post(new CommodityNumberEvent("UP"));
    }

    /**
     * 显示上下架操作的结果
     * @param status    商品的操作状态 "UP" 或 "DOWN"
     * @param msg       提示信息
     */
    @Override
    public void showStatusDetail(int productId, String status, String msg) {

        MyLog.logWarning("myy", "=====status======" + status + "=======msg==========" + msg + "========getSaleType==========" + selectedGoods.getSaleType());
        // Reads selectedGoods, so it relies on the item picked in the popup still being selected
        // when the result arrives. For UP, a SELF item leaves this list and its message shows. A
        // SELFANDDISTRIBUTION item only gets an awaiting-review notice and stays. Other sale types
        // show nothing.
        if("UP".equals(status)){
            if("SELF".equals(selectedGoods.getSaleType())){
                //自营上架成功
                removeGoodsById(productId);
                showMessage(msg);
            }else if("SELFANDDISTRIBUTION".equals(selectedGoods.getSaleType())){
                showMessage("审核中，请等待!!");
            }
            EventBus.getDefault().post(new RefreshEvent(0,0));
        }else if("DOWN".equals(status)){
            //下架成功
            removeGoodsById(productId);
            EventBus.getDefault().post(new RefreshEvent(0,0));
            showMessage(msg);
        }
        // Count events are posted for any status value, including one that is neither UP nor DOWN.
        EventBus.getDefault().post(new CommodityNumberEvent("DOWN"));
        EventBus.getDefault().post(new CommodityNumberEvent("UP"));
    }


    /**
     * Ends the loading state so the next pull can fetch again, and stops any refresh spinner. It
     * then makes emptyView visible and sets it as the list's empty view, whatever goodsList still
     * holds.
     */
    @Override
    public void showError(String msg) {
        showMessage(msg);
        loading = false;
        if(listView.isRefreshing()){
            listView.onRefreshComplete();
        }

        emptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyView);
        listView.onRefreshComplete();
    }

    /**
     * Pages hold 20 items. A full page advances currentPage so the next pull-up asks for the
     * following page. A short page switches the list to pull-down only, so no more pages are
     * requested. E.g. pages of 20, 20 and 7 leave currentPage at 3 with pull-up turned off. A null
     * or empty reply leaves page and mode as they were.
     */
    @Override
    public void showGoods(List<GoodsListDataBean> goods) {
        loading = false;
        if(listView.isRefreshing()){
            listView.onRefreshComplete();
        }
        if(goods == null || goods.isEmpty()){
            listView.onRefreshComplete();
        }else {
            goodsList.addAll(goods);
            if(goods.size() < 20){
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else{
                currentPage++;
            }
        }
        // Runs on empty replies too, so the empty view state is recomputed after every load.
        refreshAdapter();
    }


    /**
     * Pull-down reloads from page 1 and, outside search mode, asks for the count matching the tab:
     * "UP" for the on-sale title and "DOWN" for the warehouse title. Pull-up appends the next
     * page. The list starts in BOTH mode, and showGoods narrows it once a short page arrives.
     */
    private void initRefreshListener(){
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadGoods(false);

                // 下拉刷新时同时刷新商品数量
                if(!isSearchMode){
                    if("出售中".equals(tabTitles.get(tabIndex))){
                        EventBus.getDefault().post(new CommodityNumberEvent("UP"));
                    }else if("仓库中".equals(tabTitles.get(tabIndex))){
                        EventBus.getDefault().post(new CommodityNumberEvent("DOWN"));
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadGoods(true);
            }
        });
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, pairing the two so RefreshEvent
     * reaches the fragment for its whole lifetime. The searchType argument picks the mode.
     * tabIndex and tabTitles are filled only outside search mode, and searchName only inside it,
     * matching what loadGoods and the pull-down listener read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        isSearchMode = getArguments().getBoolean("searchType",false);
        if(!isSearchMode) {
            this.tabIndex = getArguments().getInt("type");
            // The titless argument must hold an ArrayList of strings, or this cast throws.
            this.tabTitles =(ArrayList<String>) getArguments().getSerializable("titless");
        }else{
            this.searchName = getArguments().getString("searchName");
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first call builds the adapter over goodsList and sets it on the list; later calls only
     * notify it.
     */
    private void refreshAdapter(){
        if(goodsList == null || goodsList.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        }else{
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        if(adapter == null){
            adapter = new UniversalAdapter<GoodsListDataBean>(getActivity(), goodsList, R.layout.good_listview_item) {
                @Override
                public void convert(ViewHoder hoder, final GoodsListDataBean bean, int position) {
                    final RelativeLayout rlayout = hoder.getView(R.id.rlayout);
                    LinearLayout layout = hoder.getView(R.id.layout);
                    ImageView icon = hoder.getView(R.id.test);


                    ImageView image = hoder.getView(R.id.image_delete_one);
                    final ImageView moreImage = hoder.getView(R.id.more_image);
                    TextView audit_status_tx = hoder.getView(R.id.audit_status_tx);
                    hoder.setText(R.id.on_sale_text1, bean.getName());
                    hoder.setText(R.id.moneyTx, "￥" + AppUtil.formatMoney(Double.valueOf(bean.getMinPrice())));

                    hoder.setText(R.id.on_sale_text5, "" + bean.getInventory());
                    hoder.setText(R.id.on_sale_te5, "" + bean.getSaleCount());
                    LinearLayout rlayout_delete_two = hoder.getView(R.id.rlayout_delete_two);
                    TextView downDes_tx = hoder.getView(R.id.downDes_tx);

                    LinearLayout off_the_shelf = hoder.getView(R.id.off_the_shelf);
                    // 如果是大C已经下架了，那么初始控件布局就有点不同
                    if(bean.issProductUp()){
                        rlayout_delete_two.setVisibility(View.GONE);
                        off_the_shelf.setVisibility(View.VISIBLE);
                        downDes_tx.setText(bean.getDownDes());
                        downDes_tx.setVisibility(View.VISIBLE);

                    }else{
                        rlayout_delete_two.setVisibility(View.VISIBLE);
                        downDes_tx.setVisibility(View.GONE);
                        off_the_shelf.setVisibility(View.GONE);
                    }

                    String imageUrl = AppUtil.getImageUrl(bean.getFristPicture());
                    ImageLoaderManager.loadImage(getActivity(),imageUrl,R.drawable.qf_list_loading,icon);

                    // Tapping the row's rlayout acts as a tap on the more button, opening the same
                    // popup.
                    rlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moreImage.performClick();
                        }
                    });
                    moreImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Depends on popupWindow, which initPopupMenu builds in onCreateView
                            // before the first load. It records bean as selectedGoods, then shows
                            // or hides menu entries by status and sale type before placing the
                            // popup.
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            MyLog.log("=========x=====" + location[0] + "================y========>:" + location[1]);
                            MyLog.log("=========w=====" + v.getWidth()+"================h========>:" + v.getHeight());
                            MyLog.log("=========pw=====" + popupWindow.getWidth()+"================ph========>:" + popupWindow.getHeight());

                            selectedGoods = bean;
                            TextView batch_istop = (TextView) popupWindow.getContentView().findViewById(R.id.batch_istop);
                            View  deleteView = popupWindow.getContentView().findViewById(R.id.deleteView);

                            TextView modify_inventory = (TextView) popupWindow.getContentView().findViewById(R.id.modify_inventory);
                            View modifyView = popupWindow.getContentView().findViewById(R.id.modifyView);


                            TextView editor = (TextView) popupWindow.getContentView().findViewById(R.id.editor);
                            View editorView = popupWindow.getContentView().findViewById(R.id.editorView);


                            TextView batch_delete = (TextView) popupWindow.getContentView().findViewById(R.id.batch_delete);
                            TextView tv = (TextView) popupWindow.getContentView().findViewById(R.id.batch_off_the_shelf);

                            // On-sale items offer share and off-shelf but not delete; warehouse
                            // items offer delete and on-shelf but not share. SELF items get both
                            // inventory and edit. SELFANDDISTRIBUTION items get inventory, and
                            // edit only in the warehouse when not AUDITING. PROXY items get
                            // neither. Since one popup view serves every row, an unknown status or
                            // sale type leaves entries as the last opening set them.
                            if("UP".equals(bean.getStatus())){
                                batch_istop.setVisibility(View.VISIBLE);

                                batch_delete.setVisibility(View.GONE);
                                tv.setText("下架");
                                deleteView.setVisibility(View.VISIBLE);


                                if("SELF".equals(bean.getSaleType())){

                                    modify_inventory.setVisibility(View.VISIBLE);
                                    modifyView.setVisibility(View.VISIBLE);

                                    editor.setVisibility(View.VISIBLE);
                                    editorView.setVisibility(View.VISIBLE);
                                }else if("SELFANDDISTRIBUTION".equals(bean.getSaleType())){

                                    modify_inventory.setVisibility(View.VISIBLE);
                                    modifyView.setVisibility(View.VISIBLE);

                                    editor.setVisibility(View.GONE);
                                    editorView.setVisibility(View.GONE);
                                }else if("PROXY".equals(bean.getSaleType())){
                                    editor.setVisibility(View.GONE);
                                    editorView.setVisibility(View.GONE);
                                    modify_inventory.setVisibility(View.GONE);
                                    modifyView.setVisibility(View.GONE);
                                }
                            }else if("DOWN".equals(bean.getStatus())){
                                batch_istop.setVisibility(View.GONE);
                                batch_delete.setVisibility(View.VISIBLE);
                                tv.setText("上架");
                                deleteView.setVisibility(View.GONE);



                                if("SELF".equals(bean.getSaleType())){
                                    //卖家编辑功能的入口
                                   modify_inventory.setVisibility(View.VISIBLE);
                                    modifyView.setVisibility(View.VISIBLE);

                                    editor.setVisibility(View.VISIBLE);
                                   editorView.setVisibility(View.VISIBLE);

                                }else if("SELFANDDISTRIBUTION".equals(bean.getSaleType())){

                                    if("AUDITING".equals(bean.getAuditStatus())){
                                        //审核中不让编辑
                                        modify_inventory.setVisibility(View.VISIBLE);
                                        modifyView.setVisibility(View.VISIBLE);
                                        editor.setVisibility(View.GONE);
                                        editorView.setVisibility(View.GONE);
                                    }else{
                                        modify_inventory.setVisibility(View.VISIBLE);
                                        modifyView.setVisibility(View.VISIBLE);

                                        editor.setVisibility(View.VISIBLE);
                                        editorView.setVisibility(View.VISIBLE);
                                    }

                                }else if("PROXY".equals(bean.getSaleType())){
                                    editor.setVisibility(View.GONE);
                                    editorView.setVisibility(View.GONE);
                                    modify_inventory.setVisibility(View.GONE);
                                    modifyView.setVisibility(View.GONE);
                                }



                            }

                            // Places the popup to the left of the button with a 10dp gap, centred
                            // vertically on it. E.g. a 60px-tall button at x=900, y=500, with
                            // popupWidth 800 and popupHeight 80 on a density-2 screen, gives
                            // x=900-800-20=80 and y=500-(80-60)/2=490. Gravity 0 makes the offsets
                            // plain screen coordinates.
                            popupWindow.showAtLocation(v,0, location[0]-popupWidth-  DensityUtils.dp2px(getActivity(),10), location[1]-(popupHeight-v.getHeight())/2);
                        }
                    });

                    // Tapping the layout area opens the detail screen for this row's product id
                    // instead of the menu.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("productId", bean.getId());
                            getActivity().startActivity(intent);
                        }
                    });
                    //右上角示意图标的判断
                    if("SELF".equals(bean.getSaleType())){
                        image.setImageResource(R.drawable.yc_selfsupport);
                    }else if("SELFANDDISTRIBUTION".equals(bean.getSaleType())){

                        image.setImageResource(R.drawable.yc_self_distribution);
                    }else if("PROXY".equals(bean.getSaleType())){
                        image.setImageResource(R.drawable.qf_agent);
                    }


                    // 已下架的自营分销商品显示审核状态
                    if("DOWN".equals(bean.getStatus())&& "SELFANDDISTRIBUTION".equals(bean.getSaleType())){
                        audit_status_tx.setVisibility(View.VISIBLE);
                        String des = bean.getAuditStatusDesc();
                        audit_status_tx.setText(des);
                    }else{
                        audit_status_tx.setVisibility(View.GONE);
                    }
                }
            };
            // Set only once; goodsList is shared with the adapter, so later list changes only need
            // a notify.
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Sizes the popup at 80% of the screen width and 40dp tall, and routes the five menu entries
     * to this fragment's onClick. The PopupWindow is created only when none exists yet, and that
     * one instance serves every row.
     */
    private void initPopupMenu(){


        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu, null);
        TextView editor = (TextView) contentView.findViewById(R.id.editor);//编辑按钮
        offShelfTextView = (TextView) contentView.findViewById(R.id.batch_off_the_shelf);//上下架按钮
        TextView batch_delete = (TextView) contentView.findViewById(R.id.batch_delete);//删除按钮
        TextView batch_istop = (TextView) contentView.findViewById(R.id.batch_istop);
        TextView modify_inventory = (TextView) contentView.findViewById(R.id.modify_inventory);
        // E.g. a 1080px-wide screen gives popupWidth 864, and a density-3 screen gives popupHeight
        // 120.
        popupWidth = (int) (DensityUtils.getScreenWidth(getActivity())*0.8);
        popupHeight = DensityUtils.dp2px(getActivity(),40);
        if(popupWindow == null){
            popupWindow = new PopupWindow(contentView, popupWidth,
                    popupHeight);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        editor.setOnClickListener(this);
        offShelfTextView.setOnClickListener(this);
        batch_delete.setOnClickListener(this);
        batch_istop.setOnClickListener(this);
        modify_inventory.setOnClickListener(this);
    }




    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    private void dismissPopupMenu(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Every entry acts on selectedGoods, which the more button set when the popup opened.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.modify_inventory://修改库存
                Intent modifyInventoryIntent = new Intent(getActivity(),ModifyInventoryActivity.class);
                modifyInventoryIntent.putExtra("productId",selectedGoods.getId());
                modifyInventoryIntent.putExtra("saleType",selectedGoods.getSaleType());
                startActivity(modifyInventoryIntent);
                dismissPopupMenu();


                break;
            // Editing opens a different screen for each sale type. Any other type does nothing and
            // leaves the popup open.
            case R.id.editor://编辑
                if("SELF".equals(selectedGoods.getSaleType())){
                    Intent intent = new Intent(getActivity(),EditorGoodsActivity.class);
                    intent.putExtra("title","编辑商品");
                    intent.putExtra("productId",selectedGoods.getId());
                    intent.putExtra("status",selectedGoods.getStatus());
                    startActivity(intent);
                    dismissPopupMenu();
                }else if("SELFANDDISTRIBUTION".equals(selectedGoods.getSaleType())){
                    Intent intent = new Intent(getActivity(),EditorDistributionActivity.class);
                    intent.putExtra("title","编辑商品");
                    intent.putExtra("productId",selectedGoods.getId());
                    intent.putExtra("status",selectedGoods.getStatus());
                    startActivity(intent);
                    dismissPopupMenu();
                }
                break;
            // An item under review (AUDITING) cannot change shelf state. Otherwise the current
            // status picks the opposite action: UP leads to the DOWN dialog and DOWN to the UP
            // dialog.
            case R.id.batch_off_the_shelf://上下架
                if(selectedGoods != null){

                    if("AUDITING".equals(selectedGoods.getAuditStatus()) ){
                        dismissPopupMenu();
                        showMessage("审核中，请等待!");
                        return;
                    }

                    if("UP".equals(selectedGoods.getStatus())){
                        showOperationDialog("DOWN");
                        dismissPopupMenu();
                    }else if("DOWN".equals(selectedGoods.getStatus())){
                        dismissPopupMenu();
                        showOperationDialog("UP");
                    }
                }
                break;
            case R.id.batch_delete://删除
                if(selectedGoods != null){
                    showOperationDialog("DELETE");
                }
                dismissPopupMenu();

                break;
            // Builds a ShareInfo from the item's first picture, share link, name and summary, and
            // passes it to ShareActivity.
            case R.id.batch_istop://分享
                Intent shareIntent = new Intent(getActivity(), ShareActivity.class);
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setSharePicPaths(selectedGoods.getFristPicture());

                shareInfo.setShareUrl(selectedGoods.getShareLink());
                shareInfo.setShareTitle(selectedGoods.getName());
                shareInfo.setShareSummary(selectedGoods.getSummary());
                shareIntent.putExtra("shareInfo",shareInfo);
                startActivity(shareIntent);
                dismissPopupMenu();


                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree and its ButterKnife bindings are made once and reused. When the view is
        // recreated, the cached root is first detached from its old parent, because Android
        // refuses to add a view that already has one.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.goods_fragment,null);
            ButterKnife.bind(this,rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        // The refresh listener and popup are set up on every call, and both are ready before
        // onViewCreated starts the first load.
        initRefreshListener();
        initPopupMenu();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads the first page; loadGoods clears goodsList first, so a recreated view starts from
        // an empty list.
        loadGoods(false);
    }

    /**
     * more=false starts over from page 1 and clears the list; more=true asks for currentPage as
     * showGoods left it. Calls made while loading is true are dropped, so a RefreshEvent or pull
     * that arrives mid-request does not trigger another fetch.
     */
    public void loadGoods(boolean more){
        if(loading){
            return;
        }
        loading = true;
        if(!more){
            currentPage = 1;
            goodsList.clear();
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            // Ends in BOTH mode, turning pull-up back on in case a short last page had switched it
            // off.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setMode(PullToRefreshBase.Mode.BOTH);

        }
        HashMap<String, String> requestBody = new HashMap<>();
        // This page size must match the threshold of 20 in showGoods that detects the last page.
        requestBody.put("pageSize",String.valueOf(20));
        requestBody.put("currentPage",String.valueOf(currentPage));
        // In a tab, the filter follows the tab's title, and a title other than the two known ones
        // sends no status. In search mode only the name is sent.
        if(!isSearchMode){
            if("出售中".equals(tabTitles.get(tabIndex))){
                requestBody.put("status","UP");
            }else if("仓库中".equals(tabTitles.get(tabIndex))){
                requestBody.put("status","DOWN");
            }
        }else{
            requestBody.put("name",searchName);
        }

        ((OnSaleFragmentPresenter) presenter).loadGoodsList(requestBody);

    }

    @Override
    protected BasePresenter createPresenter() {

        // Every presenter call in this class casts presenter to OnSaleFragmentPresenter, so an
        // override of createOnSalePresenter must still return one.
        return createOnSalePresenter();
    }

    @Override
    public void onProxyGoodsDeleted(String msg) {
        // Unlike showStatus, nothing is removed locally; the list is updated by the reload that
        // the RefreshEvent below triggers.
        showMessage(msg);
        EventBus.getDefault().post(new RefreshEvent(0,0));

        EventBus.getDefault().post(new CommodityNumberEvent("DOWN"));
        EventBus.getDefault().post(new CommodityNumberEvent("UP"));
    }

    @Override
    public void showActionError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showWarning(String msg) {
        showMessage(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    protected OnSaleFragmentPresenter createOnSalePresenter(){
        return new OnSaleFragmentPresenter(getActivity(),this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event){
        if(event != null){
            loadGoods(false);
        }
    }


}

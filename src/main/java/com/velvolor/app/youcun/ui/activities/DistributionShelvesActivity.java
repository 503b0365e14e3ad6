/*
 * Lets the user set a sale price for each SKU of one product and submit them either to the
 * warehouse or to a shop shelf, depending on the "status" extra. onCreate reads the intent extras,
 * builds the list header and title bar, then asks the presenter to load data. The presenter
 * answers through showShelves or showDistribution, which append to skuList and groupInfoList and
 * fill the header. The scope row opens SelectedGroupInfoActivity, whose result sets groupingStr.
 * The holdTx click checks the prices, serialises the SKUs with Gson and submits them; showSharing
 * or showError then post EventBus events and close the screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DistributionBean;
import com.velvolor.app.youcun.been.DistributionSharingBean;
import com.velvolor.app.youcun.been.DistributionShelvesBean;
import com.velvolor.app.youcun.been.GroupInfoBean;
import com.velvolor.app.youcun.been.ShelvesSkuListBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.GoodsRefreshEvent;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.event.ShareEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.DistributionShelvesPresenter;
import com.velvolor.app.youcun.mvp.view.DistributionShelvesView;
import com.velvolor.app.youcun.ui.adapter.DistributionShelvesAdapter;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品分销
 */

public class DistributionShelvesActivity extends MvpActivity implements View.OnClickListener,DistributionShelvesView{

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    private ImageView headerImage;
    private TextView goodsNameText;
    private LinearLayout scopeLayout;
    private TextView scopeText;

    /**
     * "UP" selects the shelving title and success toast, and "DOWN" selects the warehouse toast.
     * The same value is sent as the status parameter and carried in the ShareEvent.
     */
    private String status;
    private int productId;
    /**
     * Group ids returned by SelectedGroupInfoActivity. They are sent as groupIds only when
     * non-empty, and are passed back to that activity so it can show the current choice.
     */
    private String groupingStr;
    /**
     * Only ever appended to by the load callbacks, after onCreate clears it. The adapter is built
     * over this list, and onClick reads its setPricel values when submitting.
     */
    private List<ShelvesSkuListBean> skuList = new ArrayList<>();
    private DistributionShelvesAdapter adapter;
    /**
     * Collects the groups from the loaded data and is handed to the group picker as a parcelable
     * list when non-empty.
     */
    private ArrayList<GroupInfoBean> groupInfoList = new ArrayList<>();
    /**
     * True means re-shelving: data loads through loadResetSkuInfo, submission goes through
     * submitShelves, and a RefreshEvent is posted on success.
     */
    private boolean shelvesAgain ;
    /**
     * Optional extras that fill the header straight away, before the presenter returns any data.
     */
    private String productName;
    private String firstPic;

    /**
     * "UP" gives the shelve-to-shop title; any other status, including null, gives the
     * add-to-warehouse title. Back finishes the activity and the right action does nothing.
     */
    private void initTitleBar() {
        if("UP".equals(status)){
            commonTitleBar.setText("上架到店铺");
        }else {
            commonTitleBar.setText("添加到仓库");
        }
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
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
     * The first call creates the adapter over skuList and attaches it. Later calls only call
     * notifyDataSetChanged after the callbacks have changed skuList.
     */
    private void refreshAdapter() {
        if(adapter == null){
            adapter = new DistributionShelvesAdapter(this,skuList);
            listview.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The header is inflated without a parent and added before any adapter is set. It has to exist
     * before the load callbacks run, because they write into headerImage, goodsNameText and
     * scopeText.
     */
    private void initHeaderView() {
        View headerview = LayoutInflater.from(this).inflate(R.layout.shelves_addheaderview,null);
        headerImage = (ImageView) headerview.findViewById(R.id.goods_image);
        goodsNameText = (TextView) headerview.findViewById(R.id.goods_name_tx);
        scopeLayout = (LinearLayout) headerview.findViewById(R.id.distribution_scope_layout);
        scopeText = (TextView) headerview.findViewById(R.id.distribution_scope_tx);
        listview.addHeaderView(headerview);

        scopeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DistributionShelvesActivity.this,SelectedGroupInfoActivity.class);
                // The current selection and group list are forwarded only when non-empty, so the
                // picker opens on what is already chosen.
                if (!TextUtils.isEmpty(groupingStr)) {
                    intent.putExtra("groupingStr", groupingStr);
                }
                if (groupInfoList != null && !groupInfoList.isEmpty()) {
                    intent.putParcelableArrayListExtra("groupInfoBeanList", groupInfoList);
                }
                // Request code 101 must match the case handled in onActivityResult.
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * A null bean or empty lists leave the screen unchanged. Otherwise the SKUs are appended and
     * the names of existing groups are shown in the scope row.
     */
    @Override
    public void showDistribution(DistributionBean distributionBean) {
        if(distributionBean != null){
            if(distributionBean.getSkuList() != null && !distributionBean.getSkuList().isEmpty()) {
                skuList.addAll(distributionBean.getSkuList());
                int size = skuList.size();
                // Any SKU whose set price is exactly 0 takes its sale price as the default. For
                // example, setPricel 0 with salePrice 19.9 becomes 19.9. The loop covers the whole
                // list, including entries appended earlier.
                for(int i= 0;i<size;i++) {
                    if(skuList.get(i).getSetPricel() == 0.f) {
                        skuList.get(i).setSetPricel(skuList.get(i).getSalePrice());
                    }
                }
                refreshAdapter();
            }
            if(distributionBean.getGroupList() != null && !distributionBean.getGroupList().isEmpty()){
                groupInfoList.addAll(distributionBean.getGroupList());
                // Joins the names of groups whose isIsExist flag is true with commas, then removes
                // the trailing comma. For example, existing groups A and C give "A,C"; if no group
                // exists, the text is empty.
                StringBuffer sb = new StringBuffer();
                for(int i=0;i<groupInfoList.size();i++){
                    if(groupInfoList.get(i).isIsExist()){
                        sb.append(groupInfoList.get(i).getGroupName());
                        sb.append(",");
                    }
                }
                if(sb.length() > 0){
                    sb.deleteCharAt(sb.length()-1);
                }
                scopeText.setText(sb.toString());
            }
        }
    }

    /**
     * Runs after a successful submit. It shows a toast chosen by status and posts
     * RefreshEvent(0,0) only when re-shelving. It then always posts a ShareEvent with the result,
     * status and productId, and closes.
     */
    @Override
    public void showSharing(DistributionSharingBean distributionSharingBean) {
        if("DOWN".equals(status)){
            showToast("放入仓库成功");
        }else if("UP".equals(status)){
            showToast("上架成功");
        }
        if(shelvesAgain){
            EventBus.getDefault().post(new RefreshEvent(0,0));
        }
        EventBus.getDefault().post(new ShareEvent(distributionSharingBean,status,productId));
        finish();
    }

    /**
     * Fills the screen the same way as showDistribution, and also sets the header image and
     * product name from the bean, replacing the values taken from the intent extras.
     */
    @Override
    public void showShelves(DistributionShelvesBean shelvesBean) {
        if(shelvesBean != null){
            ImageLoaderManager.loadImage(DistributionShelvesActivity.this, AppUtil.getImageUrl(shelvesBean.getFirstPic()),R.drawable.qf_list_loading,headerImage);
            goodsNameText.setText(shelvesBean.getProductName());
            if(shelvesBean.getSkuList() != null && !shelvesBean.getSkuList().isEmpty()) {
                skuList.addAll(shelvesBean.getSkuList());
                int size = skuList.size();
                for(int i= 0;i<size;i++) {
                    if(skuList.get(i).getSetPricel() == 0.f) {
                        skuList.get(i).setSetPricel(skuList.get(i).getSalePrice());
                    }
                }
                refreshAdapter();
            }
            if(shelvesBean.getGroupList() != null && !shelvesBean.getGroupList().isEmpty()){
                groupInfoList.addAll(shelvesBean.getGroupList());
                StringBuffer sb = new StringBuffer();
                for(int i=0;i<groupInfoList.size();i++){
                    if(groupInfoList.get(i).isIsExist()){
                        sb.append(groupInfoList.get(i).getGroupName());
                        sb.append(",");
                    }
                }
                if(sb.length() > 0){
                    sb.deleteCharAt(sb.length()-1);
                }
                scopeText.setText(sb.toString());
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * On error it still posts RefreshEvent and GoodsRefreshEvent so listening screens reload, then
     * closes this one.
     */
    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
        EventBus.getDefault().post(new RefreshEvent(0,0));
        EventBus.getDefault().post(new GoodsRefreshEvent());

        finish();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createShelvesPresenter();
    }

    /**
     * The casts in onCreate and onClick expect the presenter to be a DistributionShelvesPresenter,
     * so an override must return that type or a subclass.
     */
    protected DistributionShelvesPresenter createShelvesPresenter() {
        return new DistributionShelvesPresenter(this,this);
    }

    /**
     * A cancelled result leaves groupingStr and the scope text as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 101://可分享分组范围
                if (data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    groupingStr = bundle.getString("groupingStr");
                    // "stringBuffer" is the display text for the chosen groups. If it is empty,
                    // the old text stays, while groupingStr is still replaced.
                    String sb = bundle.getString("stringBuffer");
                    if(!TextUtils.isEmpty(sb)){
                        scopeText.setText(sb);
                    }
                }
                break;
        }
    }

    /**
     * Every SKU is checked before anything is sent. The first one priced at 0, or below its
     * wholesale price, shows a toast and aborts the whole submit. For example, setPricel 8 with
     * wholesalePrice 10 stops at that SKU.
     */
    @OnClick({R.id.holdTx})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.holdTx://存入商品仓库按钮,上架按钮
                int size = skuList.size();
                List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
                for(int i=0;i<size;i++){
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("id",skuList.get(i).getId());
                    if(skuList.get(i).getSetPricel() == 0){
                        showToast("售价不能为0");
                        return;
                    }else if(skuList.get(i).getSetPricel() < skuList.get(i).getWholesalePrice()){
                        showToast("售价不能小于成本价");
                        return;
                    }else {
                        map.put("salePrice", skuList.get(i).getSetPricel());
                    }
                    mapList.add(map);
                }
                // The SKUs go into params as one JSON string, in the form
                // [{"id":…,"salePrice":…}], not as nested maps.
                String skuLists = new Gson().toJson(mapList);
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("productId", productId);
                if (!TextUtils.isEmpty(groupingStr)) {
                    params.put("groupIds", groupingStr);
                }
                params.put("status", status);
                params.put("skuList",skuLists);
                // The same params go to submitShelves when re-shelving and to putInWarehouse
                // otherwise.
                if(!shelvesAgain){
                    ((DistributionShelvesPresenter) presenter).putInWarehouse(params);
                }else {
                    ((DistributionShelvesPresenter) presenter).submitShelves(params);//再次上架提交数据
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distributiond_shelves_layout);
        unbinder = ButterKnife.bind(this);

        // productId falls back to 0 when the extra is absent.
        productId = getIntent().getIntExtra("productId",0);
        status = getIntent().getStringExtra("status");
        shelvesAgain = getIntent().getBooleanExtra("isShelvesAgain",false);
        productName = getIntent().getStringExtra("productName");
        firstPic = getIntent().getStringExtra("firstPic");

        // Cleared so the load callbacks append onto an empty list.
        skuList.clear();

        // Built before the load request, because the callbacks write into the header views.
        initHeaderView();

        initTitleBar();

        // shelvesAgain picks the load call, and onClick uses the same flag to pick the submit
        // call.
        if(!shelvesAgain) {
            ((DistributionShelvesPresenter) presenter).loadShelves(productId);
        }else {//再次上架从这里走
            ((DistributionShelvesPresenter) presenter).loadResetSkuInfo(productId);
        }

        if(!TextUtils.isEmpty(productName)){
            goodsNameText.setText(productName);
        }
        if(!TextUtils.isEmpty(firstPic)){
            ImageLoaderManager.loadImage(DistributionShelvesActivity.this, AppUtil.getImageUrl(firstPic),R.drawable.qf_list_loading,headerImage);
        }

    }
}

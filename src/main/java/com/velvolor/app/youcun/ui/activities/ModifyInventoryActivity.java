/*
 * Edits stock counts for one product's items and submits them. onCreate reads productId and
 * saleType from the intent and asks the presenter to load the inventory only when both are
 * present; the presenter fills the list through showInventoryList. Tapping holdTx turns every
 * item's id and stock into a JSON array and sends it with productId. On success,
 * showInventoryCount shows a toast, finishes and posts a RefreshEvent on the default EventBus. On
 * failure, showError shows a fixed message and ignores the text it was given.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ModifyInventoryBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.ModifyInventoryPresenter;
import com.velvolor.app.youcun.mvp.view.ModifyInventoryView;
import com.velvolor.app.youcun.ui.adapter.ModifyInventoryAdapter;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改库存
 */
public class ModifyInventoryActivity extends MvpActivity implements ModifyInventoryView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.holdTx)
    TextView holdTx;
    @BindView(R.id.listview)
    ListView listview;
    private ModifyInventoryAdapter adapter;
    /**
     * Filled only by showInventoryList. The save tap builds its JSON from this list.
     */
    private List<ModifyInventoryBean> items = new ArrayList<ModifyInventoryBean>();
    private int productId;
    private String saleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_inventory_acitivity);
        unbinder = ButterKnife.bind(this);
        // The default is 0 when the extra is missing, and the load check below treats 0 as having
        // no product.
        productId = getIntent().getIntExtra("productId", 0);
        saleType = getIntent().getStringExtra("saleType");
        initViews();
        // Without both values nothing loads, the list stays empty, and the save tap does nothing.
        if (productId != 0 && !TextUtils.isEmpty(saleType)) {
            ((ModifyInventoryPresenter) presenter).loadInventory(Integer.valueOf(productId), saleType);
        }
    }

    private void initViews() {
        commonTitleBar.setText("修改库存");
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            // Back asks for confirmation through the inherited showConfirmDialog instead of
            // finishing right away.
            @Override
            public void onBackClicked() {
                //确定离开吗？
                showConfirmDialog(ModifyInventoryActivity.this, "确定要放弃此次编辑吗？");
            }

            @Override
            public void onRightActionClicked() {
            }
        });

        holdTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one map per item with id and stock keys, so two items give a two-element
                // JSON array. Key order inside each object follows HashMap iteration.
                if(items != null && !items.isEmpty()){
                    int size = items.size();
                    List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
                    for (int i=0;i < size;i++){
                        Map<String,Object> map = new HashMap<String, Object>();
                        map.put("id",items.get(i).getId());
                        map.put("stock",items.get(i).getStock());
                        list.add(map);
                    }
                    MyLog.logWarning("myy","============="+new Gson().toJson(list));
                    ((ModifyInventoryPresenter) presenter).modifyInventory(productId,new Gson().toJson(list));
                }
            }
        });
    }

    private void initListView() {
        // Every call creates a new adapter over the same items list, with saleType passed along to
        // it.
        adapter = new ModifyInventoryAdapter(this, items,saleType);
        listview.setAdapter(adapter);
    }



    @Override
    public void showInventoryList(List<ModifyInventoryBean> list) {
        // A null or empty result never creates an adapter, so the list view stays blank.
        if (list != null && !list.isEmpty()) {
            this.items.addAll(list);
            initListView();
        }
    }

    @Override
    public void showInventoryCount(Integer count) {
        showToast("修改成功");
        // finish only schedules the close, so the event below is still posted afterwards.
        finish();
        EventBus.getDefault().post(new RefreshEvent(0,0));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String message) {
        // The presenter's message is not shown; the toast text is always the same.
        showToast("修改失败");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Any override must still return a ModifyInventoryPresenter, because onCreate and the save tap
     * both cast presenter to it.
     */
    protected ModifyInventoryPresenter buildPresenter() {
        return new ModifyInventoryPresenter(this, this);
    }


}

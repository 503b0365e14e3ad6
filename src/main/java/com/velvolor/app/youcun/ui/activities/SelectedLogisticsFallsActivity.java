/*
 * Shows a read-only grid of the areas a logistics route stops at, under an optional region title.
 * onCreate sets a three-column vertical staggered grid and takes the area list and the title from
 * the intent. It shows the title only when it is non-empty, and attaches
 * SelectedLogisticsFllsAdapter only when the list has entries. The back area, wired through the
 * @OnClick binding, just closes the screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.SelectedLogisticsFllsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:停靠配送地区列表
 */

public class SelectedLogisticsFallsActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.id_recyclerview_horizontal)
    RecyclerView recyclerView;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.province_tx)
    TextView provinceTx;

    /**
     * Replaced in onCreate by the intent extra, so it may end up null.
     */
    private List<String> distributionList = new ArrayList<>();//停靠地区列表
    private SelectedLogisticsFllsAdapter adapter;

    private String regionTitle;//配送地区

    /**
     * 适配器
     */
    private void initRecyclerView() {
        // Called only with a non-empty list; a new adapter replaces any earlier one.
        adapter = new SelectedLogisticsFllsAdapter(this, distributionList);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since the screen only displays intent data.
        return null;
    }

    @OnClick({R.id.back_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_logistics_falls_activity);
        unbinder = ButterKnife.bind(this);
        // Three columns, scrolling vertically; the layout manager is set even when no adapter is
        // attached later.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Unchecked cast of the "distribution" extra; a missing extra yields null, which the check
        // below handles.
        distributionList = (List<String>) getIntent().getSerializableExtra("distribution");
        regionTitle = getIntent().getStringExtra("regionTitle");

        // An empty or missing "regionTitle" hides the header text entirely rather than showing a
        // blank line.
        if (!TextUtils.isEmpty(regionTitle)) {//配送地区 --- title
            provinceTx.setVisibility(View.VISIBLE);
            provinceTx.setText(regionTitle);
        } else {
            provinceTx.setVisibility(View.GONE);
        }
        // A null or empty list leaves the grid without an adapter, so it stays blank.
        if (distributionList != null && !distributionList.isEmpty()) {
            initRecyclerView();
        }
    }

}

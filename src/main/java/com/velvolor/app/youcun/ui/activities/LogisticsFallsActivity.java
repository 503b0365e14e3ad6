/*
 * Lets the user tick distribution areas in a three-column staggered grid and sends the ticked
 * names on to an activity named in the intent. onCreate reads componentName, the optional
 * selectPro and selectCity strings, and the area list from the intent, then attaches the adapter.
 * The adapter reports tick changes through onCheckAll, which recomputes the select-all icon.
 * Tapping itemLayout flips every area at once. Tapping grouping_layout joins the ticked names with
 * commas and starts the target with CLEAR_TOP. The allSelected flag keeps the icon and the toggle
 * in step.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DistributionRangeBean;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.LogisticsFllsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送地址
 */
public class LogisticsFallsActivity extends MvpActivity implements View.OnClickListener {


    @BindView(R.id.id_recyclerview_horizontal)
    RecyclerView recyclerView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.grouping_layout)
    LinearLayout groupinglLayout;
    @BindView(R.id.itemLayout)
    LinearLayout itemLayout;
    @BindView(R.id.choice_image)
    ImageView choiceImage;

    /**
     * onCreate replaces this list with the one from the intent, so the initial empty list is
     * discarded.
     */
    private List<DistributionRangeBean> distributionList = new ArrayList<DistributionRangeBean>();
    private LogisticsFllsAdapter adapter;
    private String componentName;
    private String selectPro;
    private String selectCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_falls_activity);
        unbinder = ButterKnife.bind(this);
        // Three columns that scroll vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        componentName = getIntent().getStringExtra("componentName");
        selectPro = getIntent().getStringExtra("selectPro");
        selectCity = getIntent().getStringExtra("selectCity");
        // getParcelableArrayListExtra returns null when the distribution extra is absent, and that
        // null is what distributionList then holds.
        ArrayList<DistributionRangeBean> list = this.getIntent().getParcelableArrayListExtra("distribution");
        distributionList = list;
        bindClickListeners();
        initAdapter();
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        groupinglLayout.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
    }

    private void initAdapter() {
        adapter = new LogisticsFllsAdapter(this,distributionList);
        recyclerView.setAdapter(adapter);
        adapter.setCheckAllListener(new LogisticsFllsAdapter.CheckAll() {
            @Override
            public void onCheckAll() {
                updateSelectAllState();
            }
        });
    }

    private boolean checkedState = false;
    /**
     * True when every area was ticked at the last check or toggle. The itemLayout tap reads it to
     * decide between ticking all and clearing all.
     */
    private boolean allSelected = false;

    /**
     * Walks the list until it reaches the first unticked area. For example, ticked, ticked,
     * unticked gives flag false and allSelected false, while three ticked areas leave both true.
     * An empty list leaves flag true, so the icon shows as selected, but allSelected keeps its
     * previous value.
     */
    private void updateSelectAllState() {
        boolean flag = true;
        for (DistributionRangeBean disbean : distributionList) {
            if (!disbean.isSelect()) {
                flag = false;
                allSelected = false;
                break;
            } else {
                allSelected = true;
            }
        }
        if (flag) {
            choiceImage.setSelected(true);
        } else {
            choiceImage.setSelected(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.itemLayout:
                // When everything is ticked, the tap clears all; otherwise it ticks all. For
                // example, with two of three ticked, allSelected is false, so all three become
                // ticked.
                if (allSelected) {
                    for (DistributionRangeBean disbean : distributionList) {
                        disbean.setIsSelect(false);
                    }
                    choiceImage.setSelected(false);
                    allSelected = false;
                } else {
                    for (DistributionRangeBean disbean : distributionList) {
                        disbean.setIsSelect(true);
                    }
                    choiceImage.setSelected(true);
                    allSelected = true;
                }
                // The refresh redraws every row with its new tick state.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.grouping_layout:
                // This checks that the list has entries, not that any are ticked. A non-empty list
                // with nothing ticked still reaches the code below.
                if (distributionList != null && !distributionList.isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < distributionList.size(); i++) {
                        if (distributionList.get(i).isSelect()) {
                            stringBuilder.append(distributionList.get(i).getName() + ",");
                        }
                    }
                    // Drops the trailing comma. For example, ticked areas A and C produce "A,C".
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    String disBeanStr = stringBuilder.toString();
                    Intent intent = new Intent();
                    // componentName is a class name from the incoming intent. This ComponentName
                    // constructor pairs it with this app's package.
                    intent.setComponent(new ComponentName(this, componentName));
                    // CLEAR_TOP removes the activities above an existing instance of the target,
                    // so that instance comes to the front.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (!TextUtils.isEmpty(selectPro)) {
                        intent.putExtra("selectPro", selectPro);
                    }
                    if (!TextUtils.isEmpty(selectCity)){
                        intent.putExtra("selectCity",selectCity);
                    }
                    // The target is started only when at least one name is ticked, and it receives
                    // type 2 and the joined names. With nothing ticked, the screen just closes
                    // through the finish below.
                    if (!TextUtils.isEmpty(disBeanStr)) {
                        intent.putExtra("type", 2);
                        intent.putExtra("disBeanStr", disBeanStr);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    // Reached only when the area list is null or empty.
                    showToast("请选择配送地址");
                }
                break;
        }
    }
}

/*
 * Freight settings screen with two clickable rows. onCreate binds views, reads the componentName
 * extra, then wires the back button and the rows. The first row starts the activity named by that
 * extra with type 1 and the clear-top flag, and the second opens DistributionRangeActivity,
 * passing the same name along.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;

/**
 * <p>Description:设置运费 </p>
 */
public class FreightActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.nameTx)
    TextView nameTx;
    @BindView(R.id.nameLayout)
    LinearLayout nameLayout;
    @BindView(R.id.nameImage)
    ImageView nameImage;
    @BindView(R.id.nameButton)
    TextView nameButton;
    @BindView(R.id.unlimitedRlayout)
    RelativeLayout unlimitedRlayout;
    @BindView(R.id.goodsTx)
    TextView goodsTx;
    @BindView(R.id.goodsLayout)
    LinearLayout goodsLayout;
    @BindView(R.id.goodsImage)
    ImageView goodsImage;
    @BindView(R.id.goodsButton)
    TextView goodsButton;
    @BindView(R.id.limitRlayout)
    RelativeLayout limitRlayout;
    /**
     * Class name of an activity, read from the starting intent and used as the target of the first
     * row's intent.
     */
    private String componentName;
    private int mode = 0;

    private void initViews() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {

            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
            }
        });

        // Both rows share this activity's onClick, which tells them apart by view id.
        unlimitedRlayout.setOnClickListener(this);
        limitRlayout.setOnClickListener(this);


    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unlimitedRlayout:
                Intent intent = new Intent();
                // The ComponentName is built from this package and the class name received in the
                // intent extra.
                intent.setComponent(new ComponentName(FreightActivity.this, componentName));
                // With clear-top, if the target activity is already in the task, the activities
                // above it, this one included, are finished and the target is brought forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("componentName", componentName);
                // Type 1 is sent to the target along with the same componentName.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.limitRlayout:
                // Forwards componentName so that the range screen can also return to the same
                // target.
                Intent i = new Intent(this, DistributionRangeActivity.class);
                i.putExtra("componentName", componentName);
                startActivity(i);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freight_acrivity);
        // unbinder is a field inherited from MvpActivity.
        unbinder = ButterKnife.bind(this);

        // Read before the rows become clickable; it is null if the extra is absent.
        componentName = this.getIntent().getStringExtra("componentName");
        initViews();

    }


}

/*
 * Menu screen with three entries, each opening another activity, and a title bar whose back action
 * closes it. Click routing comes from the @OnClick binding, and createPresenter returns null, so
 * this screen makes no presenter calls.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;

public class PeasantIncomeActivity extends MvpActivity {

    @BindView(R.id.peasant_user_manager_layout)
    LinearLayout peasantUserManagerLayout;
    @BindView(R.id.peasant_product_manager_layout)
    LinearLayout peasantProductManagerLayout;
    @BindView(R.id.peasant_sale_manager_layout)
    LinearLayout peasantSaleManagerLayout;
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.peasant_user_manager_layout, R.id.peasant_product_manager_layout, R.id.peasant_sale_manager_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.peasant_user_manager_layout:
                startActivity(new Intent(this, PeasantManagerActivity.class));
                break;
            case R.id.peasant_product_manager_layout:
                startActivity(new Intent(this, PeasantProductBuyManagerActivity.class));
                break;
            case R.id.peasant_sale_manager_layout:
                startActivity(new Intent(this, PeasantProductSaleRecordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yc_peasant_income_activity);
        // Binding must come before commonTitleBar is used, since the field is null until then.
        unbinder = ButterKnife.bind(this);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            // The right action is left with no effect.
            @Override
            public void onRightActionClicked() {

            }
        });
    }
}

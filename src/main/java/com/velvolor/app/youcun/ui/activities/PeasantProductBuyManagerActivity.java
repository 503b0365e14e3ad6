/*
 * Shows the product purchase list screen. After inflating its layout and binding the title bar and
 * list, it makes back close the screen and the right action open SelectPeasantActivity. It then
 * attaches a PeasantProductBuyItemAdapter to the list.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.PeasantProductBuyItemAdapter;

public class PeasantProductBuyManagerActivity extends MvpActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.peasant_product_sale_list)
    PullToRefreshListView peasantProductSaleList;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before ButterKnife.bind, which searches it for the ids. Without
        // it the lookups find nothing and bind throws.
        setContentView(R.layout.yc_peasant_product_sale_activity);
        unbinder = ButterKnife.bind(this);

        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
                // The Intent has no extras, so SelectPeasantActivity is started without any data
                // from this screen.
                Intent selectPeasant = new Intent(PeasantProductBuyManagerActivity.this, SelectPeasantActivity.class);
                startActivity(selectPeasant);
            }
        });

        peasantProductSaleList.setAdapter(new PeasantProductBuyItemAdapter(this, null));

    }
}

/*
 * Shows the sale record list. onCreate inflates the layout and binds the title bar and list. It
 * lets the back action close the screen and attaches a PeasantSaleRecordItemAdapter to the list.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.PeasantSaleRecordItemAdapter;

public class PeasantProductSaleRecordActivity extends MvpActivity {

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

        // setContentView comes first so that ButterKnife.bind can find both ids in the inflated
        // layout.
        setContentView(R.layout.yc_peasant_product_sale_record_activity);
        unbinder = ButterKnife.bind(this);

        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

        // The adapter is attached only after binding, since peasantProductSaleList is null until
        // then.
        peasantProductSaleList.setAdapter(new PeasantSaleRecordItemAdapter(this, null));
    }
}

/*
 * Shows the peasant list screen. onCreate inflates the layout and binds its title bar and list. It
 * makes the title bar's back action close the screen and its right action open AddPeasantActivity,
 * then attaches a PeasantUserItemAdapter to the list.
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
import com.velvolor.app.youcun.ui.adapter.PeasantUserItemAdapter;

public class PeasantManagerActivity extends MvpActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.peasant_user_list)
    PullToRefreshListView peasantUserList;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen keeps no presenter of its own.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yc_peasant_manager_activity);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The returned Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
                Intent addPeasant = new Intent(PeasantManagerActivity.this, AddPeasantActivity.class);
                startActivity(addPeasant);
            }
        });

        peasantUserList.setAdapter(new PeasantUserItemAdapter(this, null));
    }
}

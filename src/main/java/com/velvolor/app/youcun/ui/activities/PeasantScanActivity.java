/*
 * Shows the scan screen, which has only a title bar. onCreate inflates the layout and binds the
 * bar. It makes the back action close the screen and the right action open AddPeasantActivity.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;

public class PeasantScanActivity extends MvpActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen makes no presenter of its own.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yc_peasant_scan_activity);
        // Binding follows setContentView because the title bar is found in the inflated layout.
        // The Unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
                Intent addPeasant = new Intent(PeasantScanActivity.this, AddPeasantActivity.class);
                startActivity(addPeasant);
            }
        });
    }
}

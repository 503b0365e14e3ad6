/*
 * Screen whose only actions either shut the app down or move to LoginActivity. onCreate inflates
 * the layout, binds the views with ButterKnife and only then attaches listeners, since the bound
 * fields are null before bind. The title bar's back action, the login view and the hardware back
 * key all go through exitApplication. changeTx opens LoginActivity and finishes this screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.BaseApplication;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class InfoSubmitSuccessActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.changeTx)
    TextView changeTx;

    private void initListeners() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                exitApplication();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitApplication();
            }
        });
        changeTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InfoSubmitSuccessActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Asks the BaseApplication instance to exit, then finishes this activity as well.
     */
    private void exitApplication() {
        BaseApplication baseApplication = (BaseApplication) getApplication();
        baseApplication.exitApp();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_submit_success);
        unbinder = ButterKnife.bind(this);
        initListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first key-down of a held key. Returning true
        // consumes it, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitApplication();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

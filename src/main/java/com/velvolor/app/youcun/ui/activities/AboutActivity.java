/*
 * Shows an about screen with four parts: a version label, a title bar whose back action closes the
 * screen, a row that offers to dial a support number, and a row that opens an app market page.
 * onCreate must call setContentView before ButterKnife.bind, because binding looks up the views in
 * that layout, and every later line uses the bound fields.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.current_version)
    TextView version;
    @BindView(R.id.tel_layout)
    LinearLayout telLayout;
    @BindView(R.id.pingfeng_layout)
    LinearLayout pingfengLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // View Binding
        ButterKnife.bind(this);

        // The label is the fixed prefix text joined directly to the version name from AppUtil,
        // with no separator between them.
        version.setText("当前版本"+ AppUtil.getVersionName(this));


        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            // The right action is left empty on this screen, so tapping it does nothing.
            @Override
            public void onRightActionClicked() {

            }
        });

        telLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyAlertDialog dialog = new MyAlertDialog(AboutActivity.this);
                // The same string resource is both the dialog's message and the number dialled on
                // confirm, so changing it changes both.
                dialog.showDialog(getResources().getString(R.string.about_kefu_tle),"取消","拨号");
                dialog.setListener(new MyAlertDialog.DialogOnclick() {
                    @Override
                    public void onConfirm() {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + getResources().getString(R.string.about_kefu_tle)));
                        // Without an app that handles the dial intent, startActivity would throw,
                        // so in that case confirming does nothing.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        pingfengLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing this app's own package name makes the market page the one for this app.
                AppUtil.goToMarket(AboutActivity.this,getPackageName());
            }
        });

    }
}

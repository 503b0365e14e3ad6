/*
 * Runs the settings screen. onCreate binds the views, points the title bar's back action at
 * finish, registers the activity as click handler for four rows, and shows the cache size. onClick
 * routes by view id: the feedback and password rows open their activities, while the cache and
 * logout rows first ask for confirmation through MyAlertDialog. Confirming the cache row clears
 * Glide's disk cache on a worker thread, then clears other cached data and the memory cache
 * through a Handler, and shows a zero size. Confirming logout goes through the EmptyViewPresenter
 * and, on success, clears login state and opens the login screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.LoginOutEvent;
import com.velvolor.app.youcun.manager.DataCashManager;
import com.velvolor.app.youcun.manager.UserInfoManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EmptyViewPresenter;
import com.velvolor.app.youcun.rxjava.ApiCallback;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.NetUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.greenrobot.eventbus.EventBus;

public class AppSettingActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.feedBack_layout)
    LinearLayout feedBack;
    @BindView(R.id.cash_layout)
    LinearLayout cashLayout;
    @BindView(R.id.cashSize_tv)
    TextView cashSize;
    @BindView(R.id.modify_pw_layout)
    LinearLayout modifyLayout;
    @BindView(R.id.logout_layout)
    LinearLayout logout;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        ButterKnife.bind(this);
        setupViews();
        updateCashSize();

    }

    private void setupViews() {
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

        // The activity's onClick serves all four rows and tells them apart by view id.
        feedBack.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        logout.setOnClickListener(this);
        modifyLayout.setOnClickListener(this);
        logout.setVisibility(View.VISIBLE);

    }





    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void updateCashSize() {
        // Reads the size from DataCashManager, formats it with AppUtil.formatMoney and appends
        // "M". It runs only in onCreate; the clear-cache flow writes a zero value itself instead
        // of calling this again.
        cashSize.setText(AppUtil.formatMoney(Double.valueOf(DataCashManager.getCacheSize(this))) + "M");
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns an EmptyViewPresenter, which logout casts presenter back to; overriding the
        // factory with another type would break that cast.
        return createEmptyPresenter();
    }

    protected EmptyViewPresenter createEmptyPresenter() {
        return new EmptyViewPresenter(this);
    }

    private void logout() {
        // The request is sent only when NetUtil reports the network available. Otherwise
        // confirming logout shows nothing and changes nothing.
        if (!NetUtil.isNetworkUnavailable()) {
            ((EmptyViewPresenter) presenter).logout(new ApiCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The login flag and stored user info are cleared before LoginOutEvent is
                    // posted, so subscribers already see a logged-out state. The login screen is
                    // then started with FLAG_ACTIVITY_CLEAR_TOP, and this screen finishes.
                    SettingUtil.setLogin(false);
                    UserInfoManager.clearUserInfo();
                    EventBus.getDefault().post(new LoginOutEvent());
                    Intent intent = new Intent(AppSettingActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(String msg) {
                    // On failure only the message is shown; the login flag and user info stay as
                    // they were.
                    showToast(msg);
                }
            });
        }
    }

	@Override public void onClick(View v) {

        // Ids without a case fall through to default and are ignored.
        switch (v.getId()) {
            case R.id.feedBack_layout:
                // 意见反馈
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.modify_pw_layout:
                // 修改密码
                Intent intent_modify = new Intent(this, ModifyPwActivity.class);
                startActivity(intent_modify);
                break;
            case R.id.cash_layout:
                // 清除缓存
                MyAlertDialog dialog = new MyAlertDialog(this);
                String tips = getResources().getString(R.string.tips_content_2);
                dialog.showDialog(tips, "取消", "确定");
                dialog.setListener(new MyAlertDialog.DialogOnclick() {
                    @Override
                    public void onConfirm() {
                        // Clear the image disk cache on a background thread, then finish on the main thread.
                        final Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                DataCashManager.clearAllCache(AppSettingActivity.this);
                                // Reads cashSize before the line below overwrites it, so the toast
                                // reports the size shown before clearing.
                                showToast("已清空缓存" + cashSize.getText());
                                Glide.get(AppSettingActivity.this).clearMemory();
                                // Shows zero directly rather than measuring the cache again.
                                cashSize.setText(AppUtil.formatMoney(0) + "M");
                            }
                        };
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Glide's disk cache clear blocks and must run off the main
                                // thread, while its memory clear belongs on the main thread, so
                                // the two are split between this thread and the handler.
                                Glide.get(AppSettingActivity.this).clearDiskCache();
                                // handleMessage does not inspect the message, so any message sent
                                // to this handler triggers the follow-up clearing.
                                handler.sendEmptyMessage(1);
                            }
                        }).start();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.logout_layout:
                // 退出登录

                MyAlertDialog dialog1 = new MyAlertDialog(this);

                String tips1 = getResources().getString(R.string.tips_content_1);
                dialog1.showDialog(tips1, "取消", "确定");
                dialog1.setListener(new MyAlertDialog.DialogOnclick() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            default:
                break;
        }
	}




}

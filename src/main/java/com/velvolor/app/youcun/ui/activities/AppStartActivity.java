/*
 * Runs the start screen: it plays a frame animation, checks the app version, may offer an upgrade,
 * and then sends the user to login or to the screen picked after a stored-session login. onCreate
 * starts the animation and asks the presenter for the version, which answers through showVersion
 * or onVersionCheckFailed. Each path that does not stop at a dialog queues message 1000 three
 * seconds later. MyHandler turns that message into navigateFromStart, which opens the login screen
 * or starts a session login whose result returns as onLoginSuccess or navigateToStart. The handler
 * holds the activity only weakly, and onDestroy empties its queue.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.BaseApplication;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.been.Version;
import com.velvolor.app.youcun.manager.UserInfoManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.SessionLoginPresenter;
import com.velvolor.app.youcun.mvp.view.DoSessionLoginView;
import com.velvolor.app.youcun.services.DownloadServices;
import com.velvolor.app.youcun.ui.widget.UploadVersionAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.NetUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;

import rx.Observer;

public class AppStartActivity extends MvpActivity implements DoSessionLoginView {

    @BindView(R.id.start_bg)
    ImageView startBg;
    @BindView(R.id.app_bg)
    ImageView appbg;
    @BindView(R.id.app_bg2)
    ImageView appbg2;

    private Handler handler = new MyHandler(this);
    RxPermissions permissions;

    /**
     * Runs from message 1000. With no saved session id, or with one but no network, it opens
     * LoginActivity and finishes; only when both are present does it ask the presenter to log in,
     * passing on the weak reference it was given.
     */
    private void navigateFromStart(WeakReference<AppStartActivity> ref) {

        if (TextUtils.isEmpty(SettingUtil.getUserSessionId())) {
            Intent intent = new Intent(ref.get(), LoginActivity.class);
            ref.get().startActivity(intent);
            ref.get().finish();
        } else {
            if (NetUtil.isNetworkUnavailable()) {
                Intent intent = new Intent(ref.get(), LoginActivity.class);
                ref.get().startActivity(intent);
                ref.get().finish();
            } else {
                // a stored session exists: try to log in with it
                ((SessionLoginPresenter) presenter).sessionLogin(ref);
            }
        }
    }

    @Override
    public void showLoading() {
        // No loading view is shown here; the request queues message 1000 for three seconds later,
        // so the start screen then moves on.
        handler.sendEmptyMessageDelayed(1000, 3000);
    }

    @Override
    public void onLoginSuccess(LoginMode loginMode, WeakReference<AppStartActivity> ref) {
        // Saves the returned user and session id, then lets UserInfoManager open the screen that
        // matches the user's audit status.
        UserInfoManager.saveUserInfo(loginMode.getUser(), loginMode.getSessionID());
        UserInfoManager.jumpByAuditStatus(ref.get(), loginMode.getUser());
        finish();
    }

    @Override
    public void showVersion(final Version version) {
        // A missing version, an empty version code, a parse failure and an up-to-date install all
        // take the same route: message 1000 after three seconds.
        if (version == null) {
            handler.sendEmptyMessageDelayed(1000, 3000);
        } else {
            if (TextUtils.isEmpty(version.getVersionCode())) {
                handler.sendEmptyMessageDelayed(1000, 3000);
            } else {
                try {
                    int localCode = AppUtil.getVersionCode(this);
                    // Codes arrive as strings and are parsed here; a non-numeric or null code
                    // throws and is caught below. Example: installed code 5 with minimum "6"
                    // forces the upgrade; minimum "3" with latest "7" offers an optional one;
                    // latest "5" goes on to login.
                    if (localCode < Integer.parseInt(version.getMinVersionCode())) {
                        //强制更新
                        version.setForce(true);
                        showUpgradeDialog(version);
                    } else if (localCode < Integer.parseInt(version.getVersionCode())) {
                        version.setForce(false);
                        showUpgradeDialog(version);
                    } else {
                        handler.sendEmptyMessageDelayed(1000, 3000);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessageDelayed(1000, 3000);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onVersionCheckFailed() {
        handler.sendEmptyMessageDelayed(1000, 3000);
    }

    @Override
    public void navigateToStart(WeakReference<AppStartActivity> ref) {
        // Clearing the flag and session id means the next pass through navigateFromStart finds an
        // empty session id and goes straight to login.
        SettingUtil.setLogin(false);
        SettingUtil.setUserSessionId("");
        Intent intent = new Intent(ref.get(), LoginActivity.class);
        ref.get().startActivity(intent);
        ref.get().finish();
    }

    // 1000: leave the start screen, 3000: start the splash animation
    private static class MyHandler extends Handler {
        /**
         * Weak so queued messages do not keep a destroyed activity alive; once it is collected,
         * messages are ignored.
         */
        private final WeakReference<AppStartActivity> activityRef;

        public MyHandler(AppStartActivity activity) {
            this.activityRef = new WeakReference<AppStartActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                switch (msg.what) {
                    case 3000:
                        // The update drawable is cast to AnimationDrawable, set as startBg's
                        // background and then started; the cast fails if that resource is not a
                        // frame animation.
                        AnimationDrawable draw = (AnimationDrawable) activityRef.get().getResources().getDrawable(R.drawable.update);
                        activityRef.get().startBg.setBackgroundDrawable(draw); //设置背景
                        if (draw != null) {
                            draw.start();                                 //执行图形动画
                        }

                        break;
                    case 1000:
                        activityRef.get().navigateFromStart(activityRef);
                        break;
                }
            }
        }
    }

    public void showUpgradeDialog(final Version version) {
        String bt;
        // On a forced upgrade the cancel button exits the whole app; on an optional one it skips
        // the upgrade and continues to login.
        if (version.isForce()) {
            bt = "退出";
        } else {
            bt = "忽略";
        }
        UploadVersionAlertDialog dialog = new UploadVersionAlertDialog(this);
        dialog.show(version.getRemark(), version.getVersionName(), bt, "立即更新");

        dialog.setListener(new UploadVersionAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {
                if (version.isForce()) {
                    BaseApplication.getInstance().exitApp();
                } else {
                    //忽略
                    handler.sendEmptyMessageDelayed(1000, 3000);
                }
            }

            @Override
            public void onEnsure() {
                //下载安装包
                if (TextUtils.isEmpty(version.getUrl())) {
                    showToast("下载路径不存在");
                    handler.sendEmptyMessageDelayed(1000, 3000);
                } else {
                    // Storage permissions are requested before any download; RxPermissions emits
                    // one Boolean for the whole request.
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessageDelayed(1000, 3000);
                                }

                                @Override
                                public void onNext(Object o) {
                                    // When granted, DownloadServices gets the URL under
                                    // download_url; a forced upgrade then stays on this screen,
                                    // while an optional one also continues to login. A refusal
                                    // exits on a forced upgrade and continues otherwise.
                                    Boolean grated = (Boolean) o;
                                    if (grated) {
                                        if (version.isForce()) {
                                            Intent intent = new Intent(AppStartActivity.this, DownloadServices.class);
                                            intent.putExtra("download_url", version.getUrl());
                                            startService(intent);
                                        } else {
                                            Intent intent = new Intent(AppStartActivity.this, DownloadServices.class);
                                            intent.putExtra("download_url", version.getUrl());
                                            startService(intent);
                                            handler.sendEmptyMessageDelayed(1000, 3000);
                                        }
                                    } else if (version.isForce()) {
                                        BaseApplication.getInstance().exitApp();
                                    } else {
                                        handler.sendEmptyMessageDelayed(1000, 3000);
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSessionPresenter();
    }

    /**
     * Protected so a subclass can override it; navigateFromStart and onCreate cast presenter to
     * this type.
     */
    protected SessionLoginPresenter createSessionPresenter() {
        return new SessionLoginPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        ButterKnife.bind(this);
        permissions = new RxPermissions(this);
        // Message 3000 starts the animation a tenth of a second later, after the content view and
        // bindings exist.
        handler.sendEmptyMessageDelayed(3000, 100);

        ((SessionLoginPresenter) presenter).checkVersion();
    }

    @Override
    protected void onDestroy() {
        // Removing all queued messages stops a pending 1000 or 3000 from firing after destruction;
        // the image calls release the start screen's drawables.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        startBg.destroyDrawingCache();
        startBg.setImageResource(0);
        startBg.clearAnimation();
        appbg.setImageResource(0);
        appbg2.setImageResource(0);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

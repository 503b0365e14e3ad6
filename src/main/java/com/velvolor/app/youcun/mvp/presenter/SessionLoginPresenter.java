/*
 * Drives two network checks for the start screen, a session login and a client version query, and
 * each reports to the attached DoSessionLoginView. sessionLogin passes the same
 * WeakReference<AppStartActivity> to the view on both outcomes, so the callbacks hold the activity
 * only weakly. checkVersion tests connectivity first and falls back to onVersionCheckFailed
 * without making a request. Neither method touches a loading indicator.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.been.Version;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.DoSessionLoginView;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.ui.activities.AppStartActivity;
import com.velvolor.app.youcun.utils.NetUtil;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class SessionLoginPresenter extends BasePresenter<DoSessionLoginView> {
    public SessionLoginPresenter(Context context, DoSessionLoginView view) {
        super(context);
        attachView(view);
    }

    /**
     * The login result arrives as a LoginMode once handleResultTransformer has unwrapped it.
     */
    public void sessionLogin(final WeakReference<AppStartActivity> activityWeakReference) {

        addSubscription(RetrofitHelper.getApi().doSessionLogin()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<LoginMode>handleResultTransformer())
                .subscribe(new Action1<LoginMode>() {
                    @Override
                    public void call(LoginMode result) {
                        view.onLoginSuccess(result, activityWeakReference);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                            // Any failure, not only an ApiException, sends the view to
                            // navigateToStart with the same weak reference.
                            view.navigateToStart(activityWeakReference);

                    }
                }));
    }

    public void checkVersion() {
        // With no network nothing is requested, and the view goes on as after a failed check.
        if (NetUtil.isNetworkUnavailable()) {
            view.onVersionCheckFailed();
        } else {
            // The string "ANDROID" is the only parameter, and a Version result goes to
            // showVersion.
            addSubscription(RetrofitHelper.getApi().queryClientVersion("ANDROID")
                    .compose(RxUtil.ioToMainTransformer())
                    .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtil.<Version>handleResultTransformer())
                    .subscribe(new Action1<Version>() {
                        @Override
                        public void call(Version version) {
                            view.showVersion(version);
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The stack trace of every error is printed. The view then gets the
                            // same onVersionCheckFailed call used for the offline case.
                            throwable.printStackTrace();
                            view.onVersionCheckFailed();
                        }
                    }));
        }
    }
}

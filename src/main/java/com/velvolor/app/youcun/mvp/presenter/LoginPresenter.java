/*
 * Signs a user in by sending the account and the password, each encrypted to Base64 with RSAUtils,
 * and passes the unwrapped LoginMode to the attached LoginView. The loading indicator is shown
 * first and hidden in both callbacks, and delivery ends once the activity lifecycle emits DESTROY.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.LoginView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.RSAUtils;
import com.trello.rxlifecycle.ActivityEvent;

import java.net.SocketTimeoutException;

import rx.functions.Action1;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(Context context, LoginView view) {
        super(context);
        attachView(view);
    }

    public void login(String account, String pwd) {
        view.showLoading();
        // Both values are encrypted on the calling thread when doLogin's arguments are evaluated,
        // before the request is subscribed. That work therefore happens ahead of, and regardless
        // of, any scheduling the transformers apply.
        addSubscription(RetrofitHelper.getApi()
                .doLogin(RSAUtils.encryptToBase64(account), RSAUtils.encryptToBase64(pwd))
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<LoginMode>() {
                    @Override
                    public void call(LoginMode mode) {
                        view.hideLoading();
                        // The indicator is hidden before onLoginSuccess, so it is already gone
                        // when the view moves on.
                        view.onLoginSuccess(mode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // An ApiException shows its message. A timeout is also logged, and any
                        // other error shows a generic network message.
                        if (throwable instanceof ApiException) {
                            view.showError(((ApiException) throwable).msg);
                        } else {
                            if (throwable instanceof SocketTimeoutException) {
                                MyLog.log("=========SocketTimeoutException=======================");
                            }
                            view.showError("请求服务器异常");
                        }
                    }
                }));
    }

}

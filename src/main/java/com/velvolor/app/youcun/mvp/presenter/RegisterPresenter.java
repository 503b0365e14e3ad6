/*
 * Handles sign-up and password reset: requesting a captcha for each, then submitting account, code
 * and password. Account and password are RSA-encrypted to Base64 by RSAUtils before they are sent,
 * while the code is passed as given. register unwraps its result to a LoginMode through
 * handleResultTransformer, whereas the two captcha requests and resetPassword inspect the raw
 * Response's success flag themselves. Each request is bound to the activity's DESTROY event, so
 * callbacks stop once the screen is gone. Only register shows a loading indicator up front.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.RegisterView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.RSAUtils;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public RegisterPresenter(Context context, RegisterView view) {
        super(context);
        this.attachView(view);
    }


    /**
     * Requests a registration captcha for the phone. Nothing is shown on success; a non-success
     * Response is handed whole to showResponse so the view can read its fields.
     */
    public void sendRegisterCode(String phone) {

        addSubscription(
                RetrofitHelper.getApi().sendRegisterCaptcha(phone)
                        .compose(RxUtil.<Response>ioToMainTransformer())
                        .compose(this.<Response>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                if (!response.isSuccess()) {
                                    view.showResponse(response);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A thrown error only calls hideLoading; no message reaches the
                                // view.
                                view.hideLoading();
                            }
                        })
        );
    }

    /**
     * The API call takes the encrypted account, then the encrypted password, then the code, which
     * differs from this method's own parameter order of account, code, password.
     */
    public void register(String account, String code, String password) {

        view.showLoading();

        addSubscription(
                RetrofitHelper.getApi().submitRegister(RSAUtils.encryptToBase64(account), RSAUtils.encryptToBase64(password),code)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(this.<LoginMode>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxUtil.<LoginMode>handleResultTransformer())
                        .subscribe(new Action1<LoginMode>() {
                            @Override
                            public void call(LoginMode response) {
                                view.hideLoading();
                                // On success the unwrapped LoginMode goes straight to
                                // showLoginMode.
                                view.showLoginMode(response);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                // Only ApiException errors produce a message through
                                // showRegisterMessage; other throwables only hide loading.
                                if (throwable instanceof ApiException) {
                                    view.showRegisterMessage(((ApiException) (throwable)).msg);
                                }
                            }
                        }));
    }



    /**
     * This follows the same pattern as sendRegisterCode: no loading is shown and only a non-success
     * response is reported.
     */
    public void sendResetCode(String phone) {

        // Uses sendPassportCaptcha rather than sendRegisterCaptcha, and reports a non-success
        // Response through showRegisterResponse instead of showResponse.
        addSubscription(
                RetrofitHelper.getApi().sendPassportCaptcha(phone)
                        .compose(RxUtil.<Response>ioToMainTransformer())
                        .compose(this.<Response>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                if (!response.isSuccess()) {
                                    view.showRegisterResponse(response);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                            }
                        })
        );
    }


    /**
     * Encryption and argument order match register. The success flag chooses between getInfo() and
     * onPasswordReset. A thrown error only clears loading and shows no message.
     */
    public void resetPassword(String account, String code, String password) {

        // Because no handleResultTransformer is composed, a server refusal is not an error here;
        // the isSuccess() check does the branching.
        addSubscription(
                RetrofitHelper.getApi().submitForgetPwdUpdate(RSAUtils.encryptToBase64(account), RSAUtils.encryptToBase64(password), code)
                        .compose(RxUtil.<Response>ioToMainTransformer())
                        .compose(this.<Response>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                if (!response.isSuccess()) {
                                    view.showRegisterError(response.getInfo());
                                } else {
                                    view.onPasswordReset();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                            }
                        }));
    }
}

package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.EditUserNameView;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Presenter for the user-name edit screen. The view is attached in the constructor, so every
 * method can call it straight away.
 */
public class EditUserInfoNamePresenter extends BasePresenter<EditUserNameView> {

    public EditUserInfoNamePresenter( Context mContext, EditUserNameView view ) {
        super(mContext);
        attachView(view);
    }

    /**
     * shopName is final so the success action can hand it back to the view. Without handleResult,
     * any reply from the server reaches the success action unchecked. Network or parse failures
     * only dismiss loading.
     */
    public void updateShopName(final String shopName) {
        view.showLoading();
        Subscription subscription = RetrofitHelper.getApi().updateShopName(shopName)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        view.showError(shopName);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Follows the same flow as updateShopName. The nickname is echoed to the view after any
     * server reply, and the reply itself is not inspected.
     */
    public void updateNickName(final String nickName) {
        view.showLoading();
        Subscription subscription = RetrofitHelper.getApi().updateUserNickName(nickName)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        view.showUserName(nickName);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                    }
                });
        addSubscription(subscription);
    }
}

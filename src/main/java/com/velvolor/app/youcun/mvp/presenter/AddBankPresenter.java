/*
 * Presenter for the add-bank-card screen with three calls: load the list of opening banks, request
 * a card validation code, and submit the card form. Each call shows loading, runs on io with
 * callbacks on the main thread, stops at the activity's DESTROY event, and hides loading on both
 * success and error. Only loadBankNames unwraps the Response through handleResultTransformer; the
 * other two read isSuccess and getInfo directly.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.AddBankView;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.functions.Action1;

public class AddBankPresenter extends BasePresenter<AddBankView> {

    /**
     * The view is attached in the constructor, so every method can use it at once.
     */
    public AddBankPresenter(Context context, AddBankView view) {
        super(context);
        attachView(view);
    }

    public void loadBankNames() {
        this.view.showLoading();
        // Order of the transformers: threading, then lifecycle binding, then unwrapping, so a
        // failed response reaches the error handler as an ApiException.
        addSubscription(RetrofitHelper.getApi().getOpenBankList()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<String[]>handleResultTransformer())
                .subscribe(new Action1<String[]>() {
                    @Override
                    public void call(String[] strings) {
                        view.hideLoading();
                        view.showBankList(strings);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors, including a failed response, only hide loading; nothing is shown
                        // to the user.
                        view.hideLoading();
                    }
                })
        );
    }

    public void sendCardValidateCode() {

        this.view.showLoading();
        addSubscription(RetrofitHelper.getApi().sendCardValidateCode()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        // A successful send shows nothing; only a failure's info text is
                        // displayed.
                        if (!response.isSuccess()) {
                            view.showMessage(response.getInfo());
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

    public void addBank(HashMap<String, String> hashMap) {
        this.view.showLoading();
        // The map goes to the API call unchanged as the card form.
        addSubscription(RetrofitHelper.getApi().addBankInfo(hashMap)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        if (response.isSuccess()) {
                            view.onBankAdded();
                        } else {
                            view.showMessage(response.getInfo());
                        }
                        // Here hideLoading runs after onBankAdded or showMessage, while the other
                        // two methods hide it first.
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parse errors only end the loading state, with no message and
                        // no onBankAdded.
                        view.hideLoading();
                    }
                })
        );
    }
}

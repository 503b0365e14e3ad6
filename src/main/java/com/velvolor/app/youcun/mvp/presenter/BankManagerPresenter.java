/*
 * Presenter for the bank card list: it loads the cards, deletes one, and marks one as the default.
 * Each call shows loading, runs on io with callbacks on the main thread, stops at the activity's
 * DESTROY event, and hides loading on both paths. Deleting and setting the default read the
 * Response directly, and on success they report the id that was passed in, so the view updates its
 * list without another load.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.BankInfo;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.BankManagerView;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

public class BankManagerPresenter extends BasePresenter<BankManagerView> {

    public BankManagerPresenter(Context context, BankManagerView view) {
        super(context);
        attachView(view);
    }

    public void loadBankList() {
        this.view.showLoading();
        addSubscription(RetrofitHelper.getApi().getBankCardList()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<BankInfo>>handleResultTransformer())
                .subscribe(new Action1<List<BankInfo>>() {
                    @Override
                    public void call(List<BankInfo> bankInfos) {
                        view.showBankList(bankInfos);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures of every kind only hide loading; no message is shown.
                        view.hideLoading();
                    }
                })
        );
    }

    public void deleteBank(final int bankId) {
        /**
         * 操作前
         */
        this.view.showLoading();
        // bankId is final so that the success callback can hand the same id back to the view.
        addSubscription(RetrofitHelper.getApi().deleteBankCard(bankId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        if (response.isSuccess()) {
                            // The view gets the requested id, not anything read from the response.
                            view.onBankRemoved(bankId);
                        } else {
                            // A failed response shows the server's info text and leaves the list
                            // as it was.
                            view.showMessage(response.getInfo());
                        }
                        view.hideLoading();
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
     * On success the requested id, not a value from the response, goes to onDefaultBankSet.
     */
    public void setDefaultBank(final int bankId) {
        this.view.showLoading();
        addSubscription(RetrofitHelper.getApi().setDefaultCard(bankId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        if (response.isSuccess()) {
                            view.onDefaultBankSet(bankId);
                        } else {
                            view.showMessage(response.getInfo());
                        }
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Thrown errors only hide loading; the view's default card is not changed.
                        view.hideLoading();
                    }
                })
        );
    }
}

/*
 * Loads one page of amounts still to be settled, 20 items per page, and passes the unwrapped list
 * to the view. The request runs on io, delivers on the main thread and stops at the activity's
 * DESTROY event; a failed response arrives as an ApiException through handleResultTransformer.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.AmountToBeSettledBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.AmountToBeSettledView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

public class AmountToBeSettledPresenter extends BasePresenter<AmountToBeSettledView> {

    public AmountToBeSettledPresenter(Context context, AmountToBeSettledView view) {
        super(context);
        attachView(view);
    }

    public void loadAmountList(int page) {
        this.view.showLoading();
        // The page size is fixed at 20 and the page number is passed straight through, so the
        // caller keeps track of paging.
        addSubscription(RetrofitHelper.getApi().getNotSettledDetails(page, 20)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<AmountToBeSettledBean>>handleResultTransformer())
                .subscribe(new Action1<List<AmountToBeSettledBean>>() {
                    @Override
                    public void call(List<AmountToBeSettledBean> amounts) {
                        // The list is shown before loading is hidden; an empty page reaches
                        // showAmountList like any other.
                        view.showAmountList(amounts);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only server-reported failures show a message; other errors only hide
                        // loading.
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                })
        );
    }
}

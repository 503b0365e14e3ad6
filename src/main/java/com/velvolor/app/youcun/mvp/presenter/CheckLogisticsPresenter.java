/*
 * Fetches the logistics details of one order and drives a CheckLogisticsView through a loading,
 * result or error cycle. The constructor attaches the view, so loadLogistics can be called right
 * away. Each call shows the loading state and issues getLogisticsInfo. The ViewLogisticsBean that
 * handleResultTransformer unwraps, or the failure, is then routed back to the view.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.ViewLogisticsBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.CheckLogisticsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

public class CheckLogisticsPresenter extends BasePresenter<CheckLogisticsView>{
    public CheckLogisticsPresenter(Context context,CheckLogisticsView view) {
        super(context);
        attachView(view);
    }

    /**
     * The request is bound to the activity's DESTROY event with RxLifecycle, so no callback runs
     * after the screen is destroyed. Each call starts its own independent request.
     */
    public void loadLogistics(int orderId){
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().getLogisticsInfo(orderId)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxUtil.handleResultTransformer())
                        .subscribe(new Action1<ViewLogisticsBean>() {
                            @Override
                            public void call(ViewLogisticsBean viewLogistics) {
                                // The result is shown before hideLoading, so the view already
                                // holds its data when the loading state clears.
                                view.showLogistics(viewLogistics);
                                view.hideLoading();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                // Only an ApiException carries a server message to show. Any other
                                // failure just clears the loading state and tells the user
                                // nothing.
                                if (throwable instanceof ApiException){
                                    ApiException apiException = (ApiException) throwable;
                                    view.showError(apiException.msg);
                                }

                            }
                        })
        );
    }
}

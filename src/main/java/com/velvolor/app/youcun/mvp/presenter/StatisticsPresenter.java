/*
 * Fetches statistics for one date string and passes them, together with that date, to the attached
 * StatisticsView. Loading is hidden before either outcome is reported. Every failure prints its
 * stack trace. An ApiException shows its own msg, and any other Throwable shows one fixed text
 * instead, so every failure ends in a showMessage call.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.StatisticsBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.StatisticsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * 功能: 营业统计部分Presenter实现
 */

public class StatisticsPresenter extends BasePresenter<StatisticsView> {
    public StatisticsPresenter(Context context, StatisticsView view) {
        super(context);
        attachView(view);
    }

    /**
     * date is final so the success callback can return the same value to showStatistics.
     */
    public void loadStatistics(final String date) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getIndexData(date)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<StatisticsBean>handleResultTransformer())
                .subscribe(new Action1<StatisticsBean>() {
                    @Override
                    public void call(StatisticsBean statisticsBean) {
                        // Here hideLoading runs before the data is shown, the reverse of the order
                        // used in the list presenters.
                        view.hideLoading();
                        view.showStatistics(statisticsBean, date);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            view.showMessage(e.msg);
                        } else {
                            view.showMessage("请求服务器异常");
                        }
                    }
                }));
    }
}

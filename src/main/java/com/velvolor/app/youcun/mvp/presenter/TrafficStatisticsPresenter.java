/*
 * Fetches view-traffic statistics for one date and reports them, with that date, to the attached
 * TrafficStatisticsView. The chain ends at the activity's DESTROY event, and
 * handleResultTransformer hands over a bare TrafficStatisticsBean. Loading is hidden first in both
 * callbacks. An ApiException shows its msg and any other failure shows a fixed text, and unlike
 * StatisticsPresenter no stack trace is printed.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.TrafficStatisticsBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.TrafficStatisticsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

public class TrafficStatisticsPresenter extends BasePresenter<TrafficStatisticsView> {

    public TrafficStatisticsPresenter(Context context, TrafficStatisticsView view) {
        super(context);
        attachView(view);
    }

    /**
     * date is final because the success callback hands it back unchanged to showTrafficStatistics.
     */
    public void loadTrafficStatistics(final String date) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getViewStatisticsData(date)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<TrafficStatisticsBean>handleResultTransformer())
                .subscribe(new Action1<TrafficStatisticsBean>() {
                    @Override
                    public void call(TrafficStatisticsBean trafficStatisticsBean) {
                        view.hideLoading();
                        view.showTrafficStatistics(trafficStatisticsBean, date);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            view.showMessage(e.msg);
                        } else {
                            // Any Throwable that is not an ApiException gets this fixed text, so
                            // every failure still produces a message.
                            view.showMessage("请求服务器异常");
                        }
                    }
                }));
    }
}

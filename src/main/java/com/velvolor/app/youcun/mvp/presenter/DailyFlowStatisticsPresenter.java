/*
 * Loads two kinds of store statistics into a DailyFlowStatisticsView: view counts for a period,
 * and a ranking of top products for a date range. Both methods share one flow: show loading, call
 * the API, let handleResultTransformer unwrap the payload, and report errors through showMessage.
 * Each call shows and hides the same loading state on its own. If both run at once, the first to
 * finish hides the indicator while the other request is still pending.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.DailyFlowStatisticsBean;
import com.velvolor.app.youcun.been.ProductTopListBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.DailyFlowStatisticsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

public class DailyFlowStatisticsPresenter extends BasePresenter<DailyFlowStatisticsView> {

    public DailyFlowStatisticsPresenter(Context context, DailyFlowStatisticsView view) {
        super(context);
        attachView(view);
    }

    /**
     * time is passed unchanged to getMonthViewStatisticsData, so its format is whatever that
     * endpoint accepts.
     */
    public void loadDailyFlow(String time) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getMonthViewStatisticsData(time)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<DailyFlowStatisticsBean>() {
                    @Override
                    public void call(DailyFlowStatisticsBean dailyFlowStatisticsBean) {
                        view.hideLoading();
                        view.showFlowStatistics(dailyFlowStatisticsBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // A server error shows its own message, and any other throwable falls back
                        // to the fixed generic text, so every failure here shows the user
                        // something.
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            view.showMessage(apiException.msg);
                        } else {
                            view.showMessage("请求服务器异常");
                        }
                    }
                })
        );
    }

    /**
     * start and end bound the ranking period and are forwarded as given. Nothing here checks that
     * start comes before end.
     */
    public void loadTopProducts(String start, String end) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getTopTenProducts(start, end)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<List<ProductTopListBean>>() {
                    @Override
                    public void call(List<ProductTopListBean> productTopListBeans) {
                        view.hideLoading();
                        // The list goes to the view as received, in the order the server returned
                        // it.
                        view.showProductTopList(productTopListBeans);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            view.showMessage(apiException.msg);
                        } else {
                            // Same fallback as loadDailyFlow, so a non-API failure still produces
                            // a visible message.
                            view.showMessage("请求服务器异常");
                        }
                    }
                })
        );
    }
}

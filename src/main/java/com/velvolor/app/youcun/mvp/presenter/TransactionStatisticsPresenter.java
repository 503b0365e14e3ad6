/*
 * Fetches order transaction figures for one date as an OrderAccountDataBean and reports them, with
 * that date, to the attached TransactionStatisticsView. It uses the same chain as the other
 * date-based statistics presenters. Loading is shown, then the request passes through
 * ioToMainTransformer, a binding that ends at the activity's DESTROY event, and
 * handleResultTransformer. Loading is hidden before any result or message, and failures show an
 * ApiException's msg or a fixed text.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.OrderAccountDataBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.TransactionStatisticsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * 功能: 交易统计部分Presenter实现
 */

public class TransactionStatisticsPresenter extends BasePresenter<TransactionStatisticsView> {

    public TransactionStatisticsPresenter(Context context, TransactionStatisticsView view) {
        super(context);
        attachView(view);
    }

    /**
     * The date string goes to getOrderAccountData as is and comes back to the view unchanged on
     * success.
     */
    public void loadTransactionStatistics(final String date) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getOrderAccountData(date)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<OrderAccountDataBean>handleResultTransformer())
                .subscribe(new Action1<OrderAccountDataBean>() {
                    @Override
                    public void call(OrderAccountDataBean statisticsBean) {
                        view.hideLoading();
                        view.showTransactionStatistics(statisticsBean, date);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            view.showMessage(e.msg);
                        } else {
                            // Every failure that is not an ApiException ends here with a fixed
                            // text.
                            view.showMessage("请求服务器异常");
                        }
                    }
                }));
    }

}

/*
 * Fetches the order and account figures for a single date and shows them in a DailyTradingView.
 * The constructor attaches the view. loadDailyTrading runs one request per call and reports either
 * the unwrapped statistics bean or an error message.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.DailyTradingStatisticsBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.DailyTradingView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * Description: 日常交易统计
 */

public class DailyTradingPreseter extends BasePresenter<DailyTradingView> {

    public DailyTradingPreseter(Context context, DailyTradingView view) {
        super(context);
        attachView(view);
    }

    /**
     * date is sent unchanged to getDetailOrderAccountData. In both callbacks, hideLoading runs
     * before the result or message is shown.
     */
    public void loadDailyTrading(String date) {
        view.showLoading();
       addSubscription(
               RetrofitHelper.getApi().getDetailOrderAccountData(date)
               .compose(RxUtil.ioToMainTransformer())
               .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
               .compose(RxUtil.handleResultTransformer())
               .subscribe(new Action1<DailyTradingStatisticsBean>() {
                   @Override
                   public void call(DailyTradingStatisticsBean dailyTradingStatisticsBean) {
                       // The loading state clears before the statistics are handed over, unlike
                       // presenters that show the data first.
                       view.hideLoading();
                       view.showTradingStatistics(dailyTradingStatisticsBean);
                   }
               }, new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       view.hideLoading();
                       // A server error shows its own text. Any other throwable gets the generic
                       // text, so no failure passes without a message.
                       if (throwable instanceof ApiException){
                           ApiException apiException = (ApiException) throwable;
                           view.showMessage(apiException.msg);
                       }else {
                           view.showMessage("请求服务器异常");
                       }

                   }
               })
       );


    }
}

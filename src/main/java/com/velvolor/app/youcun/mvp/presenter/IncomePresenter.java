/*
 * Loads the account income summary into the attached InComeMainView with one request. The reply is
 * unwrapped into an IncomeInfo, and delivery ends when the activity is destroyed.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.IncomeInfo;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.InComeMainView;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

public class IncomePresenter extends BasePresenter<InComeMainView> {
    public IncomePresenter(Context context, InComeMainView view) {
        super(context);
        this.attachView(view);
    }

    public void loadIncome() {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getAccountIndex()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<IncomeInfo>() {
                    @Override
                    public void call(IncomeInfo incomeInfo) {
                        // The summary is shown before the indicator is hidden, which is the
                        // reverse of the order on the error path.
                        view.showIncomeInfo(incomeInfo);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Every failure, an ApiException included, shows the same generic message.
                        // Only an HttpException also has its status code logged.
                        if (throwable instanceof HttpException) {
                            MyLog.log("===========code==============" + ((HttpException) throwable).code());
                        }
                        view.showMessage("请求服务器异常");
                    }
                }));
    }
}

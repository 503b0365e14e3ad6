/*
 * Backs the withdraw screen with two separate requests. loadWithdrawInfo fetches a WithdrawInfo
 * for showWithdrawInfo, and applyWithdraw submits an application for one card and passes the
 * returned WithdrawsBean to showWithdrawResult. Both follow one pattern: show loading, call the
 * API through RxUtil's transformers, end the stream at the activity's DESTROY event, register it
 * with addSubscription, and hide loading on either outcome. The class keeps no fields of its own
 * between the two calls, and neither method requires the other to have run first.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.WithdrawInfo;
import com.velvolor.app.youcun.been.WithdrawsBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.WithdrawView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * @Description:  我的钱包-提现页面
 **/
public class WithdrawPresenter extends BasePresenter<WithdrawView> {
    public WithdrawPresenter(Context context, WithdrawView view) {
        super(context);
        attachView(view);
    }
    /**
     * Applies for a withdrawal to the chosen bank card. Only the card's id is sent.
     */
    public void applyWithdraw(int cardId) {
        view.showLoading();
        // After handleResultTransformer the subscriber receives a WithdrawsBean rather than a
        // wrapped response.
        addSubscription(RetrofitHelper.getApi().saveWithdrawApply(cardId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<WithdrawsBean>handleResultTransformer())
                .subscribe(new Action1<WithdrawsBean>() {
                    @Override
                    public void call(WithdrawsBean data) {
                        view.hideLoading();
                        // Loading is hidden before the result is shown.
                        view.showWithdrawResult(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure hides loading. An ApiException also shows its message.
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            view.showMessage(exception.msg);
                        }
                    }
                }));
    }

    /**
     * The request takes no arguments; its result fills the withdraw page through showWithdrawInfo.
     */
    public void loadWithdrawInfo(){
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getWithdrawApplyInfo()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<WithdrawInfo>handleResultTransformer())
                .subscribe(new Action1<WithdrawInfo>() {
                    @Override
                    public void call(WithdrawInfo data) {
                        // Here the info is shown before loading is hidden, the reverse of
                        // applyWithdraw.
                        view.showWithdrawInfo(data);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Failures other than ApiException show no message, only hide loading.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            view.showMessage(exception.msg);
                        }
                    }
                }));
    }

}

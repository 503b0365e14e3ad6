/*
 * Loads one page of the detail entries for a withdrawal number and hands the resulting bean to a
 * WithdrawDetailsView. The request goes through RxUtil's transformers, ends with the activity's
 * DESTROY event via RxLifecycle and is registered with addSubscription. Loading is shown first and
 * hidden on both outcomes.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.WithdrawDetailBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.WithdrawDetailsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * @Description: 我的钱包-提现明细
 **/
public class WithdrawDetailsPresenter extends BasePresenter<WithdrawDetailsView> {
    public WithdrawDetailsPresenter(Context context, WithdrawDetailsView view) {
        super(context);
        attachView(view);
    }
    public void loadWithdrawDetails(String withdrawNo, int pageIndex){

        view.showLoading();
        // The page size is fixed at 20, so only pageIndex moves through pages; the withdraw-record
        // list uses the same size.
        addSubscription(RetrofitHelper.getApi().getWithdrawDetailList(withdrawNo,pageIndex,20)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<WithdrawDetailBean>handleResultTransformer())
                .subscribe(new Action1<WithdrawDetailBean>() {
                    @Override
                    public void call(WithdrawDetailBean bean) {
                        // Loading is hidden before the bean is shown.
                        view.hideLoading();
                        view.showWithdrawDetail(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go to showWithdrawDetailError, not showMessage, so the view's
                        // loading flag is cleared on every failure.
                        view.hideLoading();
                        if(throwable instanceof ApiException){
                            ApiException exception =(ApiException) throwable;
                            view.showWithdrawDetailError(exception.msg);
                        } else {
                            // Any failure that is not an ApiException gets this fixed message
                            // instead of an exception's text.
                            view.showWithdrawDetailError("请求服务器异常");
                        }

                    }
                }));
    }
}

/*
 * Loads pages of withdrawal records for a WithdrwaRecordView and cancels a withdrawal application
 * by its number. Both requests run through RxUtil's transformers, end at the activity's DESTROY
 * event via RxLifecycle and are registered with addSubscription. The record list unwraps its
 * result with handleResultTransformer and reports failures through showWithdrawError. Cancellation
 * reports through showWithdrawMessage or showMessage.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.WithdrawRecord;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.WithdrwaRecordView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

public class WithdrwaRecordPresenter extends BasePresenter<WithdrwaRecordView> {
    public WithdrwaRecordPresenter(Context context, WithdrwaRecordView view) {
        super(context);
        attachView(view);
    }

    public void loadWithdrawRecords(int pageIndex){
        view.showLoading();
        // Pages hold 20 records, and pageIndex chooses the page.
        addSubscription(RetrofitHelper.getApi().getWithdrawRecords(pageIndex,20)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<WithdrawRecord>>handleResultTransformer())
                .subscribe(new Action1<List<WithdrawRecord>>() {
                    @Override
                    public void call(List<WithdrawRecord> records) {
                        view.hideLoading();
                        // Loading is hidden before the records are shown.
                        view.showWithdrawRecords(records);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Errors use showWithdrawError, so the view's loading flag is cleared on
                        // every failure.
                        if(throwable instanceof ApiException){
                            ApiException exception = (ApiException) throwable;
                            view.showWithdrawError(exception.msg);
                        } else {
                            // Failures that are not an ApiException get this fixed text.
                            view.showWithdrawError("请求服务器异常");
                        }
                    }
                }));
    }

    /**
     * No handleResultTransformer here, so success is read from the raw Response. The captured
     * withdrawNo is handed back so the view knows which record went.
     */
    public void cancelWithdraw(final String withdrawNo){
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().cancelWithdrawApply(withdrawNo)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // isSuccess picks the branch: showWithdrawMessage on success, otherwise
                        // showMessage with the Response's info text.
                        if(response.isSuccess()){
                            view.showWithdrawMessage(withdrawNo);
                        }
                        else {
                            view.showMessage(response.getInfo());
                        }
                        // Loading is hidden after either branch, once the view has been told the
                        // outcome.
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error only hides loading; unlike a failed Response, it shows no
                        // message.
                        view.hideLoading();
                    }
                }));
    }
}

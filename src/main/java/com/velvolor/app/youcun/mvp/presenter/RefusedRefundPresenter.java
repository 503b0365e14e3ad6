/*
 * Sends a seller's refusal of a refund as a single request and reports the outcome to the attached
 * RefusedRefundView. refuseRefund shows loading, posts the JSON through handleRefundPost on the
 * io-to-main pipeline bound to the activity's DESTROY event, and hides loading in both callbacks
 * before reporting. A null result and an ApiException message both go to showRefuseError, while a
 * non-null result goes to onRefused as text.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.RefusedRefundView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * 描述:拒绝退款
 */

public class RefusedRefundPresenter extends BasePresenter<RefusedRefundView> {

    public RefusedRefundPresenter(Context context, RefusedRefundView view) {
        super(context);
        this.attachView(view);
    }

    /**
     * 卖家拒绝退款
     */
    public void refuseRefund(String refundPostDtoJson) {
        // refundPostDtoJson is passed unchanged to handleRefundPost. It is logged under the
        // refundPostDto label.
        view.showLoading();
        MyLog.logWarning("myy","===========refundPostDto=========="+refundPostDtoJson);
        addSubscription(
                RetrofitHelper.getApi().handleRefundPost(refundPostDtoJson)
                        .compose(RxUtil.<Response>ioToMainTransformer())
                        .compose(this.<Response>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                view.hideLoading();
                                // No handleResultTransformer is composed, so a server-side refusal
                                // arrives as a normal Response; a null getResult() is treated as
                                // failure and its info is shown instead.
                                if (response.getResult() == null) {
                                    view.showRefuseError(response.getInfo());
                                    return;
                                }
                                view.onRefused(response.getResult().toString());

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                MyLog.logWarning("myy","======bbbbbbbbb======");
                                // Other throwables only end the loading state, with no error
                                // shown.
                                if (throwable instanceof ApiException) {
                                    view.showRefuseError(((ApiException) (throwable)).msg);
                                }
                            }
                        })
        );
    }
}

/*
 * Drives a buyer's refund screen with three requests: loading the refund detail, loading the
 * refund apportionment, and submitting a refund. Each method calls showLoading first, then sends
 * one Retrofit call through ioToMainTransformer, binds it to the hosting activity's DESTROY event
 * and registers it with addSubscription. Each callback calls hideLoading before it reports
 * anything to the attached RefundOrderDetailView. The two loads unwrap their payload with
 * handleResultTransformer, while submitRefund reads the raw Response and checks getResult()
 * itself. Only ApiException errors reach the view with a message; any other throwable only ends
 * the loading state.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.RefundOrderDetailBean;
import com.velvolor.app.youcun.been.RefundShareBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.RefundOrderDetailView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * 描述:买家退货退款详情
 */

public class RefundOrderDetailPresenter extends BasePresenter<RefundOrderDetailView> {
    /**
     * Attaches the view right after the base constructor, so the presenter is bound to its screen
     * before any request method is called.
     */
    public RefundOrderDetailPresenter(Context context, RefundOrderDetailView view) {
        super(context);
        this.attachView(view);
    }


    /**
     * 请求退货订单详情
     *
     * @param refundNo
     */
    public void loadRefundOrderDetail(String refundNo) {
        view.showLoading();
        // The lifecycle binding means that once the activity reaches DESTROY the subscription ends
        // and neither callback runs. handleResultTransformer comes last, so the subscriber
        // receives a RefundOrderDetailBean.
        addSubscription(
                RetrofitHelper.getApi().getRefundOrderDetail(refundNo)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(this.<RefundOrderDetailBean>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxUtil.<RefundOrderDetailBean>handleResultTransformer())
                        .subscribe(new Action1<RefundOrderDetailBean>() {
                            @Override
                            public void call(RefundOrderDetailBean response) {
                                MyLog.logWarning("myy","======1111111111111==========");
                                view.hideLoading();
                                view.showRefundOrderDetail(response);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                MyLog.logWarning("myy","======22222222222222==========");
                                // Throwables that are not ApiException only clear the loading
                                // state and report nothing to the view.
                                if (throwable instanceof ApiException) {

                                    view.onLoadFailed(((ApiException) (throwable)).msg);

                                }
                            }
                        }));
    }

    /**
     * 提交买家退款申请
     */
    public void submitRefund(String refundPostDto, String apportionmentList) {
        // No handleResultTransformer is composed here, so the raw Response reaches the subscriber
        // and the null check on getResult() decides between failure and success.
        view.showLoading();
        MyLog.logWarning("myy","===========refundPostDto=========="+refundPostDto);
        MyLog.logWarning("myy","===========apportionmentList=========="+apportionmentList);
        addSubscription(
                RetrofitHelper.getApi().handleRefund(refundPostDto,apportionmentList)
                        .compose(RxUtil.<Response>ioToMainTransformer())
                        .compose(this.<Response>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                view.hideLoading();
                                // getResult() is null when the server refuses; its info is shown then.
                                if (response.getResult() == null) {
                                    view.onSubmitFailed(response.getInfo());
                                    return;
                                }
                                // The result is handed on as its toString() text, whatever type
                                // the server sent.
                                view.onRefundHandled(response.getResult().toString());

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                // Only an ApiException message reaches onSubmitFailed; other
                                // throwables leave the view with nothing but the hidden loading
                                // state.
                                if (throwable instanceof ApiException) {
                                    view.onSubmitFailed(((ApiException) (throwable)).msg);
                                }
                            }
                        })
        );
    }

    /**
     * This uses the same pipeline as the detail request. An ApiException message goes to
     * onShareLoadFailed.
     */
    public void loadRefundShare(String refundNo) {
        // Both callbacks hide loading, so a finished or failed request does not leave the loading
        // state on while the activity is alive.
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().getRefundApportionment(refundNo)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(this.<RefundShareBean>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxUtil.<RefundShareBean>handleResultTransformer())
                        .subscribe(new Action1<RefundShareBean>() {
                            @Override
                            public void call(RefundShareBean response) {
                                view.hideLoading();
                                view.showRefundShare(response);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                if (throwable instanceof ApiException) {
                                    view.onShareLoadFailed(((ApiException) (throwable)).msg);
                                }
                            }
                        }));
    }

}

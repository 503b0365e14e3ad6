/*
 * Drives the rights screen: loading rights details for an order, submitting a rights application,
 * and loading the refund apportionment for a refund number. Each method shows loading, sends one
 * request through ioToMainTransformer, binds it to the activity's DESTROY event and registers it
 * with addSubscription; both callbacks hide loading before reporting. The two loads unwrap their
 * payload with handleResultTransformer, while submitRightsApply reads the raw Response and checks
 * getResult() itself. submitRightsApply uses the same handleRefund endpoint as the buyer refund
 * submission, and loadRightsShare uses the same getRefundApportionment endpoint, but results go to
 * RightsDetailsView methods.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.RefundShareBean;
import com.velvolor.app.youcun.been.RightsDetailsBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.RightsDetailsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

public class RightsDetailsPresenter extends BasePresenter<RightsDetailsView> {
    public RightsDetailsPresenter(Context context, RightsDetailsView view) {
        super(context);
        this.attachView(view);
    }

    /**
     * Keyed by an int order id, whereas loadRightsShare is keyed by a refund number string.
     */
    public void loadRightsDetails(int orderId) {
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().getRightsInfo(orderId)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(this.<RightsDetailsBean>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxUtil.<RightsDetailsBean>handleResultTransformer())
                        .subscribe(new Action1<RightsDetailsBean>() {
                            @Override
                            public void call(RightsDetailsBean response) {
                                view.hideLoading();
                                view.showRightsDetails(response);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();

                                // Only ApiException messages reach showRightsError; any other
                                // failure only hides loading.
                                if (throwable instanceof ApiException) {

                                    view.showRightsError(((ApiException) (throwable)).msg);
                                }
                            }
                        }));
    }

    /**
     * Both parameters are logged and then passed to handleRefund in the same order.
     */
    public void submitRightsApply(String refundPostDto, String apportionmentList) {
        view.showLoading();
        MyLog.logWarning("myy", "===========refundPostDto==========" + refundPostDto);
        MyLog.logWarning("myy", "===========apportionmentList==========" + apportionmentList);
        addSubscription(
                RetrofitHelper.getApi().handleRefund(refundPostDto, apportionmentList)
                        .compose(RxUtil.<Response>ioToMainTransformer())
                        .compose(this.<Response>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                view.hideLoading();
                                // getResult() is null when the application is rejected; the server's info is
                                // shown then. The submitted apportionmentList is
                                // handed back with the result, so the view has both together.
                                if (response.getResult() == null) {
                                    view.showRightsFailure(response.getInfo());
                                    return;
                                }
                                view.showRightsResult(response.getResult().toString(), apportionmentList);

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                MyLog.logWarning("myy", "======bbbbbbbbb======");
                                // A thrown ApiException goes to the same showRightsFailure as a
                                // null result, so the view has one failure path.
                                if (throwable instanceof ApiException) {
                                    view.showRightsFailure(((ApiException) (throwable)).msg);
                                }
                            }
                        })
        );
    }


    /**
     * Success goes to showRefundShare, and an ApiException message goes to showRightsWarning
     * rather than showRightsError.
     */
    public void loadRightsShare(String refundNo) {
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
                                MyLog.logWarning("myy", "=====aaaaaaaaaa=========");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                MyLog.logWarning("myy", "=====bbbbbbbbbb=========");
                                if (throwable instanceof ApiException) {
                                    view.showRightsWarning(((ApiException) (throwable)).msg);
                                }
                            }
                        }));
    }
}

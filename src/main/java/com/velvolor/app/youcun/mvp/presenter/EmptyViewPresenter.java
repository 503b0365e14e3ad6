/*
 * Runs account and shop requests for callers that pass an ApiCallback instead of attaching a view,
 * so no loading indicator is driven here. Each method composes the thread transformer and the
 * DESTROY lifecycle binding, subscribes, and hands the subscription to addSubscription. The
 * income, shop, store-page and statistics fetches unwrap their Response with
 * handleResultTransformer and report either the ApiException text or a fixed server-error message.
 * logout and updatePassword read the raw Response and choose onSuccess or onError by isSuccess,
 * and any throwable in them becomes the fixed message.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.IncomeDetail;
import com.velvolor.app.youcun.been.ShopInfo;
import com.velvolor.app.youcun.been.StatisticsBean;
import com.velvolor.app.youcun.been.StorePageInfo;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.rxjava.ApiCallback;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * BasePresenter is used raw, and the constructor never calls attachView, so results leave only
 * through the callback given to each method.
 */
public class EmptyViewPresenter extends BasePresenter {

    public EmptyViewPresenter( Context mContext ) {
        super(mContext);
    }

    /**
     * Page size is fixed at 20, and page is passed through unchanged. The callback receives the
     * list unwrapped by handleResult.
     */
    public void loadIncomeDetails( int page, final ApiCallback<List<IncomeDetail>> callback){
        // For page 3, the request asks for page 3 with 20 records. The callback never receives the
        // page number, so the caller has to track which page a list belongs to.
        Subscription subscription = RetrofitHelper.getApi().getIncomeExpendRecords(page, 20)
                .compose(RxUtil.<Response<List<IncomeDetail>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<IncomeDetail>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<IncomeDetail>>handleResultTransformer())
                .subscribe(new Action1<List<IncomeDetail>>() {
                    @Override
                    public void call(List<IncomeDetail> list) {
                        callback.onSuccess(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        // onError gets the ApiException msg when the throwable is one. Otherwise
                        // it gets the fixed server-error text.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException)throwable;
                            callback.onError(exception.msg);
                        }else {
                            callback.onError("请求服务器异常");
                        }
                    }
                });
        // The subscription is handed to the base presenter after subscribe, in addition to the
        // DESTROY binding on the chain.
        addSubscription(subscription);
    }

    /**
     * The callback is raw, so onSuccess receives the whole Response object. A reply whose
     * isSuccess is false goes to onError with its getInfo text.
     */
    public void logout( final ApiCallback callback){
        Subscription subscription = RetrofitHelper.getApi().doLogout()
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // isSuccess has to be checked here because this chain does not use
                        // handleResultTransformer.
                        if (response.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // There is no ApiException check here, so every throwable, whatever its
                        // message, is reported with the same fixed text.
                        callback.onError("请求服务器异常");
                    }
                });
        addSubscription(subscription);
    }

    /**
     * oldPassword, newPassword and confirmPassword are sent as given, with no blank check. Success
     * and failure are split by isSuccess, as in logout.
     */
    public void updatePassword( String oldPassword , String newPassword , String confirmPassword , final ApiCallback callback){
        // The three passwords are passed in this order, and nothing here compares newPassword with
        // confirmPassword.
        Subscription subscription = RetrofitHelper.getApi().updatePassword(oldPassword, newPassword, confirmPassword)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As in logout, any throwable, including an ApiException, is reduced to
                        // the fixed server-error text.
                        callback.onError("请求服务器异常");
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 店铺信息
     */
    public void loadShopInfo(final ApiCallback<ShopInfo> callback) {
        // The callback is typed, so onSuccess gets the ShopInfo directly without a cast.
        Subscription subscription = RetrofitHelper.getApi().getShopInfo()
                .compose(RxUtil.<Response<ShopInfo>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<ShopInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<ShopInfo>handleResultTransformer())
                .subscribe(new Action1<ShopInfo>() {
                    @Override
                    public void call( ShopInfo shopInfo ) {
                        callback.onSuccess(shopInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException)throwable;
                            callback.onError(exception.msg);
                        }else {
                            callback.onError("请求服务器异常");
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The callback is raw, so onSuccess receives the StorePageInfo as an untyped value, and the
     * caller has to cast it.
     */
    public void loadStorePage( final ApiCallback callback ) {
        Subscription subscription = RetrofitHelper.getApi().getStorePageInfo()
                .compose(RxUtil.<Response<StorePageInfo>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<StorePageInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<StorePageInfo>handleResultTransformer())
                .subscribe(new Action1<StorePageInfo>() {
                    @Override
                    public void call( StorePageInfo storePageInfo ) {
                        callback.onSuccess(storePageInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException)throwable;
                            callback.onError(exception.msg);
                        }else {
                            callback.onError("请求服务器异常");
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 收入统计
     */
    public void fetchStatistics(String dateRange, final ApiCallback<StatisticsBean> callback) {
        // dateRange is forwarded to getIndexData with no check or formatting.
        Subscription subscription = RetrofitHelper.getApi().getIndexData(dateRange)
                .compose(RxUtil.<Response<StatisticsBean>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<StatisticsBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<StatisticsBean>handleResultTransformer())
                .subscribe(new Action1<StatisticsBean>() {
                    @Override
                    public void call( StatisticsBean statisticsBean ) {
                        // onSuccess receives the StatisticsBean already unwrapped from the
                        // Response by the earlier transformer.
                        callback.onSuccess(statisticsBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException)throwable;
                            callback.onError(exception.msg);
                        }else {
                            callback.onError("请求服务器异常");
                        }
                    }
                });
        addSubscription(subscription);
    }
}

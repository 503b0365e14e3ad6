package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.OrderWholeBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.SearchResultsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * Presenter for the order search screen. Each request shows the loading indicator first, then
 * hides it on both success and failure.
 */
public class SearchResultsPresenter extends BasePresenter<SearchResultsView> {
    /**
     * attachView runs in the constructor because every method below uses view straight away,
     * without a null check.
     */
    public SearchResultsPresenter(Context context, SearchResultsView view) {
        super(context);
        attachView(view);
    }

    /**
     * Requests one page of up to 20 orders filtered by type and content. status is not sent to the
     * server. It is handed back unchanged to showSearchResults with the list.
     */
    public void loadSearchOrders(final int status, int page, String type, String content) {
        view.showLoading();
        // Threading is switched first so both callbacks run on the main thread.
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so neither
        // callback runs after that.
        addSubscription(RetrofitHelper.getApi().getOrderListByUnifyQuery(20, page, type, content)
                .compose(RxUtil.<Response<List<OrderWholeBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<OrderWholeBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<OrderWholeBean>>handleResultTransformer())
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> orderWholeBeen) {
                        view.showSearchResults(status, orderWholeBeen);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Loading is hidden before the type check so it clears for every failure.
                        // Only an ApiException produces a visible message; other errors, such as
                        // network failures, stay silent.
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showSearchError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Keyword variant of loadSearchOrders. It takes no page argument and sends the page size 20 as
     * a string.
     */
    public void loadSearchOrdersByKeyword(final int status, String type, String content, String keyword) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getRightsOrderList(String.valueOf(20), type, content, keyword)
                .compose(RxUtil.<Response<List<OrderWholeBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<OrderWholeBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<OrderWholeBean>>handleResultTransformer())
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> orderWholeBeen) {
                        view.showSearchResults(status, orderWholeBeen);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showSearchError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Fetches the result for one id. This chain has no handleResultTransformer, so the subscriber
     * receives the raw Response.
     */
    public void loadSearchResult(String id) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().remindSendGoods(id)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // getResult() is converted with toString(). A null result throws here, and
                        // RxJava routes that to the error callback, which hides loading but shows
                        // nothing because the error is not an ApiException.
                        view.showSearchTimeout(response.getResult().toString());
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            // Failures show the fixed warning "操作失败" rather than the server
                            // message, which is only logged.
                            view.showSearchWarning("操作失败");
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Like loadSearchResult, this reads the raw Response. Only its info text reaches
     * showSearchEmpty.
     */
    public void requestSearchInfo(String type, String orderCode) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().saveOrderSaleRemark(type, orderCode)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.showSearchEmpty(response.getInfo());
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showSearchNetError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Same flow as loadSearchOrders against the refresh endpoint, with the page size 20 passed as
     * an int.
     */
    public void refreshOrderList(final int status, int page, String type, String code) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getProxyOrderListByUnifyQuery(20, page, type, code)
                .compose(RxUtil.<Response<List<OrderWholeBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<OrderWholeBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<OrderWholeBean>>handleResultTransformer())
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> orderWholeBeen) {
                        view.showSearchResults(status, orderWholeBeen);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showSearchError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Refresh counterpart of loadSearchOrdersByKeyword. It also takes no page and sends the page
     * size as the string "20".
     */
    public void refreshOrderListByParams(final int status, String type, String content, String keyword) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getRefundOrderList(String.valueOf(20), type, content, keyword)
                .compose(RxUtil.<Response<List<OrderWholeBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<OrderWholeBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<OrderWholeBean>>handleResultTransformer())
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> orderWholeBeen) {
                        view.showSearchResults(status, orderWholeBeen);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showSearchError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }
}

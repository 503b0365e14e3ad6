/*
 * Runs order searches and two single-order actions for a search-results screen, and each one
 * reports its outcome to the attached SearchResultsView. Every request method shows the loading
 * indicator first and hides it on both success and error. The four list searches share one
 * pipeline. It passes through ioToMainTransformer, then a lifecycle binding that ends the chain at
 * ActivityEvent.DESTROY, then handleResultTransformer, which yields a List<OrderWholeBean>. They
 * differ only in endpoint and in whether the page values are ints or strings. The remind and
 * remark actions skip the unwrap step and read the Response directly, and only ApiException
 * failures reach the view as text.
 */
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
 * The view passed to the constructor is attached at once, so each request method can call view
 * callbacks without a separate setup step.
 */
public class SearchResultsPresenter extends BasePresenter<SearchResultsView> {
    public SearchResultsPresenter(Context context, SearchResultsView view) {
        super(context);
        attachView(view);
    }

    /**
     * Requests one page of up to 20 orders filtered by status and query. tab is not sent to the
     * server. It is handed back unchanged to showSearchResults with the list.
     */
    public void searchOrders(final int tab, int page, String status, String query) {
        // The indicator goes up before the request is built, and both callbacks below hide it
        // again.
        view.showLoading();
        // The literal 20 is the page size. The chain first applies ioToMainTransformer, then
        // bindUntilEvent(DESTROY), which ends it when the activity is destroyed.
        // handleResultTransformer then turns the Response<List<OrderWholeBean>> into the bare list
        // that the success callback receives.
        addSubscription(RetrofitHelper.getApi().getOrderListByUnifyQuery(20, page, status, query)
                .compose(RxUtil.<Response<List<OrderWholeBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<OrderWholeBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<OrderWholeBean>>handleResultTransformer())
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> orderWholeBeen) {
                        // Results are reported before hideLoading. tab comes back unchanged, so
                        // the view can tell which tab's request this list answers.
                        view.showSearchResults(tab, orderWholeBeen);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Loading is hidden for every error, but only an ApiException produces a
                        // message. Any other Throwable ends here with nothing shown or logged.
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            // The msg carried by the ApiException is shown as is and also written
                            // to MyLog.
                            view.showSearchError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Rights-order variant of searchOrders. It sends the page size 20 and the page as
     * strings.
     */
    public void searchRightsOrders(final int tab, String page, String status, String query) {
        view.showLoading();
        // String.valueOf(20) gives "20", so this endpoint gets the same page size as searchOrders
        // in string form. The rest of the chain matches searchOrders.
        addSubscription(RetrofitHelper.getApi().getRightsOrderList(String.valueOf(20), page, status, query)
                .compose(RxUtil.<Response<List<OrderWholeBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<OrderWholeBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<OrderWholeBean>>handleResultTransformer())
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> orderWholeBeen) {
                        view.showSearchResults(tab, orderWholeBeen);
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
     * Reminds the supplier to send the goods of one order. This chain has no
     * handleResultTransformer, so the subscriber receives the raw Response.
     */
    public void remindSendGoods(String virtualOrderNo) {
        view.showLoading();
        // Only ioToMainTransformer and the DESTROY binding are applied here, so the subscriber's
        // type stays the raw Response.
        addSubscription(RetrofitHelper.getApi().remindSendGoods(virtualOrderNo)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // Whatever object getResult holds is turned into text with toString and
                        // passed to onRemindSent before loading is hidden.
                        view.onRemindSent(response.getResult().toString());
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            // For this action the view gets a fixed warning text, not the
                            // exception's msg. The msg only reaches the log.
                            view.showSearchWarning("操作失败");
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Like remindSendGoods, this reads the raw Response. Only its info text reaches
     * onRemarkSaved.
     */
    public void saveSaleRemark(String orderId, String saleRemark) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().saveOrderSaleRemark(orderId, saleRemark)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // Only getInfo is read from the raw Response, and the result object itself
                        // is not passed on.
                        view.onRemarkSaved(response.getInfo());
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            // Errors here go to showRemarkError instead of showSearchError, so the
                            // view can tell a failed remark save apart from a failed search.
                            view.showRemarkError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Same flow as searchOrders against the proxy-order endpoint, with the page size 20 passed as
     * an int.
     */
    public void searchProxyOrders(final int tab, int page, String status, String query) {
        view.showLoading();
        // Unlike searchRightsOrders and searchRefundOrders, the page size and the page are both
        // ints here, matching searchOrders.
        addSubscription(RetrofitHelper.getApi().getProxyOrderListByUnifyQuery(20, page, status, query)
                .compose(RxUtil.<Response<List<OrderWholeBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<OrderWholeBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<OrderWholeBean>>handleResultTransformer())
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> orderWholeBeen) {
                        view.showSearchResults(tab, orderWholeBeen);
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
     * Refund-order counterpart of searchRightsOrders. It also sends the page and the page size
     * "20" as strings.
     */
    public void searchRefundOrders(final int tab, String page, String status, String query) {
        view.showLoading();
        // Same pipeline and callbacks as searchRightsOrders, and only the endpoint differs. The
        // page string goes through unchanged.
        addSubscription(RetrofitHelper.getApi().getRefundOrderList(String.valueOf(20), page, status, query)
                .compose(RxUtil.<Response<List<OrderWholeBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<OrderWholeBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<OrderWholeBean>>handleResultTransformer())
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> orderWholeBeen) {
                        view.showSearchResults(tab, orderWholeBeen);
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

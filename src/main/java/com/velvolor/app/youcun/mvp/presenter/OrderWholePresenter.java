/*
 * Feeds a tabbed order list screen and its row actions. Four loaders fetch a page of orders from
 * different endpoints (all, rights, proxy and refund orders) with a page size of 20, unwrap the
 * envelope, and hand the list to showOrders together with the caller's tab index, so the view can
 * place the result in the tab that asked for it. remindSendGoods and saveSaleRemark send one
 * action each and read the raw Response without an isSuccess check. ApiException messages are
 * shown, and every call but loadRefundOrders also logs the server message; any other failure only
 * clears the loading state.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.OrderWholeBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.OrderWholeView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Every call here starts with showLoading, and both callbacks end in
 * hideLoading.
 */
public class OrderWholePresenter extends BasePresenter<OrderWholeView> {
    public OrderWholePresenter(Context mContext, OrderWholeView view) {
        super(mContext);
        attachView(view);
    }

    /**
     * tab is final only so the callback can pass it back; it is not sent to the server.
     */
    public void loadWholeOrders(final int tab, int page, String status) {
        view.showLoading();
        // page and status are sent as given with a fixed page size of 20; status is not checked
        // here.
        Subscription sub = RetrofitHelper.getApi().getOrderList(20, page, status)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> response) {
                        // The list reaches the view before the loading state is hidden.
                        view.showOrders(tab, response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * The page size goes as the string "20" here, while the other paged loads send the int 20. The
     * page number goes as a string too.
     */
    public void loadRightsOrders(final int tab, String page, String status) {
        // page arrives already as a string, so the caller does the number-to-text conversion for
        // this endpoint.
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().getRightsOrderListByStatus(String.valueOf(20), page, status)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> response) {
                        view.showOrders(tab, response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    public void remindSendGoods(String virtualOrderNo) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().remindSendGoods(virtualOrderNo)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // The raw result's string form is passed to onRemindSent; the response is
                        // not checked with isSuccess first.
                        view.onRemindSent(response.getResult().toString());
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            // A fixed notice is shown instead of the server's message, which is
                            // only logged.
                            view.showNotice("操作失败");
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * Uses the saveOrderSaleRemark endpoint, like OrderTakebackPresenter.saveSaleRemark.
     * saleRemark and isDelete are final so they can go back to showResult unchanged.
     */
    public void saveSaleRemark(String orderId, final String saleRemark, final Boolean isDelete) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().saveOrderSaleRemark(orderId, saleRemark)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // The server's info is passed whether or not the save succeeded, since no
                        // isSuccess check is made.
                        view.showResult(response.getInfo(), saleRemark, isDelete);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showWarning(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * Same page size of 20 and the same arguments as loadWholeOrders, but it goes to the
     * proxy-order endpoint.
     */
    public void loadProxyOrders(final int tab, int page, String status) {
        view.showLoading();
        // tab is again passed back with the list, so proxy orders land in the tab that requested
        // them.
        Subscription sub = RetrofitHelper.getApi().getProxyOrderList(20, page, status)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> response) {
                        view.showOrders(tab, response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * Same arguments as loadRightsOrders but the refund-order endpoint. Its error path shows
     * the ApiException message without logging it.
     */
    public void loadRefundOrders(final int tab, String page, String refundStatus) {
        view.showLoading();
        // refundStatus is the filter here where the other loaders take status; it is sent as
        // given, with the page size as the string "20".
        Subscription sub = RetrofitHelper.getApi().getRefundOrderListByStatus(String.valueOf(20), page, refundStatus)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> response) {
                        view.showOrders(tab, response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            // Any other throwable only clears the loading state, as in the other
                            // loaders.
                            view.showError(((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }


}

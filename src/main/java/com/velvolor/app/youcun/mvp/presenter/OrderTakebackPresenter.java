/*
 * Serves an order detail screen: loadOrderDetail fetches and unwraps one order, saveSaleRemark
 * stores a seller remark, and remindSendGoods asks for the goods to be sent. Each call shows a
 * loading state and clears it in both callbacks. The detail load goes through
 * handleResultTransformer, while the remark and reminder requests take the raw Response without an
 * isSuccess check, so whatever the server answers is handed to the view. Error handling differs
 * per call: the detail load shows the ApiException message, the remark save shows it as a warning,
 * and the reminder shows a fixed notice and logs the server message.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.OrderDetailBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.OrderTakebackView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscription;
import rx.functions.Action1;

public class OrderTakebackPresenter extends BasePresenter<OrderTakebackView> {
    public OrderTakebackPresenter(Context mContext, OrderTakebackView view) {
        super(mContext);
        attachView(view);
    }

    /**
     * orderNo goes to getOrderDetail as given, and the unwrapped OrderDetailBean is passed to the
     * view unchanged.
     */
    public void loadOrderDetail(String orderNo) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().getOrderDetail(orderNo)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<OrderDetailBean>() {
                    @Override
                    public void call(OrderDetailBean response) {
                        view.showOrderDetail(response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            // Any other throwable only hides the loading state; no message is
                            // shown and nothing is logged.
                            view.showError(((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * saleRemark and isDelete are not checked here. They are final so the callback can hand them
     * back to the view unchanged, together with the server's info.
     */
    public void saveSaleRemark(String orderId, final String saleRemark, final Boolean isDelete) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().saveOrderSaleRemark(orderId, saleRemark)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // The server's info goes to the view together with the caller's values
                        // whether or not the save succeeded, so the view decides how to react to
                        // it.
                        view.showTakebackResult(response.getInfo(), saleRemark, isDelete);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showWarning(((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * Reminds the supplier to send the goods, through the remindSendGoods endpoint, the same one
     * OrderWholePresenter.remindSendGoods calls.
     */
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
                            // The user sees a fixed notice rather than the server's message, which
                            // goes only to the log.
                            view.showNotice("操作失败");
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }


}

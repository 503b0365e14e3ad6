/*
 * Pages through orders for invoicing and saves a seller remark on one order, reporting to the
 * attached InvoiceManagementView. Both requests show the loading indicator first, hide it in every
 * callback, and stop delivering once the activity lifecycle emits DESTROY. handleResultTransformer
 * unwraps the order list into beans. The remark save takes the raw Response and echoes the
 * caller's remark and delete flag back to the view.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.OrderWholeBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.InvoiceManagementView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * 发票管理
 */
public class InvoiceManagementPresenter extends BasePresenter<InvoiceManagementView> {

    public InvoiceManagementPresenter(Context context, InvoiceManagementView view) {
        super(context);
        this.attachView(view);
    }

    /**
     * 加载发票订单
     */
    public void loadOrders(int page) {
        // The page size is fixed at 20, and page is passed through unchanged.
        view.showLoading();
        // Whatever page the server returns is passed straight to showOrders, and combining pages
        // is up to the view.
        addSubscription(RetrofitHelper.getApi().getWaitSendOrderList(20, page)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<List<OrderWholeBean>>() {
                    @Override
                    public void call(List<OrderWholeBean> list) {
                        // The orders are shown before the indicator is hidden. A failure that is
                        // not an ApiException only hides the indicator and shows no message.
                        view.showOrders(list);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                }));
    }
    /**
     * 保存订单的卖家备注
     */
    public void saveSaleRemark(String orderId, final String saleRemark, final Boolean isDelete) {
        // saleRemark and isDelete are final so the callback can hand them back. Only orderId and
        // saleRemark are sent, and isDelete may be null.
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().saveOrderSaleRemark(orderId, saleRemark)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(com.velvolor.app.youcun.mvp.base.Response response) {
                        // Called whatever the response's success state, together with the caller's
                        // saleRemark and isDelete.
                        view.showInvoiceResult(response.getInfo(), saleRemark, isDelete);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                            // Only ApiException failures are logged with their message; other
                            // errors leave no trace beyond the hidden indicator.
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));

    }
}

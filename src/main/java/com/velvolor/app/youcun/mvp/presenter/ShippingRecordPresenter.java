/*
 * Lists shipping records for one order and cancels a single shipment, reporting through the
 * attached ShippingRecordView. Both calls wrap the request in showRecordLoading and
 * hideRecordLoading and end at the activity's DESTROY event. The list request unwraps its Response
 * into a List<ShippingRecordBean>. The cancel request keeps the raw Response and reads its result
 * text. Only ApiException failures produce a message and a MyLog entry.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.ShippingRecordBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.ShippingRecordView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

public class ShippingRecordPresenter extends BasePresenter<ShippingRecordView> {
    public ShippingRecordPresenter(Context context, ShippingRecordView view) {
        super(context);
        attachView(view);
    }

    /**
     * Loads up to 20 records. orderNo and page are passed to the request unchanged.
     */
    public void loadShippingRecords(String orderNo, Integer page) {
        view.showRecordLoading();
        // Integer.valueOf(20) boxes the page size 20, which sits between orderNo and page in the
        // argument order.
        addSubscription(RetrofitHelper.getApi().getSendGoodsRecord(orderNo, Integer.valueOf(20), page)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<ShippingRecordBean>>handleResultTransformer())
                .subscribe(new Action1<List<ShippingRecordBean>>() {
                    @Override
                    public void call(List<ShippingRecordBean> response) {
                        view.showRecords(response);
                        view.hideRecordLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Loading is hidden for any failure, and errors that are not ApiException
                        // show nothing.
                        view.hideRecordLoading();
                        if (throwable instanceof ApiException) {
                            view.showRecordError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * id is final because the anonymous success callback reads it and hands it back to
     * onShipmentCancelled.
     */
    public void cancelShipment(final Integer id) {
        view.showRecordLoading();
        addSubscription(RetrofitHelper.getApi().cancelLogisticsInfo(id)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // The result object is turned into a string and trimmed of surrounding
                        // whitespace before it reaches the view together with the id.
                        view.onShipmentCancelled(response.getResult().toString().trim(), id);
                        view.hideRecordLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideRecordLoading();
                        if (throwable instanceof ApiException) {
                            // Cancel failures go to showRecordMessage, not showRecordError.
                            view.showRecordMessage(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }
}

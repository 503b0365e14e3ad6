/*
 * Asks the server to create an order invoice for a logistics company code and passes the result,
 * as text, to the attached LogisticsCompanyView. The request goes through
 * RetrofitHelper.getLongApi rather than getApi and takes the raw Response, branching on isSuccess
 * itself. Delivery stops once the activity lifecycle emits DESTROY.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.LogisticsCompanyView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * 物流公司
 */
public class LogisticsCompanyPresenter extends BasePresenter<LogisticsCompanyView> {
    public LogisticsCompanyPresenter(Context context, LogisticsCompanyView view) {
        super(context);
        this.attachView(view);
    }

    public void createOrderInvoice(String logisticsCompanyCode) {
        view.showLoading();
        addSubscription(RetrofitHelper.getLongApi().createOrderInvoice(logisticsCompanyCode)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // A refusal carries no result: its info is shown and the screen stays.
                        if (!response.isSuccess()) {
                            view.hideLoading();
                            view.showMessage(response.getInfo());
                            return;
                        }
                        // On success the result object is turned into a String with toString and
                        // handed to onInvoiceCreated before the indicator is hidden.
                        view.onInvoiceCreated(response.getResult().toString());
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // a failure that is not an ApiException ends up here as a cast error
                        try {
                            view.hideLoading();
                            view.showMessage(((ApiException) throwable).msg);
                        } catch (Exception e){
                            // Besides the cast, a throw from hideLoading or showMessage inside the
                            // try also lands here. In that case the fixed text is shown and the
                            // stack trace is printed.
                            view.showMessage("504");
                            e.printStackTrace();
                        }

                    }
                }));
    }
}

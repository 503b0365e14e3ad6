/*
 * Loads the shipping details of one order for a DeliverGoodsView. loadDeliverGoods shows loading
 * and requests getSendOrderInfo with the order number. Once loading is hidden, it passes the
 * DeliverGoodsBean unwrapped by handleResultTransformer to the view.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.DeliverGoodsBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.DeliverGoodsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * Description: 待提货物
 */

public class DeliverGoodsPresenter extends BasePresenter<DeliverGoodsView> {

    public DeliverGoodsPresenter(Context context, DeliverGoodsView view) {
        super(context);
        attachView(view);
    }

    /**
     * orderNo is sent unchanged to the server as the order to ship.
     */
    public void loadDeliverGoods(String orderNo) {
        // Binding to the DESTROY event keeps a late response from reaching a screen that is
        // already gone.
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getSendOrderInfo(orderNo)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<DeliverGoodsBean>() {
                    @Override
                    public void call(DeliverGoodsBean deliverGoodsBean) {
                        view.hideLoading();
                        // The bean is shown only after hideLoading has run.
                        view.showDeliverGoods(deliverGoodsBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only server messages reach the user. A transport or parsing failure just
                        // clears the loading state.
                        if (throwable instanceof ApiException){
                            ApiException apiException = (ApiException) throwable;
                            view.showMessage(apiException.msg);
                        }
                    }
                })
        );
    }


}

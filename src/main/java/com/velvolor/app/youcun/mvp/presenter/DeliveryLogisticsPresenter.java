/*
 * Submits the carrier and tracking details for an order and tells a DeliveryLogisticsView whether
 * shipping succeeded. The raw Response is handled here rather than unwrapped, so the presenter
 * itself chooses between onGoodsSent and showMessage. Network failures take a separate path with a
 * generic message.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.DeliveryLogisticsView;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

public class DeliveryLogisticsPresenter extends BasePresenter<DeliveryLogisticsView> {

    public DeliveryLogisticsPresenter(Context context, DeliveryLogisticsView view) {
        super(context);
        attachView(view);
    }

    //提交物流信息
    public void submitDelivery(Integer orderId,String logisticsId,String logisticsNo, String logisticsName,String detailListJson){
        // All five values go to sendGoods unchanged, including the detail list the caller has
        // already serialised to JSON.
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().sendGoods(orderId,logisticsId,logisticsNo,logisticsName,detailListJson)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        if (response.isSuccess()){
                            // On success, the result object is turned into a trimmed string for
                            // onGoodsSent, so getResult must be non-null here.
                            view.onGoodsSent(response.getResult().toString().trim());
                        }else{
                            view.showMessage(response.getInfo());
                        }
                        // Loading is hidden after the outcome is shown, in both branches.
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    // Transport errors show a generic message and clear the loading state.
                    @Override
                    public void call(Throwable throwable) {
                        view.showMessage("请求服务器异常");
                        view.hideLoading();
                    }
                })
        );
    }
}

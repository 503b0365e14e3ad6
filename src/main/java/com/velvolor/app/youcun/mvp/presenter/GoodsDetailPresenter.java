/*
 * Handles the goods detail screen: loading one product's details, changing its status or its proxy
 * status, deleting a product or a proxy product, and editing its notice. Each action is one
 * request that shows loading first. Every chain composes the thread transformer and a DESTROY
 * lifecycle binding and is registered with addSubscription. Only loadGoodsDetail also unwraps the
 * reply with handleResultTransformer, so the other methods read the raw Response themselves.
 * Results go back to the view through a different callback per action, and every error path hides
 * loading.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.GoodsDetailIInfoBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.GoodsDetailView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {
    public GoodsDetailPresenter( Context mContext, GoodsDetailView view ) {
        super(mContext);
        attachView(view);
    }

    /**
     * 商品详情
     */
    public void loadGoodsDetail(int goodId) {
        view.showLoading();
        // goodId is sent as is. With handleResultTransformer last, the success action gets the
        // detail bean and shows it before hiding loading.
        Subscription subscription = RetrofitHelper.getApi().getProductDetailInfo(goodId)
                .compose(RxUtil.<Response<GoodsDetailIInfoBean>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<GoodsDetailIInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<GoodsDetailIInfoBean>handleResultTransformer())
                .subscribe(new Action1<GoodsDetailIInfoBean>() {
                    @Override
                    public void call( GoodsDetailIInfoBean goodsDetailIInfoBean ) {
                        view.showDetail(goodsDetailIInfoBean);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        view.hideLoading();
                        // Only an ApiException produces a message. Other throwables just hide
                        // loading.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException)throwable;
                            view.showError(exception.msg);
                        }

                    }
                });
        addSubscription(subscription);
    }

    /**
     * Only productId is sent. The reply's result is handed to the view as a string.
     */
    public void deleteProxyProduct(final Integer productId) {
        view.showLoading();
        // There is no isSuccess check. Whatever reply arrives, its result is converted with
        // toString and passed on, and loading is hidden after that call.
        Subscription subscription = RetrofitHelper.getApi().deleteProxyProduct(productId)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.onProxyGoodsDeleted(response.getResult().toString());
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        // Errors only hide loading, so the view is not told which productId
                        // failed.
                        view.hideLoading();

                    }
                });
        addSubscription(subscription);
    }

    /**
     * productId and status are final so the success action can tell the view which product got
     * which status.
     */
    public void updateProductStatus( final Integer productId , final String status , String channelsCode ) {
        view.showLoading();
        // channelsCode is sent to the server but not handed to the view. On success, productId,
        // status and the reply's info go to the view together.
        Subscription subscription = RetrofitHelper.getApi().updateProductStatus(productId, status, channelsCode)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call( Response response ) {
                        // Loading is hidden first here, before either branch updates the view.
                        view.hideLoading();
                        if(response.isSuccess()){
                            view.showStatusDetail(productId,status,response.getInfo());
                        }else {
                            view.showMessage(response.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        view.hideLoading();
                        // A failure other than ApiException leaves the view with no message beyond
                        // the hidden indicator.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException)throwable;
                            view.showStatusError(exception.msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Only params goes to the server. productId is not sent and only tags the view callback, so
     * params must already identify the goods.
     */
    public void updateProxyProductStatus( final Integer productId ,  HashMap<String, Object> params ) {
        view.showLoading();
        // params is sent exactly as the caller built it, and its keys are not checked here.
        Subscription subscription =RetrofitHelper.getApi().updateProxyProductStatus(params)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // This relies on a non-null result, as in deleteProxyProduct.
                        view.showStatus(productId,response.getResult().toString());
                        view.hideLoading();


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        view.hideLoading();
                    }
                });
        addSubscription(subscription);
    }

    public void editNotice(HashMap<String, String> params) {
        view.showLoading();
        // params is forwarded as given. When isSuccess holds, the view is told through
        // onNoticeDeleted; otherwise it gets the reply's info text.
        Subscription subscription = RetrofitHelper.getApi().editProductNotice(params)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override

                    public void call( Response response ) {
                        if(response.isSuccess()){
                            view.onNoticeDeleted();
                        }else {
                            view.showMessage(response.getInfo());
                        }
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        // Any throwable only hides loading, so the view gets no message about a
                        // failed edit.
                        view.hideLoading();
                    }
                });
        addSubscription(subscription);
    }

    public void removeGoods( final int goodsId){
        view.showLoading();
        // goodsId is sent once. Both branches show the reply's info text, and success also tells
        // the view the goods is gone.
        Subscription subscription = RetrofitHelper.getApi().deleteProduct(goodsId)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {


                    @Override
                    public void call( Response response ) {
                        view.hideLoading();
                        if(response.isSuccess()){
                            // On success the view is told the goods is deleted before the message
                            // is shown.
                            view.onGoodsDeleted();
                            view.showMessage(response.getInfo());
                        }else{
                            view.showMessage(response.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        view.hideLoading();
                        // ApiException text goes to showNotice rather than showMessage. Any other
                        // throwable only hides loading.
                        if(throwable instanceof ApiException){
                            ApiException e1 = (ApiException) throwable;
                            view.showNotice(e1.msg);
                        }
                    }
                });
        addSubscription(subscription);
    }




}

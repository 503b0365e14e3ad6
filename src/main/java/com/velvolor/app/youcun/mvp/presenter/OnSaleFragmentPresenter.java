/*
 * Handles actions on a product listing: loading the list, deleting own or proxy products and
 * changing their status, each as one request that shows a loading state first and clears it in
 * both callbacks. Only loadGoodsList unwraps the envelope with handleResultTransformer; the other
 * requests subscribe to the raw Response and branch on isSuccess themselves, so a server-side
 * refusal arrives in the success callback and its info is shown as a warning. Values the caller
 * passed in, such as productId and status, are captured as finals and handed back so the view
 * knows which item changed. The proxy variants report a non-null result as a string, and their
 * error callbacks only clear the loading state.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.GoodsListDataBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.OnSaleFragmentView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class OnSaleFragmentPresenter extends BasePresenter<OnSaleFragmentView> {
    public OnSaleFragmentPresenter(Context mContext, OnSaleFragmentView view) {
        super(mContext);
        attachView(view);
    }

    /**
     * productId is final so the callback can pass it back. On success the view gets the requested
     * productId, not a value read from the response.
     */
    public void deleteProduct(final int productId) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().deleteProduct(productId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // hideLoading runs before either branch, so the indicator is already
                        // cleared even if a view call below throws.
                        view.hideLoading();
                        // Without handleResultTransformer the envelope is checked here; a false
                        // isSuccess comes in as a normal emission, not as an error.
                        if (response.isSuccess()) {
                            view.onGoodsDeleted(productId);
                            // The server's info is shown on success as well as on failure, so the
                            // user sees its message either way.
                            view.showWarning(response.getInfo());
                        } else {
                            view.showWarning(response.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Any other throwable only hides the loading state; no message is shown.
                        if (throwable instanceof ApiException) {
                            view.showActionError(((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * Same flow shape as deleteProduct but against deleteProxyProduct; productId is captured as
     * final yet neither callback uses it.
     */
    public void deleteProxyProduct(final Integer productId) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().deleteProxyProduct(productId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // A successful result is turned into a string and shown; otherwise the
                        // server's info is shown. Errors only hide the indicator.
                        if (response.isSuccess() && response.getResult() != null) {
                            view.onProxyGoodsDeleted(response.getResult().toString());
                        } else {
                            view.showWarning(response.getInfo());
                        }
                        // Here hideLoading runs after the view update, the reverse order of
                        // deleteProduct.
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * productId and status are final so that on success they can go back to the view together with
     * the server's info.
     */
    public void updateProductStatus(final Integer productId, final String status, final String channelsCode) {
        view.showLoading();
        // channelsCode is sent with the request but, unlike productId and status, is not passed
        // back to the view.
        Subscription sub = RetrofitHelper.getApi().updateProductStatus(productId, status, channelsCode)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        if (response.isSuccess()) {
                            // The view gets the caller's productId and status, not values read
                            // from the response, plus the server's info.
                            view.showStatusDetail(productId, status, response.getInfo());
                        } else {
                            view.showWarning(response.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showActionError(((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * productId is not sent; params is the whole request. productId only tells the view which item
     * the result belongs to.
     */
    public void updateProxyProductStatus(final Integer productId, HashMap<String, Object> params) {
        view.showLoading();
        // params is sent unchanged; the presenter adds no keys to it.
        Subscription sub = RetrofitHelper.getApi().updateProxyProductStatus(params)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // A success whose result is null falls to the else branch, so the server's
                        // info is shown as a warning instead of a status update.
                        if (response.isSuccess() && response.getResult() != null) {
                            view.showStatus(productId, response.getResult().toString());
                        } else {
                            view.showWarning(response.getInfo());
                        }
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure, ApiException or not, only hides the loading state.
                        view.hideLoading();
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * params goes to getProductList unchanged.
     */
    public void loadGoodsList(HashMap<String, String> params) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().getProductList(params)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<List<GoodsListDataBean>>() {
                    @Override
                    public void call(List<GoodsListDataBean> response) {
                        // The unwrapped list reaches the view before the loading state is hidden.
                        view.showGoods(response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        } else {
                            // Any other throwable, such as a network error, gets a fixed fallback
                            // message, so every failed load shows some message.
                            view.showError("请求服务器异常");
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }
}

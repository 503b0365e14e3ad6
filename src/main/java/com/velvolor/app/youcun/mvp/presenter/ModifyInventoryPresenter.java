/*
 * Drives a stock-editing screen: loadInventory fetches the SKU list of one product for a sale type
 * and hands it to the view, and modifyInventory sends the edited SKU list as a JSON string and
 * reports back the integer the server returns. Both run the request off the main thread and
 * deliver on the main thread, tie the subscription to the host's destroy event, and unwrap the
 * response envelope before the success callback. The view shows a loading state before each
 * request and hides it in both the success and error paths. Only ApiException failures reach the
 * user as a message; any other failure just clears the loading state.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.ModifyInventoryBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.ModifyInventoryView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads a product's SKU stock list and submits the new stock values. The view is attached
 * here, so every callback relies on it being set.
 */
public class ModifyInventoryPresenter extends BasePresenter<ModifyInventoryView> {
    public ModifyInventoryPresenter(Context mContext, ModifyInventoryView view) {
        super(mContext);
        attachView(view);
    }

    /**
     * productId and saleType go to getSkuListByProductId unchanged; nothing here checks them for
     * null.
     */
    public void loadInventory(Integer productId, String saleType) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().getSkuListByProductId(productId, saleType)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<List<ModifyInventoryBean>>() {
                    @Override
                    public void call(List<ModifyInventoryBean> response) {
                        // The list is handed over before the loading state is hidden.
                        view.showInventoryList(response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The whole error path sits in try/catch, so an exception thrown by the
                        // view while hiding the loader or showing the message is printed instead
                        // of escaping the error callback.
                        try {
                            view.hideLoading();
                            if (throwable instanceof ApiException) {
                                view.showMessage(((ApiException) throwable).msg);
                                // The server message is also written to the log, which
                                // modifyInventory does not do.
                                MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);

    }

    /**
     * skuListJson is sent as given; the presenter neither builds nor validates the JSON, and
     * productId is not checked.
     */
    public void modifyInventory(Integer productId, String skuListJson) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().updateSkuStock(productId, skuListJson)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer response) {
                        // The unwrapped Integer from the server goes straight to
                        // showInventoryCount.
                        view.showInventoryCount(response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            view.hideLoading();
                            if (throwable instanceof ApiException) {
                                // Unlike loadInventory, this path reports through showError rather
                                // than showMessage and does not log the message.
                                view.showError(((ApiException) throwable).msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);

    }

}

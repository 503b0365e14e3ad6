/*
 * Loads a goods list and adds products to a group for the attached SelectGoodsView, wrapping each
 * call in showGoodsLoading and hideGoodsLoading. loadGoodsList unwraps the Response into a
 * List<GoodsListDataBean> through handleResultTransformer. addProductsToGroup keeps the raw
 * Response and reports its info text. Both chains end at the activity's DESTROY event, and both
 * report only ApiException failures to the view.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.GoodsListDataBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.SelectGoodsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class SelectGoodsPresenter extends BasePresenter<SelectGoodsView> {
    public SelectGoodsPresenter(Context context, SelectGoodsView view) {
        super(context);
        attachView(view);
    }

    /**
     * The map goes to getProductList as is, so the caller supplies every query parameter,
     * including paging. This method adds none of its own.
     */
    public void loadGoodsList(HashMap<String, String> map) {
        view.showGoodsLoading();
        addSubscription(RetrofitHelper.getApi().getProductList(map)
                .compose(RxUtil.<Response<List<GoodsListDataBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<GoodsListDataBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<GoodsListDataBean>>handleResultTransformer())
                .subscribe(new Action1<List<GoodsListDataBean>>() {
                    @Override
                    public void call(List<GoodsListDataBean> response) {
                        view.showGoodsList(response);
                        view.hideGoodsLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // hideGoodsLoading runs for every failure. A Throwable that is not an
                        // ApiException leaves no message and no log entry.
                        view.hideGoodsLoading();
                        if (throwable instanceof ApiException) {
                            view.showGoodsError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Sends the product ids for one group without handleResultTransformer. Only the raw Response's
     * info text is reported, through showGoodsMessage.
     */
    public void addProductsToGroup(int groupId, String productIdsJson) {
        view.showGoodsLoading();
        // groupId and the JSON string of product ids go to addProductToGroup unchanged, and this
        // method neither builds nor checks the JSON.
        addSubscription(RetrofitHelper.getApi().addProductToGroup(groupId, productIdsJson)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.showGoodsMessage(response.getInfo());
                        view.hideGoodsLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideGoodsLoading();
                        if (throwable instanceof ApiException) {
                            // Failures use showGoodsWarning rather than showGoodsError, which
                            // keeps add-to-group errors apart from list-load errors on the view.
                            view.showGoodsWarning(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                }));
    }
}

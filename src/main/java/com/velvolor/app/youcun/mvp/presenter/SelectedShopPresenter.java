/*
 * Loads a page of shops for the attached SelectedShopView and hands the unwrapped ChooseShopBean
 * to showChosenShop. The request shows loading first and is bound to the activity's DESTROY event.
 * Loading is hidden on both success and failure, and only an ApiException turns into a showMessage
 * call.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.ChooseShopBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.SelectedShopView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

public class SelectedShopPresenter extends BasePresenter<SelectedShopView> {

    public SelectedShopPresenter(Context context, SelectedShopView view) {
        super(context);
        attachView(view);
    }

    /**
     * Loads one page of up to 20 shops. shopId is unboxed before the request is built, so a null
     * shopId throws here, after showLoading has already run.
     */
    public void loadShopList(int page, Integer shopId) {
        view.showLoading();
        // The page size 20 and the page are passed as ints. handleResultTransformer turns the
        // response into the ChooseShopBean that the success callback receives.
        addSubscription(RetrofitHelper.getApi().getShopMarketList(20, page, shopId.intValue())
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<ChooseShopBean>handleResultTransformer())
                .subscribe(new Action1<ChooseShopBean>() {
                    @Override
                    public void call(ChooseShopBean chooseShopBean) {
                        view.showChosenShop(chooseShopBean);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Errors other than ApiException only hide the loading state.
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                }));
    }

}

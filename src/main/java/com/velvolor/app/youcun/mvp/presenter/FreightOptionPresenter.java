/*
 * Fetches the freight template list and shows it through the attached view, with loading shown
 * while the request runs. The request composes the thread transformer, the DESTROY lifecycle
 * binding and handleResultTransformer. Its subscription is registered with addSubscription.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.EditorGoodsBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.FreightOptionView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class FreightOptionPresenter extends BasePresenter<FreightOptionView> {

    public FreightOptionPresenter( Context mContext, FreightOptionView view ) {
        super(mContext);
        attachView(view);
    }

    public void loadFreightOptions() {
        view.showLoading();
        // The list arrives unwrapped as EditorGoodsBean items and goes to showGoods before loading
        // hides. The boolean argument is always sent as true.
        Subscription subscription = RetrofitHelper.getApi().getFreightTemplateList(true)
                .compose(RxUtil.<Response<List<EditorGoodsBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<EditorGoodsBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<EditorGoodsBean>>handleResultTransformer())
                .subscribe(new Action1<List<EditorGoodsBean>>() {
                    @Override
                    public void call( List<EditorGoodsBean> goodsList ) {
                        view.showGoods(goodsList);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        view.hideLoading();
                        // ApiException text is shown. Any other failure only hides loading.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException)throwable;
                            view.showError(exception.msg);
                        }
                    }
                });
        addSubscription(subscription);
    }
}

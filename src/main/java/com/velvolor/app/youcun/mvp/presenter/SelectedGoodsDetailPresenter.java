/*
 * Fetches a market product's detail and adds a distribution product to the warehouse for the
 * attached SelectedGoodsDetailView. Both requests show loading and end at the activity's DESTROY
 * event. Both use handleResultTransformer, so the subscribers get a bare
 * SelectedGoodsDetailIInfoBean or DistributionSharingBean. Their failure handling differs:
 * loadGoodsDetail forwards an ApiException's msg to showDetailError, while putInWarehouse only
 * hides the loading state for any error.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.DistributionSharingBean;
import com.velvolor.app.youcun.been.SelectedGoodsDetailIInfoBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.SelectedGoodsDetailView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.functions.Action1;

public class SelectedGoodsDetailPresenter extends BasePresenter<SelectedGoodsDetailView> {
    public SelectedGoodsDetailPresenter(Context context, SelectedGoodsDetailView view) {
        super(context);
        attachView(view);
    }

    /**
     * id goes straight to getMarketProductDetail, and the detail is shown before loading is
     * hidden.
     */
    public void loadGoodsDetail(int id){
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getMarketProductDetail(id)
                .compose(RxUtil.<Response<SelectedGoodsDetailIInfoBean>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<SelectedGoodsDetailIInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<SelectedGoodsDetailIInfoBean>handleResultTransformer())
                .subscribe(new Action1<SelectedGoodsDetailIInfoBean>() {
                    @Override
                    public void call(SelectedGoodsDetailIInfoBean detailBeen) {
                        view.showGoodsDetail(detailBeen);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only ApiException text reaches showDetailError. Other errors only hide
                        // loading, and nothing in this class writes a log.
                        if (throwable instanceof ApiException) {
                            view.showDetailError(((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * 分销商品加入仓库
     */
    public void putInWarehouse(HashMap<String, Object> map) {
        view.showLoading();
        // The map goes to putInWarehouse unchanged as the request parameters.
        addSubscription(RetrofitHelper.getApi().putInWarehouse(map)
                .compose(RxUtil.<Response<DistributionSharingBean>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<DistributionSharingBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<DistributionSharingBean>handleResultTransformer())
                .subscribe(new Action1<DistributionSharingBean>() {
                    @Override
                    public void call(DistributionSharingBean detailBeen) {
                        // On success the view receives the returned DistributionSharingBean
                        // through showSharingInfo, and then loading is hidden.
                        view.showSharingInfo(detailBeen);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No message reaches the view on failure, whatever the Throwable is. The
                        // only visible effect is that the indicator goes away.
                        view.hideLoading();
                    }
                }));
    }
}

/*
 * Drives a shelf-assignment screen through four requests: loading the SKU list to distribute,
 * putting goods into the warehouse, looking up SKU info for re-shelving, and submitting an updated
 * product status. The three loaders pass an explicit type argument to handleResultTransformer, so
 * each callback receives its own bean. submitShelves handles the raw Response instead. Every
 * method shows the shared loading state and hides it in both callbacks. Only submitShelves reports
 * errors to the user; the others log a warning or stay silent.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.DistributionBean;
import com.velvolor.app.youcun.been.DistributionSharingBean;
import com.velvolor.app.youcun.been.DistributionShelvesBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.DistributionShelvesView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.functions.Action1;

/**
 * Description: 分配货架
 */

public class DistributionShelvesPresenter extends BasePresenter<DistributionShelvesView> {


    public DistributionShelvesPresenter(Context context,DistributionShelvesView view) {
        super(context);
        attachView(view);
    }

    /**
     * id selects the record whose SKU list is fetched. The bean is shown before loading clears.
     */
    public void loadShelves(int id) {
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().getDistributionSkuList(id)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<DistributionShelvesBean>handleResultTransformer())
                .subscribe(new Action1<DistributionShelvesBean>() {
                    @Override
                    public void call(DistributionShelvesBean distributionShelvesBean) {
                        view.showShelves(distributionShelvesBean);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The failure is only logged, as a fixed warning. The view is not told why
                        // the list did not load.
                        MyLog.logWarning("myy", "请求失败");
                        view.hideLoading();
                    }
                })
        );
    }

    /**
     * The map is posted to putInWarehouse as is. On success, the returned DistributionSharingBean
     * goes to showSharing.
     */
    public void putInWarehouse(Map<String, Object> hashMap) {
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().putInWarehouse(hashMap)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<DistributionSharingBean>handleResultTransformer())
                .subscribe(new Action1<DistributionSharingBean>() {
                    @Override
                    public void call(DistributionSharingBean distributionSharingBean) {
                        view.showSharing(distributionSharingBean);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure here only hides loading, with no log and no message.
                        view.hideLoading();
                    }
                })
        );
    }

    //查询货位
    public void loadResetSkuInfo(int productId){
        // productId picks the product whose SKU info is queried for re-shelving.
        view.showLoading();
        // Same flow as loadShelves, except that the result is a DistributionBean shown through
        // showDistribution.
        addSubscription(
                RetrofitHelper.getApi().getResetSkuInfo(productId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<DistributionBean>handleResultTransformer())
                .subscribe(new Action1<DistributionBean>() {
                    @Override
                    public void call(DistributionBean distributionBean) {
                        view.showDistribution(distributionBean);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.logWarning("myy", "请求失败");
                        view.hideLoading();
                    }
                })
        );
    }

    /**
     * No result transformer is applied, so even a server-side rejection arrives as a Response in
     * onNext rather than in the error callback.
     */
    public void submitShelves(Map<String, Object> hashMap) {
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().updateProxyProductStatus(hashMap)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // The result's text goes to showError whatever the response's success
                        // state is. getResult must be non-null, because toString is called on it.
                        view.showError(response.getResult().toString());
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // A server error shows its own message. Any other throwable gets the
                        // generic text.
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            view.showMessage(apiException.msg);
                        } else {
                            view.showMessage("请求服务器异常");
                        }
                    }
                })
        );
    }
}

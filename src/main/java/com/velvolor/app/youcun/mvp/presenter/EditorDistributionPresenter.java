/*
 * Backs the distribution-editing screen with three requests. loadDistribution fetches one
 * product's distribution data by id, loadGoodsTypes fetches the catalog list, and saveDistribution
 * posts five JSON strings. Each call shows loading, uses the shared thread transformer, is bound
 * to the activity's DESTROY event and is registered with addSubscription. The two loads also
 * unwrap their Response through handleResultTransformer, while the save inspects the raw Response
 * itself. Loading is hidden on every success and error path.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.EditorDistributionBean;
import com.velvolor.app.youcun.been.GoodsTypeBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.EditorDistributionView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class EditorDistributionPresenter extends BasePresenter<EditorDistributionView> {

    public EditorDistributionPresenter( Context mContext, EditorDistributionView view ) {
        super(mContext);
        attachView(view);
    }

    /**
     * id is sent unchanged. On success the view gets the bean before loading hides. On any error,
     * only a warning is logged and loading is hidden.
     */
    public void loadDistribution(final int id ) {
        view.showLoading();
        Subscription subscription = RetrofitHelper.getApi().getDistributionProduct(id)
                .compose(RxUtil.<Response<EditorDistributionBean>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<EditorDistributionBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<EditorDistributionBean>handleResultTransformer())
                .subscribe(new Action1<EditorDistributionBean>() {


                    @Override
                    public void call( EditorDistributionBean bean ) {
                        view.showDistribution(bean);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        MyLog.logWarning("myy","请求失败");
                        view.hideLoading();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The five JSON strings are forwarded as given, in the same order, to saveProductDistribution.
     * Nothing here parses or checks them.
     */
    public void saveDistribution( String productInfoJson , String skuListJson , String customPropsJson , String delSkuIdsJson , String delCustomPropsJson ) {
        view.showLoading();
        // There is no handleResultTransformer here, so the success action receives every parsed
        // reply and branches on isSuccess itself. Both branches pass the reply's getInfo text to
        // the view before loading hides.
        Subscription subscription = RetrofitHelper.getApi().saveProductDistribution(productInfoJson, skuListJson, customPropsJson, delSkuIdsJson, delCustomPropsJson)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        if(response.isSuccess()){
                            MyLog.logWarning("myy","=====1111111111111=====");
                            view.showError(response.getInfo());
                        }else{
                            view.showMessage(response.getInfo());
                        }
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.logWarning("myy","=====2222222222222=====");
                        view.hideLoading();
                        // An ApiException's msg reaches the view. Any other throwable gets one
                        // fixed server-error text instead.
                        if(throwable instanceof ApiException){
                            ApiException e1 = (ApiException) throwable;
                            view.showSuccess(e1.msg);
                        }else {
                            view.showMessage("请求服务器异常");
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void loadGoodsTypes() {
        view.showLoading();
        // The catalog list is fetched with no arguments and handed to showGoodsTypes as the
        // unwrapped list. An empty list is passed through as is.
        Subscription subscription = RetrofitHelper.getApi().getCatalogList()
                .compose(RxUtil.<Response<List<GoodsTypeBean>>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<List<GoodsTypeBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<GoodsTypeBean>>handleResultTransformer())
                .subscribe(new Action1<List<GoodsTypeBean>>() {
                    @Override
                    public void call( List<GoodsTypeBean> list ) {
                        view.showGoodsTypes(list);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call( Throwable throwable ) {
                        MyLog.logWarning("myy","请求失败");
                        view.hideLoading();
                    }
                });
        addSubscription(subscription);
    }
}

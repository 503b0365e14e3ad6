/*
 * Drives the goods editor. loadGoodsEditInfo fetches a product's edit data by id, loadGoodsTypes
 * fills the catalog choices, and saveGoods submits the product through issueOrUpdateProduct. Each
 * method shows loading, composes the thread transformer and a DESTROY lifecycle binding, then
 * subscribes and stores the subscription via addSubscription. The two loads unwrap with
 * handleResultTransformer and only log on failure. The save reads isSuccess from the raw Response
 * and reports either the ApiException text or a fixed server-error message.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.EditInfoBean;
import com.velvolor.app.youcun.been.GoodsTypeBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.EditorGoodsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class EditorGoodsPresenter extends BasePresenter<EditorGoodsView> {
    /**
     * attachView runs inside the constructor, so the view is set before any request method is
     * called.
     */
    public EditorGoodsPresenter( Context mContext, EditorGoodsView view ) {
        super(mContext);
        attachView(view);
    }

    public void loadGoodsEditInfo(final int id ) {
        view.showLoading();
        // The handleResultTransformer step is last in the chain, so the success action receives
        // the EditInfoBean rather than the Response wrapper.
        Subscription subscription = RetrofitHelper.getApi().getProductInfo(id)
                .compose(RxUtil.<Response<EditInfoBean>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<EditInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<EditInfoBean>handleResultTransformer())
                .subscribe(new Action1<EditInfoBean>() {


                    @Override
                    public void call( EditInfoBean bean ) {
                        view.showGoodsInfo(bean);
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
     * The five JSON strings are passed through as given. No parsing or check happens
     * here.
     */
    public void saveGoods( String productInfoJson , String skuListJson , String customPropsJson , String delSkuIdsJson , String delCustomPropsJson ) {
        view.showLoading();
        // Without handleResultTransformer, every parsed reply reaches the success action. That
        // action splits on isSuccess and hides loading after either branch.
        Subscription subscription = RetrofitHelper.getApi().issueOrUpdateProduct(productInfoJson, skuListJson, customPropsJson, delSkuIdsJson, delCustomPropsJson)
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
                        // Loading is already hidden at this point. An ApiException's msg goes to
                        // the view, and every other throwable maps to one fixed server-error text.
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
        // This is the same catalog request as the distribution editor. The list is shown before
        // loading is hidden, and on error the only view call is hideLoading.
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

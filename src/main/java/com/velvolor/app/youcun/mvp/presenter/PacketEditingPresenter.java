/*
 * Backs a product-group editing screen: loadGroupProducts pages through the products in one group
 * and removeProductsFromGroup takes some of them out. Both show a loading state first and clear it
 * in both callbacks. The load unwraps the envelope and shows an error message for every failure,
 * falling back to a fixed text for non-API failures. The removal reads the raw Response and
 * reports only ApiException failures, through showRemoveError.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.PackeEditingBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.PacketEditingView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class PacketEditingPresenter extends BasePresenter<PacketEditingView> {
    public PacketEditingPresenter(Context mContext, PacketEditingView view) {
        super(mContext);
        attachView(view);
    }

    /**
     * Loads one page of the group's products at a fixed size of 20. Both arguments are passed
     * through unchanged.
     */
    public void loadGroupProducts(int groupId, int page) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().getGroupProductList(groupId, 20, page)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<List<PackeEditingBean>>() {
                    @Override
                    public void call(List<PackeEditingBean> response) {
                        // The unwrapped list goes to showPackets before the loading state is
                        // hidden.
                        view.showPackets(response);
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
                            // Network and other non-API failures get a fixed fallback text, so a
                            // failed load never passes silently.
                            view.showError("请求服务器异常");
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

    /**
     * Removing uses the raw envelope with no isSuccess check, so the server's info goes to
     * onProductsRemoved for either outcome.
     */
    public void removeProductsFromGroup(int groupId, String detailIdsJson) {
        // detailIdsJson is sent as given; the presenter neither builds nor checks the JSON, and
        // groupId is not checked either.
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().deleteProductFromGroup(groupId, detailIdsJson)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.onProductsRemoved(response.getInfo());
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            // Removal failures go to showRemoveError, separate from the load's
                            // showError, so the view can tell the two apart; any other throwable
                            // only hides the loading state.
                            view.showRemoveError(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }

}

/*
 * Loads one page of the user's feedback list with a fixed page size of 20 and passes the unwrapped
 * list to the view. The request runs off the main thread, is bound to the host's destroy event,
 * and shows a loading state that both callbacks clear. Only ApiException failures produce a
 * message, which is also logged; any other error only hides the loading state.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.MyOpinionListBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.MyOpinionView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MyOpinionPresenter extends BasePresenter<MyOpinionView> {

    public MyOpinionPresenter(Context mContext, MyOpinionView view) {
        super(mContext);
        attachView(view);
    }

    public void loadOpinions(int page) {
        view.showLoading();
        // The page size is fixed at 20 and page is sent as given; the presenter keeps no paging
        // state, so the caller decides which page comes next.
        Subscription sub = RetrofitHelper.getApi().getFeedbackList(20, page)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<List<MyOpinionListBean>>() {
                    @Override
                    public void call(List<MyOpinionListBean> response) {
                        view.showOpinions(response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike ModifyInventoryPresenter, this error path has no try/catch around
                        // the view calls.
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        }
                    }
                });//网络错误会进入OnError()
        addSubscription(sub);
    }
}

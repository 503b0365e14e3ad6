/*
 * Loads the details of one feedback entry by id and passes the unwrapped object to the view. The
 * request runs off the main thread and is tied to the host's destroy event, and its loading state
 * is cleared on both success and error. ApiException failures are shown and logged; any other
 * error only clears the loading state.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.OpinionDetailsBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.OpinionDetailsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscription;
import rx.functions.Action1;

public class OpinionDetailsPresenter extends BasePresenter<OpinionDetailsView> {
    public OpinionDetailsPresenter(Context mContext, OpinionDetailsView view) {
        super(mContext);
        attachView(view);
    }

    /**
     * opinionId is sent as given; there is no check here for zero or negative ids.
     */
    public void loadOpinionDetails(int opinionId) {
        view.showLoading();
        Subscription sub = RetrofitHelper.getApi().getFeedbackDetails(opinionId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理器 界面销毁的时候 取消订阅关系
                .compose(RxUtil.handleResultTransformer())//剥壳  Response<Data> -> Data
                .subscribe(new Action1<OpinionDetailsBean>() {
                    @Override
                    public void call(OpinionDetailsBean response) {
                        // The single detail object is shown before the loading state is hidden.
                        view.showOpinionDetails(response);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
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

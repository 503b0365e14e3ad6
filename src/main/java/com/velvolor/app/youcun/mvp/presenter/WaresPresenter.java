/*
 * Asks the server for a product count for a given text and passes the text and the count to a
 * WaresView. The request runs through RxUtil's transformers and is bound with RxLifecycle so it
 * ends at the activity's DESTROY event. It is registered with addSubscription. The view's loading
 * indicator is shown before the call and hidden on success and on failure.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.WaresView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

public class WaresPresenter extends BasePresenter<WaresView> {
    public WaresPresenter(Context context, WaresView view) {
        super(context);
        attachView(view);
    }

    /**
     * content is final because the success callback captures it and hands it back with the count.
     */
    public void loadWares(final String content){
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getProductCount(content)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<Integer>handleResultTransformer())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer code) {
                        view.showWaresPage(content, code);
                        view.hideLoading();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only an ApiException shows and logs its message; any other failure just
                        // hides loading.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            view.showMessage(exception.msg);
                            MyLog.log("=========Throwable============LoginMode====="+exception.msg);
                        }
                    }
                }));
    }
}

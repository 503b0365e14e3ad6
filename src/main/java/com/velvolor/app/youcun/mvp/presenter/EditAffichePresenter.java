/*
 * Saves a product notice for an EditAfficheView by posting the edited fields to editProductNotice.
 * The raw Response is inspected here, and its info text reaches the view whether the save
 * succeeded or failed.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.EditAfficheView;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.functions.Action1;

/**
 * Description: 编辑商品公告
 */

public class EditAffichePresenter extends BasePresenter<EditAfficheView> {

    public EditAffichePresenter(Context context,EditAfficheView view) {
        super(context);
        attachView(view);
    }

    /**
     * The map is forwarded unchanged, so the caller supplies every field the endpoint needs.
     */
    public void saveAffiche(Map<String,String> hashMap){
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().editProductNotice(hashMap)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // Success sends the info text to showError and failure sends it to
                        // showMessage, so the view tells the two outcomes apart by which method is
                        // called.
                        if (response.isSuccess()){
                            view.showError(response.getInfo());
                        }else{
                            view.showMessage(response.getInfo());
                        }
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport failures only hide loading. Nothing is shown to the user.
                        view.hideLoading();
                    }
                })
        );
    }
}

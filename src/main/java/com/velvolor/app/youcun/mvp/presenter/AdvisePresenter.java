/*
 * Presenter for the feedback screen. It uploads the picked images as multipart parts and hands the
 * server's file records to the view, and it submits the feedback text together with a contact.
 * Both requests run on io, deliver on the main thread and stop at the activity's DESTROY event.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.AdviseView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import rx.functions.Action1;

public class AdvisePresenter extends BasePresenter<AdviseView> {

    public AdvisePresenter(Context context, AdviseView view) {
        super(context);
        attachView(view);
    }

    public void uploadImages(List<File> files) {
        view.showLoading();
        // The parts are built on the calling thread, before the request is subscribed.
        List<MultipartBody.Part> parts = RetrofitHelper.toMultipartParts(files);
        addSubscription(RetrofitHelper.getApi().uploadSourcePicsDescription(parts)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<UpLoadFileResp>>handleResultTransformer())
                .subscribe(new Action1<List<UpLoadFileResp>>() {
                    @Override
                    public void call(List<UpLoadFileResp> images) {
                        view.hideLoading();
                        // The view receives the server's records for the uploaded files, not the
                        // local File list.
                        view.showUploadedImages(images);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only an ApiException, that is a response whose isSuccess was false,
                        // shows its msg; network and parse errors only hide loading.
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                })
        );

    }

    public void submitAdvise(String content, String contact) {
        this.view.showLoading();
        addSubscription(RetrofitHelper.getApi().saveSystemFeedback(content, contact)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        if (response.isSuccess()) {
                            // A successful submission passes the server's info to showAdviseError,
                            // and a failed one passes it to showMessage.
                            view.showAdviseError(response.getInfo());
                        } else {
                            view.showMessage(response.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Every thrown error shows one fixed message, whereas uploadImages filters
                        // errors by type.
                        view.showMessage("请求服务器异常");
                    }
                })
        );
    }
}

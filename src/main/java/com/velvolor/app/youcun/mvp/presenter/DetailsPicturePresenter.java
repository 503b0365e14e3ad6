/*
 * Uploads several description images in one multipart request and returns the stored results to a
 * DetailsPictureView. RetrofitHelper.toMultipartParts turns the files into parts before the
 * request is made. The list of UpLoadFileResp unwrapped by handleResultTransformer goes to
 * showDetailPictures.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.DetailsPictureView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import rx.functions.Action1;

public class DetailsPicturePresenter extends BasePresenter<DetailsPictureView> {

    public DetailsPicturePresenter(Context context,DetailsPictureView view) {
        super(context);
        attachView(view);
    }

    public void uploadPictures(List<File> files){
        view.showLoading();
        // The parts are built synchronously on the calling thread, after showLoading and before
        // subscription. If this step throws, the exception goes straight to the caller and the
        // error callback never runs.
        List<MultipartBody.Part> parts = RetrofitHelper.toMultipartParts(files);
        addSubscription(
                RetrofitHelper.getApi().uploadSourcePicsDescription(parts)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<List<UpLoadFileResp>>() {
                    @Override
                    public void call(List<UpLoadFileResp> upLoadFileResps) {
                        view.hideLoading();
                        // The response list is passed to the view as received, once loading is
                        // hidden.
                        view.showDetailPictures(upLoadFileResps);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only server messages are shown. Other failures end silently after
                        // loading is hidden.
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            view.showMessage(apiException.msg);
                        }
                    }
                })
        );
    }
}

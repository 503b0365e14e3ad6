/*
 * Presenter that uploads the chosen carousel pictures as multipart parts and hands the server's
 * file records to the view. The request runs on io, delivers on the main thread, stops at the
 * activity's DESTROY event, and is unwrapped through handleResultTransformer, so a failed response
 * arrives as an ApiException.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.CarouselPictureView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import rx.functions.Action1;

public class CarouselPicturePresenter extends BasePresenter<CarouselPictureView> {

    public CarouselPicturePresenter(Context context, CarouselPictureView view) {
        super(context);
        attachView(view);
    }

    public void uploadCarouselPictures(List<File> files) {
        view.showLoading();
        // The files are converted to parts on the calling thread, before the request is
        // subscribed.
        List<MultipartBody.Part> parts = RetrofitHelper.toMultipartParts(files);
        addSubscription(RetrofitHelper.getApi().uploadSourcePics(parts)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<UpLoadFileResp>>handleResultTransformer())
                .subscribe(new Action1<List<UpLoadFileResp>>() {
                    @Override
                    public void call(List<UpLoadFileResp> images) {
                        view.hideLoading();
                        // The view receives the server's records for the uploaded pictures, not
                        // the local File list.
                        view.showCarouselPictures(images);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only server-reported failures show their msg; network and parse errors
                        // only hide loading.
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                })
        );
    }
}

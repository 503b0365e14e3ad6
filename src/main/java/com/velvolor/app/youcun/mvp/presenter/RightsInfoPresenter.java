/*
 * Supports editing rights information: uploading images, and saving text plus an image string for
 * an id. Both calls show loading, run on the io-to-main pipeline bound to the activity's DESTROY
 * event, and hide loading in each callback. ApiException messages go to showMessage.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.RightsInfoView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import rx.functions.Action1;

public class RightsInfoPresenter extends BasePresenter<RightsInfoView> {
    public RightsInfoPresenter(Context context, RightsInfoView view) {
        super(context);
        attachView(view);
    }

    /**
     * Whatever Response arrives, its getInfo() text goes to onRightsInfoSaved; neither the success
     * flag nor the result is inspected.
     */
    public void submitRightsInfo(int id, String contents, String images) {
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().editRightsInfo(id, contents, images)
                        .compose(RxUtil.<Response>ioToMainTransformer())
                        .compose(this.<Response>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                view.hideLoading();
                                view.onRightsInfoSaved(response.getInfo());


                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                if (throwable instanceof ApiException) {
                                    view.showMessage(((ApiException) (throwable)).msg);
                                }
                            }
                        })
        );
    }

    public void uploadRightsImages(List<File> files) {
        view.showLoading();
        // All files become multipart parts through RetrofitHelper.toMultipartParts and go up in
        // one uploadSourcePicsDescription call, the same endpoint the comment-reply screen uses.
        List<MultipartBody.Part> p = RetrofitHelper.toMultipartParts(files);
        addSubscription(
                RetrofitHelper.getApi().uploadSourcePicsDescription(p)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(this.<List<UpLoadFileResp>>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxUtil.<List<UpLoadFileResp>>handleResultTransformer())
                        .subscribe(new Action1<List<UpLoadFileResp>>() {
                            @Override
                            public void call(List<UpLoadFileResp> upLoadFileResp) {
                                view.hideLoading();
                                // The unwrapped list of upload responses is passed whole to
                                // showInfoFiles.
                                view.showInfoFiles(upLoadFileResp);

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                if (throwable instanceof ApiException) {
                                    view.showMessage(((ApiException) (throwable)).msg);
                                }
                            }
                        })
        );
    }
}

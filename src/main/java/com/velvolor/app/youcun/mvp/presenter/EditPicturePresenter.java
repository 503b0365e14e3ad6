/*
 * Uploads one image file for EditPictureView and reports the outcome back to it. uploadFile shows
 * the loading state, wraps the file as a multipart "file" part, then sends it through
 * RetrofitHelper's API with the result transformers applied. On success the view gets the server
 * reply; on failure only an ApiException's message is shown. Loading is hidden in both branches.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.EditPictureView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class EditPicturePresenter extends BasePresenter<EditPictureView> {
    /**
     * The view is attached here so it is set before uploadFile calls showLoading on it.
     */
    public EditPicturePresenter(Context context, EditPictureView view) {
        super(context);
        attachView(view);
    }
    public void uploadFile(File file){
        view.showLoading();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
       // The subscription is bound to the activity's DESTROY event, so it ends when the screen is
       // destroyed. It is also registered through addSubscription.
       addSubscription(RetrofitHelper.getApi().uploadSourcePic(body).compose(RxUtil.ioToMainTransformer())
               .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
               .compose(RxUtil.handleResultTransformer())
               .subscribe(new Action1<UpLoadFileResp>() {
                   @Override
                   public void call(UpLoadFileResp resp) {
                       view.hideLoading();
                        view.showUploadResult(resp);
                   }
               }, new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       view.hideLoading();
                       // Other errors, such as network failures, only hide the loading state and
                       // show nothing.
                       if (throwable instanceof ApiException){
                           view.showMessage(((ApiException) throwable).msg);
                       }
                   }
               }));
    }
}

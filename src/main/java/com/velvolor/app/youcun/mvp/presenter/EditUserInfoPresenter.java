/*
 * Drives the edit-profile screen. uploadAvatar sends a picture as a multipart form part, and
 * loadUserInfo fetches the current user. Each shows loading first and hands the unwrapped result
 * to the attached view. Both chains switch threads, bind to the activity's DESTROY event, unwrap
 * the Response with handleResultTransformer and then subscribe. Each subscription is registered
 * through addSubscription.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.been.UserInfo;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.EditUserInfoView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.functions.Action1;

public class EditUserInfoPresenter extends BasePresenter<EditUserInfoView> {

    /**
     * The view is attached right after the base constructor, so the request methods below can call
     * view as soon as the object exists.
     */
    public EditUserInfoPresenter( Context mContext, EditUserInfoView view ) {
        super(mContext);
        attachView(view);
    }

    public void uploadAvatar(File file ){
        view.showLoading();
        // The part is sent under the form field name "file", using the file's own name and the
        // wildcard image media type.
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part FileBody = MultipartBody.Part.createFormData("file", file.getName(), imageBody);

        // Binding to DESTROY ends the request when the activity is destroyed, so neither action
        // runs after that. handleResultTransformer comes last, so the success action receives the
        // UpLoadFileResp rather than the Response wrapper.
        Subscription subscription = RetrofitHelper.getApi().uploadSourcePic(FileBody)
                .compose(RxUtil.<Response<UpLoadFileResp>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<UpLoadFileResp>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<UpLoadFileResp>handleResultTransformer())
                .subscribe(new Action1<UpLoadFileResp>() {
                    @Override
                    public void call(UpLoadFileResp upLoadFileResp) {
                        view.hideLoading();
                        view.showUploadedAvatar(upLoadFileResp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only an ApiException carries a message to the view. Any other throwable
                        // just dismisses loading.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException)throwable;
                            view.showError(exception.msg);
                        }
                    }
                });

        addSubscription(subscription);
    }

    public void showLoading(String message) {
        view.showLoading();
    }

    public void loadUserInfo( ) {

        view.showLoading();
        Subscription subscription = RetrofitHelper.getApi().getCurrentUserInfo()
                .compose(RxUtil.<Response<UserInfo>>ioToMainTransformer())
                .compose(getLifecycleProvider().<Response<UserInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<UserInfo>handleResultTransformer())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        // Unlike uploadAvatar, the data is shown before loading is hidden. A
                        // failure of any kind shows nothing beyond the hidden indicator.
                        view.showUserInfo(userInfo);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                    }
                });
        addSubscription(subscription);
    }
}

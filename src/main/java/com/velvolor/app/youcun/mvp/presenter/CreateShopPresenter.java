/*
 * Backs a shop-creation screen with three independent requests: uploading an image file, loading
 * the administrative address data and submitting the shop form. Each method shows the view's
 * loading state, subscribes with the same thread and lifecycle transformers, and hides loading in
 * both callbacks. uploadImage and loadAddress let handleResultTransformer unwrap the payload.
 * createShop instead receives the raw Response and checks isSuccess itself. The methods share no
 * state beyond the attached view, so they can be called in any order.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.AdministrativeAddress;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.CreateShopView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class CreateShopPresenter extends BasePresenter<CreateShopView> {

    public CreateShopPresenter(Context context, CreateShopView view) {
        super(context);
        attachView(view);
    }

    public void uploadImage(File file){
        view.showLoading();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addSubscription(
                RetrofitHelper.getApi().uploadSourcePic(part)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<UpLoadFileResp>() {
                    @Override
                    public void call(UpLoadFileResp upLoadFileResp) {
                        view.hideLoading();
                        // The view gets the UpLoadFileResp only after loading is hidden.
                        view.showUploadedImage(upLoadFileResp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException){
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                })
        );
    }

    /**
     * The map is sent to saveShop exactly as given, so the caller must fill in every form field.
     * Without handleResultTransformer, a server-side rejection still arrives in onNext as a
     * Response.
     */
    public void createShop(HashMap<String, String> hashMap){
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().saveShop(hashMap)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        // A rejected Response shows its info text. Only a successful one calls
                        // onShopCreated, so the screen moves on only after the server has accepted
                        // the shop.
                        if (!response.isSuccess()){
                            view.showMessage(response.getInfo());
                        }else{
                            view.onShopCreated();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors only clear loading. The user gets no message,
                        // and onShopCreated is not called.
                        view.hideLoading();
                    }
                })
        );
    }

    /**
     * Takes no arguments. The address data from getShopAddressInfo is passed to showAddress after
     * loading clears.
     */
    public void loadAddress(){
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().getShopAddressInfo()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<AdministrativeAddress>() {
                    @Override
                    public void call(AdministrativeAddress administrativeAddress) {
                        view.hideLoading();
                        view.showAddress(administrativeAddress);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only server messages are shown. Any other failure ends silently once
                        // loading is hidden.
                        if (throwable instanceof ApiException){
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                })
        );
    }
}

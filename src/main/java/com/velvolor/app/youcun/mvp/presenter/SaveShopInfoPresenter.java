/*
 * Edits shop settings: uploading one shop image and saving changed shop fields. The image upload
 * builds a single multipart part and unwraps its UpLoadFileResp payload with
 * handleResultTransformer. The save call reads the raw Response's success flag instead. Both
 * requests show loading, run through ioToMainTransformer, stop on the activity's DESTROY event,
 * and hide loading in every callback.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;
import android.widget.TextView;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.ShopInfoView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.sp.SettingUtil;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class SaveShopInfoPresenter extends BasePresenter<ShopInfoView>{

    public SaveShopInfoPresenter(Context context, ShopInfoView view) {
        super(context);
        this.attachView(view);
    }

    public void uploadShopImage(File file){
        view.showLoading();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        addSubscription(
                RetrofitHelper.getApi().uploadSourcePic(body)
                        .compose(RxUtil.<Response<UpLoadFileResp>>ioToMainTransformer())
                        .compose(this.<UpLoadFileResp>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxUtil.<UpLoadFileResp>handleResultTransformer())
                        .subscribe(new Action1<UpLoadFileResp>() {
                            @Override
                            public void call(UpLoadFileResp upLoadFileResp) {
                                view.hideLoading();
                                // The unwrapped upload response goes to showShopImage.
                                view.showShopImage(upLoadFileResp);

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

    /**
     * key, value and text are not sent; they are final so the callback can hand them back to
     * showShopField once the save succeeds, letting the view update that one field.
     */
    public void saveShopInfo(HashMap<String, String> map, final String key, final String value, final TextView text){
        view.showLoading();

        // The caller's map is changed in place: id is set to the value of SettingUtil.getShopId()
        // as text, replacing any id already in it, so the save targets that shop.
        map.put("id", "" + SettingUtil.getShopId());
        addSubscription(
                RetrofitHelper.getApi().saveShop(map)
                        .compose(RxUtil.<Response>ioToMainTransformer())
                        .compose(this.<Response>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                view.hideLoading();
                                // A non-success Response shows its info; only on success is the
                                // new value applied to the view.
                                if(!response.isSuccess()){
                                    view.showMessage(response.getInfo());
                                }else{
                                    view.showShopField(key, value, text);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Thrown errors only hide loading; no message is shown.
                                view.hideLoading();
                            }
                        })
        );
    }
}

/*
 * Backs the comment-reply screen: uploading images and saving a reply with its text and images.
 * Both requests show loading, run through the io-to-main pipeline bound to the activity's DESTROY
 * event, and unwrap the payload with handleResultTransformer. On success the view gets a plain
 * String or a list of UpLoadFileResp. ApiException messages are shown through showMessage; other
 * errors only hide loading.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.ReplyCommentsView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import rx.functions.Action1;

public class RelpyCommentsPresenter extends BasePresenter<ReplyCommentsView>{

    public RelpyCommentsPresenter(Context context, ReplyCommentsView view) {
        super(context);
        this.attachView(view);
    }

    /**
     * id, contents and images go to saveCommentReply unchanged; images is passed as one String,
     * not as a list.
     */
    public void replyComment(int id, String contents, String images){
        view.showLoading();
        addSubscription(
                RetrofitHelper.getApi().saveCommentReply(id, contents, images)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(this.<String>getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxUtil.<String>handleResultTransformer())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                view.hideLoading();
                                // The unwrapped String payload is passed to onReplied as is.
                                view.onReplied(s);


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

    public void uploadCommentImages(List<File> files){
        view.showLoading();
        // Each File is turned into a multipart part by RetrofitHelper.toMultipartParts before the
        // request is built, so all files go up in a single call.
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
                                // The view gets the whole list of upload responses in one call.
                                view.showUploadedFiles(upLoadFileResp);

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

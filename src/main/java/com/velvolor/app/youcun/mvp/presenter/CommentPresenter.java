/*
 * Loads one page of order comments, filtered by a type string, into a CommentView. The constructor
 * attaches the view. loadComments shows loading and requests getOrderCommentList. It hands the
 * list unwrapped by handleResultTransformer to the view, then hides the loading state.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.CommentListBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.CommentView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.MyLog;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

public class CommentPresenter extends BasePresenter<CommentView> {

    public CommentPresenter(Context context, CommentView view) {
        super(context);
        attachView(view);
    }

    /**
     * The page size is fixed at 20, and pageNum and type are passed through unchanged, so the
     * caller keeps track of which page it is on and whether more exist.
     */
    public void loadComments(int pageNum,String type) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi()
                .getOrderCommentList(20,pageNum,type)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<List<CommentListBean>>() {
                    @Override
                    public void call(List<CommentListBean> commentListBeans) {
                        // The comments are shown before hideLoading, so the view has its data by
                        // the time the loading state clears.
                        view.showComments(commentListBeans);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Every error ends in showMessage, which clears the view's loading state;
                        // non-API errors get a generic text and are not logged.
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                            // Only server-side errors reach the log, and the logged text is the
                            // same message the user just saw.
                            MyLog.log("=========Throwable============LoginMode=====" + ((ApiException) throwable).msg);
                        } else {
                            // The fallback is the generic server-request-failure text that the
                            // other presenters also use.
                            view.showMessage("请求服务器异常");
                        }
                    }
                })
        );
    }

}

/*
 * Fetches one product group's details by id and saves edits to its name and sort under its id,
 * reporting to the attached GroupingInfoView. Both requests show the loading indicator first, hide
 * it in either callback, and stop delivering once the activity lifecycle emits DESTROY. The fetch
 * unwraps its reply into a single GroupListBean through handleResultTransformer, while the update
 * receives the raw Response.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.GroupListBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.GroupingInfoView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import rx.functions.Action1;

/**
 * 详情
 */
public class GroupingInfoPresenter extends BasePresenter<GroupingInfoView> {
    public GroupingInfoPresenter(Context context, GroupingInfoView view) {
        super(context);
        attachView(view);
    }
    public void getGroupInfo(int gid) {
        view.showLoading();
        // The same GroupListBean type that the group list uses stands for a single group here, and
        // it is emitted once the reply is unwrapped.
        addSubscription(RetrofitHelper.getApi().getProductGroupInfo(gid)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<GroupListBean>() {
                    @Override
                    public void call(GroupListBean groupListBean) {
                        view.hideLoading();
                        view.showGroupInfo(groupListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if(throwable instanceof ApiException){
                            view.showError(((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    /**
     * Arguments go out in the order groupName, sort, groupId. Swapping the two ints would still
     * compile.
     */
    public void updateGroup(String groupName, int sort, int groupId) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().saveProductGroupWithId(groupName, sort, groupId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        // onGroupUpdated receives the info text of every response, without any
                        // check on whether the server reported success.
                        view.onGroupUpdated(response.getInfo());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only ApiException messages are shown; for both the fetch and the update,
                        // any other failure just hides the indicator.
                        if(throwable instanceof ApiException){
                            view.showError(((ApiException) throwable).msg);
                        }
                    }
                }));
    }
}

/*
 * Pages through the product group list, adds a group and deletes a group by id, each time driving
 * the attached GroupIngView around a single request. The loading indicator is shown before each
 * call and hidden in both callbacks, and bindUntilEvent(ActivityEvent.DESTROY) ends delivery once
 * the activity is destroyed. Each request reports through its own pair of view callbacks, so the
 * view learns which request ended from the callback that fires. Only the list load unwraps its
 * reply into beans; add and delete receive the raw Response.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.GroupListBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.GroupIngView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

public class GroupIngPresenter extends BasePresenter<GroupIngView> {
    public GroupIngPresenter(Context context, GroupIngView view) {
        super(context);
        attachView(view);
    }
    /**
     * 分组列表
     */
    public void loadGroups(int page) {
        // The page size is fixed at 20, and page is passed through unchanged.
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getGroupList(20, page)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<List<GroupListBean>>() {
                    @Override
                    public void call(List<GroupListBean> list) {
                        view.hideLoading();
                        // Hands the page over as it was received, after the indicator is hidden;
                        // appending it to earlier pages or replacing them is left to the view.
                        view.showOngoingGroups(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // showSuccess ends the load; failures other than ApiException, such as
                        // network errors, show a generic message.
                        if(throwable instanceof ApiException){
                            view.showSuccess(((ApiException) throwable).msg);
                        } else {
                            view.showSuccess("请求服务器异常");
                        }
                    }
                }));
    }

    /**
     * The new group's name and sort are sent as given.
     */
    public void addGroup(String groupName, int sort) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().saveProductGroup(groupName, sort)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        // The server's info text goes to showError on every response, success or
                        // failure alike, because the raw Response is not checked here.
                        view.showError(response.getInfo());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if(throwable instanceof ApiException){
                            // Only an ApiException is shown, as a warning; any other error just
                            // hides the indicator.
                            view.showWarning(((ApiException) throwable).msg);
                        }
                    }
                }));
    }

    public void deleteGroup(int gid) {
        view.showLoading();
        // gid is sent as the group to delete. The raw Response's info is shown through showNotice
        // whatever its success state, and an ApiException's message is shown through showInfo.
        addSubscription(RetrofitHelper.getApi().deleteProductGroup(gid)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        view.showNotice(response.getInfo());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if(throwable instanceof ApiException){
                            view.showInfo(((ApiException) throwable).msg);
                        }
                    }
                }));
    }
}

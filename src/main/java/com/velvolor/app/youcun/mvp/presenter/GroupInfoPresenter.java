/*
 * Loads a product's group assignments, saves a new assignment as a JSON string of group ids, and
 * creates groups, reporting each outcome to the attached GroupInfoView. Every request shows the
 * loading indicator first and hides it in both the success and the error callback. Each request
 * stops delivering results once the activity lifecycle emits DESTROY. Only the load unwraps its
 * reply with handleResultTransformer; the two writes receive the raw Response and pass its info
 * text to the view.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.GroupInfoBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.GroupInfoView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

public class GroupInfoPresenter extends BasePresenter<GroupInfoView> {
    public GroupInfoPresenter(Context context, GroupInfoView view) {
        super(context);
        this.attachView(view);
    }

    public void getGroupInfo(int id) {
        view.showLoading();
        // After handleResultTransformer the subscriber takes the List of GroupInfoBean itself, not
        // a Response wrapper. Only an ApiException failure reaches showError; any other error just
        // hides the indicator.
        addSubscription(RetrofitHelper.getApi().getProductModifyGroupInfo(id)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<List<GroupInfoBean>>() {
            @Override
            public void call(List<GroupInfoBean> list) {
                view.hideLoading();
                view.showGroups(list);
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

    public void saveGroups(int productId, String groupIdsJson) {
        view.showLoading();
        // There is no result transformer here, so the view's onGroupsSaved gets the info text of
        // every response, whether the server reports success or not.
        addSubscription(RetrofitHelper.getApi().saveProductModifyGroupInfo(productId, groupIdsJson)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                view.hideLoading();
                view.onGroupsSaved(response.getInfo());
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

    public void addGroup(String groupName, int sort) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().saveProductGroup(groupName, sort)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                view.hideLoading();
                view.onGroupAdded(response.getInfo());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideLoading();
                if(throwable instanceof ApiException){
                    // Add failures go to showAddGroupError rather than showError, so the view can
                    // tell them apart from load and save failures.
                    view.showAddGroupError(((ApiException) throwable).msg);
                }
            }
        }));
    }
}

/*
 * Loads the list of logistics companies into the attached LogisticsCompanyListView with one
 * request. The reply is unwrapped into CompanyListBean items, and delivery stops once the activity
 * lifecycle emits DESTROY.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.CompanyListBean;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.LogisticsCompanyListView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * 物流公司列表
 */
public class LogisticsCompanyListPresenter extends BasePresenter<LogisticsCompanyListView> {

    public LogisticsCompanyListPresenter(Context context, LogisticsCompanyListView view) {
        super(context);
        this.attachView(view);
    }

    /**
     * 加载物流公司
     */
    public void loadCompanies() {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getLogisticsCompanyList()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<List<CompanyListBean>>() {
                    @Override
                    public void call(List<CompanyListBean> companyListBean) {
                        // The companies are shown before the indicator is hidden, the reverse of
                        // the order on the error path.
                        view.showCompanies(companyListBean);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only an ApiException shows its message; any other failure just hides the
                        // indicator.
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                }));
    }
}

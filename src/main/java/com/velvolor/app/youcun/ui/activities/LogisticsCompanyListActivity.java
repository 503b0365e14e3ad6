/*
 * Shows a list of logistics companies and hands the tapped one back to the activity that started
 * this screen. onCreate binds the views, makes the title bar's back action finish the screen, and
 * asks the presenter to load companies. The presenter answers through showCompanies, which appends
 * to companyList and creates or refreshes the adapter. Tapping a row puts name and
 * logisticsCompanyCode into the result with RESULT_OK and closes the screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.CompanyListBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.LogisticsCompanyListPresenter;
import com.velvolor.app.youcun.mvp.view.LogisticsCompanyListView;
import com.velvolor.app.youcun.ui.adapter.CompanyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流公司列表
 */
public class LogisticsCompanyListActivity extends MvpActivity implements LogisticsCompanyListView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.listview)
    ListView listview;
    private CompanyListAdapter adapter;
    /**
     * Passed to the adapter when it is first created; later loads append to this same list instead
     * of replacing it.
     */
    private List<CompanyListBean> companyList = new ArrayList<CompanyListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_list_activity);
        // Binding has to come before initTitleBar, which uses commonTitleBar. The unbinder is kept
        // in the inherited field.
        unbinder= ButterKnife.bind(this);
        initTitleBar();
        ((LogisticsCompanyListPresenter) presenter).loadCompanies();
    }

    private void initTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
            }
        });
    }

    private void initListView() {
        // The first call creates and attaches the adapter. Later calls only refresh it, so
        // repeated loads reuse one adapter.
        if (adapter == null) {
            adapter = new CompanyListAdapter(this, companyList);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        adapter.setListener(new CompanyListAdapter.LayoutOnClick() {
            @Override
            public void onCompanyClick(String name, String logisticsCompanyCode) {
                Intent intent = new Intent();
                intent.putExtra("name",name);
                intent.putExtra("logisticsCompanyCode",logisticsCompanyCode);
                // The caller gets the name and logisticsCompanyCode extras with RESULT_OK. Leaving
                // through the title bar's back action finishes without setting any result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Any override must still return a LogisticsCompanyListPresenter, because onCreate casts
     * presenter to that type.
     */
    protected LogisticsCompanyListPresenter buildPresenter() {
        return new LogisticsCompanyListPresenter(this,this);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showCompanies(List<CompanyListBean> companyList) {
        // A null or empty result leaves the list alone and never calls initListView. After an
        // empty first load there is no adapter, so no row click listener is set.
        if (companyList != null && !companyList.isEmpty()) {
            this.companyList.addAll(companyList);
            initListView();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }
}

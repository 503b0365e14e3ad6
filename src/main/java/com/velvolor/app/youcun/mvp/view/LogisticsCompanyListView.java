/*
 * Extends BaseView with one callback that receives the list of logistics companies.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.CompanyListBean;

import java.util.List;

public interface LogisticsCompanyListView extends BaseView {
    void showCompanies(List<CompanyListBean> list);
}

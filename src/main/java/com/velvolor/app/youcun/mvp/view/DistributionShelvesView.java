/*
 * Extends BaseView with its own error callback and three result callbacks, one each for the
 * distribution, sharing and shelves beans.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.DistributionBean;
import com.velvolor.app.youcun.been.DistributionSharingBean;
import com.velvolor.app.youcun.been.DistributionShelvesBean;

public interface DistributionShelvesView extends BaseView {
    void showError(String msg);
    void showDistribution(DistributionBean bean);
    void showSharing(DistributionSharingBean bean);
    void showShelves(DistributionShelvesBean bean);
}

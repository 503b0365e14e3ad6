package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.OrderWholeBean;

import java.util.List;

/**
 * Search results carry the searchFlag. Empty, network, timeout and warning outcomes each have
 * their own callback.
 */
public interface SearchResultsView extends BaseView {

    void showSearchResults(int searchFlag, List<OrderWholeBean> orderWholeBeanList);

    void showSearchError(String message);

    void showSearchEmpty(String message);

    void showSearchNetError(String message);

    void showSearchTimeout(String message);

    void showSearchWarning(String message);

}

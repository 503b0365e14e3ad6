package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.OrderWholeBean;

import java.util.List;

/**
 * Search results carry the searchFlag. A sent reminder, a saved remark and their failures each
 * have their own callback.
 */
public interface SearchResultsView extends BaseView {

    void showSearchResults(int searchFlag, List<OrderWholeBean> orderWholeBeanList);

    void showSearchError(String message);

    void onRemarkSaved(String message);

    void showRemarkError(String message);

    void onRemindSent(String message);

    void showSearchWarning(String message);

}

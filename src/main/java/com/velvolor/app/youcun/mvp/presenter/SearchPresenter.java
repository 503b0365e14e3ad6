/*
 * Holds the search screen's context and view; it starts no requests and only attaches the
 * SearchView in its constructor.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.SearchView;

public class SearchPresenter extends BasePresenter<SearchView> {
    public SearchPresenter(Context context, SearchView view) {

        super(context);
        attachView(view);
    }
}

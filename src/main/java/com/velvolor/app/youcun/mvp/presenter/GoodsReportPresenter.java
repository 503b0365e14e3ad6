/*
 * Pairs a GoodsReportView with a presenter that only attaches the view and starts no requests of
 * its own.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.view.GoodsReportView;

public class GoodsReportPresenter extends BasePresenter<GoodsReportView> {

    public GoodsReportPresenter(Context context, GoodsReportView view) {
        super(context);
        this.attachView(view);
    }

}

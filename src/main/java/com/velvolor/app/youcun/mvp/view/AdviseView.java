/*
 * Extends BaseView with callbacks for a list of uploaded image responses and for an error message.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.UpLoadFileResp;

import java.util.List;

public interface AdviseView extends BaseView {
    void showUploadedImages(List<UpLoadFileResp> list);
    void showAdviseError(String msg);
}

package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.UpLoadFileResp;

import java.util.List;

/**
 * Rights info screen: receives the uploaded file list, or an error message.
 */
public interface RightsInfoView extends BaseView {

    void showInfoFiles(List<UpLoadFileResp> uploadFiles);

    void showInfoError(String message);

}

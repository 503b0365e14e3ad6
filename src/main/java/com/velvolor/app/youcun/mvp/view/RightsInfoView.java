package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.UpLoadFileResp;

import java.util.List;

/**
 * Rights info screen: receives the uploaded file list, and the server's message on a save.
 */
public interface RightsInfoView extends BaseView {

    void showInfoFiles(List<UpLoadFileResp> uploadFiles);

    void onRightsInfoSaved(String message);

}

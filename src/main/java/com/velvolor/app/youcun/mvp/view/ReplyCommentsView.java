package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.UpLoadFileResp;

import java.util.List;

/**
 * Reply screen: uploaded files arrive as a list, and a sent reply as the server's answer.
 */
public interface ReplyCommentsView extends BaseView {

    void showUploadedFiles(List<UpLoadFileResp> uploadFileBeens);

    void onReplied(String message);

}

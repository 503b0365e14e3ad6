/*
 * Extends BaseView with a callback that receives the server reply to an image upload.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.UpLoadFileResp;

public interface EditPictureView  extends BaseView{
    public void showUploadResult(UpLoadFileResp resp);
}

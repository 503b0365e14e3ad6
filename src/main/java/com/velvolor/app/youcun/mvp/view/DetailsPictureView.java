/*
 * Extends BaseView with one callback that receives the detail pictures as upload responses.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.UpLoadFileResp;

import java.util.List;

public interface DetailsPictureView extends BaseView{
    void showDetailPictures(List<UpLoadFileResp> list);
}

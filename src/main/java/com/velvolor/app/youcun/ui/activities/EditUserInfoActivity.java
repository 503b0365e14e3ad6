/*
 * Profile screen that shows the stored name, phone and avatar and drives the avatar change flow.
 * onCreate binds the views, shows the cached values from SettingUtil and, on a fresh start, asks
 * EditUserInfoPresenter to load the user info. The presenter answers through the EditUserInfoView
 * callbacks such as showUserInfo, showUploadedAvatar and showError. onActivityResult chains the
 * avatar steps by request code: request 2 crops a picked image, request 1 compresses the file at
 * cropFilePath and crops it again, and request 6709 copies the crop output to a temp file and
 * uploads it. cropFilePath is the state that carries the crop output path between these steps.
 */
package com.velvolor.app.youcun.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.been.UserInfo;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.manager.DataCashManager;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.manager.UserInfoManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EditUserInfoPresenter;
import com.velvolor.app.youcun.mvp.view.EditUserInfoView;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.FileUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import java.io.File;
import java.util.ArrayList;

import song.image.crop.Crop;

/**
 * 功能:编辑用户信息
 */
public class EditUserInfoActivity extends MvpActivity implements View.OnClickListener
        , EditUserInfoView {


    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;

    @BindView(R.id.user_head_image)
    ImageView headImage;
    @BindView(R.id.user_head_layout)
    LinearLayout imageLayout;
    @BindView(R.id.edit_user_name_layout)
    LinearLayout userNameLayout;
    @BindView(R.id.edit_user_name_value)
    TextView userNameValue;
    @BindView(R.id.acount)
    TextView acount;

    /**
     * The crop output path. It is set in the request-2 branch and read by the request-1 branch and
     * by startCrop. It is not kept across activity recreation, so it is null until request 2 has
     * run in this instance.
     */
    private String cropFilePath;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * deleteFiles on AppConfig.IMAGE_DIR runs whether or not a response arrived. Only a non-null
     * response passes its URL on.
     */
    @Override
    public void showUploadedAvatar(UpLoadFileResp upLoadFileResp) {
        if(upLoadFileResp!=null){
            saveHeadUrl(upLoadFileResp.getSubmitUrl());
        }
        DataCashManager.deleteFiles(AppConfig.IMAGE_DIR, false);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Stores the new info under the current session id, then redraws. The no-argument
        // showUserInfo reads SettingUtil, not userInfo, so the views show only what ends up stored
        // there.
        UserInfoManager.saveUserInfo(userInfo, SettingUtil.getUserSessionId());
        MyLog.log("======getSessionID======="+userInfo.getLoginName());
        showUserInfo();
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, a protected factory that a subclass can override.
        return newPresenter();
    }

    protected EditUserInfoPresenter newPresenter() {
        return new EditUserInfoPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_userinfo_layout);
        ButterKnife.bind(this);
        setupListeners();
        // The cached values appear at once. The presenter load that follows is skipped when the
        // activity is recreated from saved state, and it later redraws through
        // showUserInfo(UserInfo).
        showUserInfo();
        //加载用户信息
        if (null == savedInstanceState) {
            ((EditUserInfoPresenter) presenter).loadUserInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /*===============================Listeners=========================================*/
    private void setupListeners() {
        // Back closes the screen, and the right action does nothing.
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
        headImage.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled step ends the flow with no change.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Shows the returned "content" extra as the user name. Nothing is stored at this
                // point.
                case 111:
                    if (data.getExtras() != null) {
                        String content = data
                                .getExtras().getString("content");
                        MyLog.log("callback====" + content);
                        userNameValue.setText(content);
                    }
                    break;
                case 1:
                    // Compresses the image at cropFilePath into the cache, then crops it. A
                    // NullPointerException is logged and reported with a toast.
                    try {
                        File compressedImage = FileUtils
                                .createFileWithParents(cropFilePath);
                        String path = FileUtils.compressImageToCache(compressedImage.getAbsolutePath());
                        startCrop(Uri.fromFile(new File(path)));
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                        showToast("图片处理失败");
                    }
                    break;
                case 2:
                    // Only the first path in select_result is used, and only if that file exists.
                    // The crop writes to avatar_crop.jpg in the cache directory, and that path is
                    // kept in cropFilePath for later steps.
                    ArrayList<String> pathes = data.getStringArrayListExtra("select_result");
                    File file = new File(pathes.get(0));
                    if (file.exists()) {
                        MyLog.log("====pic paht====>:" + pathes.get(0));
                        cropFilePath = new File(getCacheDir(), "avatar_crop.jpg").getAbsolutePath();

                        File mCropPicFile = FileUtils
                                .createFileWithParents(cropFilePath);
                        new Crop(Uri.fromFile(new File(pathes.get(0)))).output(
                                Uri.fromFile(mCropPicFile)).withWidth(400)
                                .start(this, 1f);

                    }
                    break;
                // Reads the output Uri from the MediaStore.EXTRA_OUTPUT extra. A null Uri, an
                // empty copy path or a missing copied file ends with a toast and no upload.
                case 6709:
                    MyLog.log("====crop ok========");
                    Bundle extras = data.getExtras();
                    Uri uri = null;
                    if (extras != null) {
                        uri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
                    }
                    String filePath = FileUtils.copyUriToTempFile(EditUserInfoActivity.this, uri);
                    if (TextUtils.isEmpty(filePath)) {
                        showToast("裁剪图片失败");
                        // return here has the same effect as break, because nothing runs after the
                        // switch.
                        return;
                    }
                    // Reuses the file variable declared in the request-2 case, since all cases of
                    // one switch share a single scope.
                    file = new File(filePath);
                    if (!file.exists()) {
                        showToast("裁剪图片失败");
                        return;
                    }
                    uploadAvatar(filePath);
                    break;
            }
        }
    }

    /**
     * Copies the source image to an intermediate temp file, then crops that copy into the file at
     * cropFilePath, which createFileWithParents prepares first. The crop uses width 400 and passes
     * 1f to start, the same settings as the request-2 branch.
     */
    private void startCrop(Uri source) {
        File mCropPicFile = FileUtils
                .createFileWithParents(cropFilePath);
        String intermediatePath = FileUtils.copyUriToTempFile(this, source);
        File file = new File(intermediatePath);
        Uri uri = Uri.fromFile(file);
        new Crop(uri).output(Uri.fromFile(mCropPicFile)).withWidth(400)
                .start(this, 1f);
    }

    /**
     * Hands the cropped file to the presenter for upload.
     */
    private void uploadAvatar(String filePath) {
        File file = new File(filePath);
        ((EditUserInfoPresenter) presenter).uploadAvatar(file);
    }

    /**
     * Called from showUploadedAvatar with the submit URL from the upload response, and hands that
     * URL to the presenter.
     */
    private void saveHeadUrl(String url) {
        ((EditUserInfoPresenter) presenter).showLoading(url);

    }

    /**
     * 显示个人信息
     */
    private void showUserInfo() {
        // All three values come from SettingUtil, so the screen shows whatever was last stored
        // there. The portrait value goes through AppUtil.getImageUrl before it is loaded.
        userNameValue.setText(SettingUtil.getUserName());
        acount.setText(SettingUtil.getPhone());
        ImageLoaderManager.loadCircleImage(getApplicationContext(), AppUtil.getImageUrl(SettingUtil.getPortrait())
                , R.drawable.qf_head_1, headImage);
    }

    @Override
    protected void onDestroy() {
        // Clears any pending Glide load into headImage. The loads use the application context, so
        // they would not be cancelled by this activity's lifecycle on their own.
        Glide.clear(headImage);
        super.onDestroy();
    }
}

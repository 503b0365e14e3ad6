/*
 * Screen for choosing, uploading and returning a single picture. onCreate restores the pending
 * camera path, reads any starting picture from the "editorBeans" extra, binds the views and draws
 * the current state. Tapping the empty frame opens a popup whose choice sets a fresh photoPath,
 * asks for permissions and launches the camera (request 201) or the one-image gallery picker
 * (211). onActivityResult compresses the chosen file and passes it to the presenter. The
 * presenter's success callback stores the reply and redraws the frame. Both back paths put the
 * current picture in the result under "firstPicInfo" before finishing.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.helper.AspectRatioImageView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EditPicturePresenter;
import com.velvolor.app.youcun.mvp.view.EditPictureView;
import com.velvolor.app.youcun.ui.widget.ChoseHeadPop;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.FileUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.tbruyelle.rxpermissions.RxPermissions;

import com.zhy.base.fileprovider.FileProvider7;
import java.io.File;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import rx.functions.Action1;

public class EditPictureActivity extends MvpActivity implements EditPictureView{

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.fristPicture)
    AspectRatioImageView firstFigure;
    @BindView(R.id.del_1)
    ImageView delImage1;
    @BindView(R.id.fristPicture_layout)
    FrameLayout fristPictureLayout;
    /**
     * Target file for the camera shot; it is saved in onSaveInstanceState so the result can still
     * be found if the activity is recreated while the camera is open.
     */
    private String photoPath;
    RxPermissions permissions;
    /**
     * The current picture; null means none, and refreshFirstPicture draws and wires the frame from
     * it.
     */
    private UpLoadFileResp firstPicture;
    /**
     * Hides the camera and text in the picker and caps the selection at maxCount; requestCode
     * tells onActivityResult which branch handles the reply.
     */
    private void startImageSelector(int maxCount, int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("show_text", false);
        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, requestCode);
    }
    private void startCamera(int requestCode){
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // photoPath must already be set, which showChoosePopup does, because the camera writes to
        // this file through the FileProvider7 URI.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, FileUtils.createFileWithParents(photoPath)));
        startActivityForResult(cameraIntent, requestCode);

    }
    private void uploadPicture(String path){
        ((EditPicturePresenter) presenter).uploadFile(new File(path));
    }
    // type 1 takes a photo with the camera, anything else picks one from the gallery
    private void checkPermissionsAndPick(final int type ) {
        // Camera and storage permission are both requested even for the gallery; if either is
        // refused, nothing is launched and no message is shown.
        permissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    try {
                       if (type == 1){
                           startCamera(201);
                       }else{
                           startImageSelector(1,211);
                       }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("无法打开相机或相册");
                    }
                }
            }
        });
    }
    private void initTitleBar(){
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                // The result is set before finish so the caller receives it.
                saveResult();
                EditPictureActivity.this.finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
    }
    private void showChoosePopup(){
        MyLog.log("myy", "==============popView=========");
        new ChoseHeadPop(EditPictureActivity.this, EditPictureActivity.this.findViewById(android.R.id.content), new ChoseHeadPop.PopItemSelector() {
            @Override
            public void onItemSelected(int type) {
                // A new name based on the current millisecond is made for each choice, so a second
                // shot does not reuse the first file.
                photoPath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + "_avatar.jpg";
                checkPermissionsAndPick(type);
            }
        }).show();
    }
    /**
     * Switches the frame between two states and replaces its click listener each time, so a tap
     * always matches the current state. With a picture it loads the display URL, shows the delete
     * icon, and a tap clears the picture. Without one it shows the photo placeholder, and a tap
     * opens the chooser.
     */
    private void refreshFirstPicture() {
        if (firstPicture != null) {
            ImageLoaderManager.loadImage(this, AppUtil.getImageUrl(firstPicture.getDisplayUrl()), R.drawable.qf_list_loading, firstFigure);
            delImage1.setVisibility(View.VISIBLE);
            fristPictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the picture, then calls refresh again, which rebinds the frame's tap
                    // to the chooser for the next click.
                    ImageLoaderManager.loadImage(EditPictureActivity.this, "", R.drawable.yc_ico_photo, firstFigure);
                    delImage1.setVisibility(View.GONE);
                    firstPicture = null;
                    refreshFirstPicture();
                }
            });
        } else {
            ImageLoaderManager.loadImage(this, "", R.drawable.yc_ico_photo, firstFigure);
            delImage1.setVisibility(View.GONE);
            fristPictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChoosePopup();
                    // The popup returns at once, so this only reapplies the empty state; a new
                    // picture arrives later through showUploadResult.
                    refreshFirstPicture();
                }
            });
        }
    }
    private void saveResult(){
        Intent intent = new Intent();
        // With no picture the extra is put as null.
        intent.putExtra("firstPicInfo",(android.os.Parcelable) firstPicture);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void showUploadResult(UpLoadFileResp firstPicture) {
        this.firstPicture = firstPicture;
        refreshFirstPicture();
    }

    @Override
    public void showError(String errMsg) {
        showMessage(errMsg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * Kept separate from createPresenter so a subclass can supply a different presenter.
     */
    protected EditPicturePresenter newPresenter(){
        return new EditPicturePresenter(this,this);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current picture as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                    try {
                        // Reopens the file the camera wrote at photoPath; a compressed copy is
                        // uploaded, not the original.
                        File file = FileUtils.createFileWithParents(photoPath);
                        if (file != null) {
                            uploadPicture(FileUtils.compressImageToCache(file.getAbsolutePath()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 211:
                    // Run 200 ms later on a main-thread Handler; only the first selected path is
                    // used, matching the picker's limit of one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            List<String> pics = data.getStringArrayListExtra("select_result");
                            String path =    FileUtils.compressImageToCache(pics.get(0));
                            uploadPicture(path);
                        }
                    }, 200);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target saved before recreation, so a pending 201 result still finds
        // its file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        permissions = new RxPermissions(this);
        permissions.setLogging(false);
        setContentView(R.layout.edit_picture_activity);
        // Binding must follow setContentView so the views exist; the unbinder is kept on the
        // activity.
        this.unbinder = ButterKnife.bind(this);
        // When this extra is absent, firstPicture is null and the screen starts in the empty
        // state.
        firstPicture = (UpLoadFileResp) getIntent().getSerializableExtra("editorBeans");
        initTitleBar();
        refreshFirstPicture();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back behaves like the title bar's back: save the result, finish, and return
        // true so default handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }
}

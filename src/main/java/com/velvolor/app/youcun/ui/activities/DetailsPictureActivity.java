/*
 * Lets the user build a list of up to 20 pictures, shown in a five-column grid that ends with an
 * add placeholder, and returns the list to the caller on leaving. Tapping the placeholder opens a
 * chooser. Once camera and storage permission are granted, it starts either the camera or a
 * multi-image selector. onActivityResult compresses the returned images and passes them to the
 * presenter for upload, and the presenter's showDetailPictures appends the uploaded entries. Each
 * list change strips placeholders and then calls refreshPictureList, which adds one placeholder
 * back while the list is under the limit.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.DetailsPicturePresenter;
import com.velvolor.app.youcun.mvp.view.DetailsPictureView;
import com.velvolor.app.youcun.ui.adapter.ReplyCommentsRclerAdapter;
import com.velvolor.app.youcun.ui.widget.ChoseHeadPop;
import com.velvolor.app.youcun.ui.widget.RecyclerViewDragOrDeleteTool;
import com.velvolor.app.youcun.ui.widget.SpaceItemDecoration;
import com.velvolor.app.youcun.utils.FileUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.widget.MyStaggeredGridLayoutManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import com.zhy.base.fileprovider.FileProvider7;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import rx.functions.Action1;

/**
 * desc:  详情图片
 */
public class DetailsPictureActivity extends MvpActivity implements DetailsPictureView {

    // request codes: camera capture / multi image selection
    private static final int DETAIL_DRAWING_ONE = 203;
    private static final int DETAIL_DRAWING_TWO = 213;

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    /**
     * The first refresh hands this same list object to the adapter and the drag-or-delete tool, so
     * later changes must be made in place; entries with an empty submit URL are add placeholders,
     * not pictures.
     */
    private ArrayList<UpLoadFileResp> pictures;
    private ReplyCommentsRclerAdapter adapter;
    /**
     * Upper bound on list entries: refreshPictureList adds no placeholder once the list holds this
     * many, and the selector limit is derived from it.
     */
    private int maxPictureCount = 20;
    private RecyclerViewDragOrDeleteTool dragOrDeleteTool = new RecyclerViewDragOrDeleteTool();
    RxPermissions rxPermissions;
    private ChoseHeadPop choseHeadPop;
    /**
     * Target file for the camera shot, given a new timestamped name in IMAGE_DIR each time a
     * chooser option is picked, and kept across recreation through the saved instance state.
     */
    private String capturePath;

    /**
     * @param isSelectPhoto 需要拍照还是选择照片
     */
    private void requestPermissionAndPick(final int isSelectPhoto) {
        // RxPermissions emits one combined result for both permissions, and the pick starts only
        // when that result is true.
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean granted) {
                        if (granted) {
                            try {
                                // Type 1 opens the camera; any other type opens the multi-image
                                // selector. If permission is denied nothing happens, and
                                // exceptions are printed and shown.
                                if (isSelectPhoto == 1) {
                                    startCamera(DETAIL_DRAWING_ONE);
                                } else {
                                    // The list still holds its trailing placeholder here, so the
                                    // +1 yields the free slots: with 3 pictures plus the
                                    // placeholder, 20 - 4 + 1 = 17 = 20 - 3.
                                    startImageSelector(maxPictureCount - (pictures.size() ) + 1  ,DETAIL_DRAWING_TWO);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                showToast("无法打开相机或相册");
                            }
                        }
                    }
                });
    }

    /**
     * 多选
     */
    private void startImageSelector(int maxCount, int requestCode) {
        // Opens the selector without its camera entry, capped at maxCount; the chosen paths come
        // back in onActivityResult under requestCode as the select_result list.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("show_text", false);
        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照
     */
    private void startCamera(int requestCode) {
        // The camera writes the photo to capturePath through a content URI from FileProvider7, and
        // onActivityResult rebuilds the file from that same path, so capturePath must not change
        // in between.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, FileUtils.createFileWithParents(capturePath)));
        startActivityForResult(captureIntent, requestCode);
    }


    private void initViews() {
        // Leaving through the title bar's back button sets the result the same way as the hardware
        // back key in onKeyDown.
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override public void onBackClicked() {
                setPictureResult();
                finish();
            }

            @Override public void onRightActionClicked() {

            }

        });
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 0, 20, 0));
    }

    /**
     * 刷新图片列表 并添加占位
     */
    private void refreshPictureList() {
        // Appends a placeholder without checking for an existing one, so callers strip
        // placeholders first; a null list, as when no editorBeans were passed, becomes a list
        // holding only the placeholder.
        if (pictures != null) {
            if (pictures.size() < maxPictureCount) {
                UpLoadFileResp addIndicator = new UpLoadFileResp();
                pictures.add(addIndicator);
            }
        } else {
            pictures = new ArrayList<>();
            UpLoadFileResp addIndicator = new UpLoadFileResp();
            pictures.add(addIndicator);
        }
        // The adapter and drag tool are built once around the list; later calls only notify the
        // adapter that the data changed.
        if (adapter == null) {
            adapter = new ReplyCommentsRclerAdapter(this, pictures, false);
            recyclerView.setAdapter(adapter);
            dragOrDeleteTool.setupDragAndDelete(this, recyclerView, pictures, adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The option callbacks are registered again on every refresh and read pictures and
        // capturePath when they run, not when registered.
        dragOrDeleteTool.setOptionImage(new RecyclerViewDragOrDeleteTool.OptionImage() {
            @Override public void onAddImage() {
                choseHeadPop = new ChoseHeadPop(DetailsPictureActivity.this, findViewById(android.R.id.content), new ChoseHeadPop.PopItemSelector() {
                    @Override public void onItemSelected(int type) {
                        // A new file name is chosen before either option so each camera shot gets
                        // its own file; the selector path does not use it.
                        capturePath = AppConfig.IMAGE_DIR+System.currentTimeMillis() + "_avatar.jpg";
                        requestPermissionAndPick(type);
                    }
                });
                choseHeadPop.show();
            }

          @Override public void onImageClick(String path) {
                // Searches from the end and removes only the last entry whose submit URL equals
                // the tapped path, then rebuilds the placeholder through removePlaceholders.
                for (int i = pictures.size() - 1; i >= 0; i--) {
                    UpLoadFileResp commentsBean = pictures.get(i);
                    if (path.equals(commentsBean.getSubmitUrl())) {
                        pictures.remove(i);
                        break;
                    }
                }
                removePlaceholders();
            }
        });

    }

    private void  removePlaceholders(){
        // Walks backwards so removing an entry does not shift the indexes still to be visited.
        for (int i = pictures.size() - 1; i >= 0; i--) {
            UpLoadFileResp commentsBean = pictures.get(i);
            if (TextUtils.isEmpty(commentsBean.getSubmitUrl())) {
                pictures.remove(i);
            }
        }
        refreshPictureList();
    }

    private void setPictureResult(){
        Intent intent = new Intent();
        // Below the limit the list ends with the placeholder, and that entry is included in
        // detailsPictureInfos; with no list the result is still RESULT_OK, on an intent without
        // the extra.
        if (pictures != null && !pictures.isEmpty() ) {
            intent.putParcelableArrayListExtra("detailsPictureInfos", pictures);
        }
        setResult(Activity.RESULT_OK, intent);
    }


    @Override public void showMessage(String msg) {
        showToast(msg);
    }

    @Override public void showDetailPictures(List<UpLoadFileResp> list) {
        // Placeholders are stripped before appending so the new pictures come before the single
        // placeholder refreshPictureList adds at the end; the total is not capped, and past
        // maxPictureCount the list just has no placeholder.
        for (int i = pictures.size() - 1; i >= 0; i--) {
            UpLoadFileResp commentsBean = pictures.get(i);
            if (TextUtils.isEmpty(commentsBean.getSubmitUrl())) {
                pictures.remove(i);
            }
        }
        pictures.addAll(list);
        refreshPictureList();
    }

    @Override public void hideLoading() {
        super.hideLoading();
    }

    @Override public void showLoading() {
        super.showLoading();
    }

    @Override protected BasePresenter createPresenter() {
        return createDetailsPresenter();
    }

    /**
     * createPresenter returns this instance, and onActivityResult casts presenter back to
     * DetailsPicturePresenter to call uploadPictures.
     */
    protected DetailsPicturePresenter createDetailsPresenter() {
        return  new DetailsPicturePresenter(this, this);
    }

    @Override protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DETAIL_DRAWING_ONE:
                    try {
                        // Rebuilds the file from the path given to the camera, which onCreate
                        // restores if the activity was recreated while the camera was open.
                        File imageFile = FileUtils.createFileWithParents(capturePath);
                        if (imageFile != null) {
                            // Only the compressed copy is uploaded; if it does not exist nothing
                            // is sent, and any exception is printed and dropped.
                            String destPath = FileUtils.compressImageToCache(imageFile.getAbsolutePath());
                            List<File> files = new ArrayList<>();
                            File file = new File(destPath);
                            if (file.exists()) {
                                files.add(file);
                            }
                            if (!files.isEmpty()) {
                                ((DetailsPicturePresenter) presenter).uploadPictures(files);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case DETAIL_DRAWING_TWO:
                    MyLog.log("=============DETAIL_DRAWING_TWO=========");
                    // Reading the selector result is deferred 200 ms on a Handler for the current
                    // thread; the runnable captures data, which is why the parameter is final.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            List<String> paths = data.getStringArrayListExtra("select_result");
                            List<File> fileList = new ArrayList<>();
                            // Paths that no longer exist are skipped, and uploadPictures is still
                            // called when none remain, with an empty list.
                            for (String path : paths) {
                                MyLog.log("====>" + path);
                                File file = new File(path);
                                if (file.exists()) {
                                    MyLog.logWarning("myy","====="+path);
                                    String destPath = FileUtils.compressImageToCache(path);
                                    file = new File(destPath);
                                    fileList.add(file);
                                }
                            }
                            ((DetailsPicturePresenter) presenter).uploadPictures(fileList);
                        }
                    }, 200);

                    break;
                default:
                    break;
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target saved in onSaveInstanceState so a DETAIL_DRAWING_ONE result
        // still finds its file after recreation.
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("capturePath");
        }
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(false);
        setContentView(R.layout.details_picture_activity);
        // Views must be bound before initViews and refreshPictureList touch them.
        unbinder = ButterKnife.bind(this);
        // May be null when the caller sent no list; refreshPictureList then creates one.
        pictures = getIntent().getParcelableArrayListExtra("editorBeans");
        initViews();
        refreshPictureList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturePath", capturePath);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after the result is set, so the default back
        // handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setPictureResult();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}

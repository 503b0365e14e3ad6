/*
 * Lets the user write a text reply to a comment, attach photos from the camera or the gallery, and
 * submit both through RelpyCommentsPresenter. Photos come back through onActivityResult, are
 * compressed and handed to the presenter for upload. The uploaded entries return through
 * showUploadedFiles into uploadFiles, which is the list the grid adapter shows. Entries with an
 * empty submit URL act as the add-image slot: they are stripped before new files merge in and
 * skipped when the submitted URL list is built. On success, onReplied returns the reply id, image
 * URLs and text to the caller.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.RelpyCommentsPresenter;
import com.velvolor.app.youcun.mvp.view.ReplyCommentsView;
import com.velvolor.app.youcun.ui.adapter.ReplyCommentsRclerAdapter;
import com.velvolor.app.youcun.ui.widget.ChoseHeadPop;
import com.velvolor.app.youcun.ui.widget.SpaceItemDecoration;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.FileUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;
import com.velvolor.app.youcun.widget.MyStaggeredGridLayoutManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import rx.functions.Action1;

public class ReplyCommentsActivity  extends MvpActivity implements  ReplyCommentsView {


    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.submit_tx)
    TextView submitTx;
    @BindView(R.id.botton_layout)
    LinearLayout bottonLayout;
    @BindView(R.id.edit_info)
    EditText editText;

    @BindView(R.id.rv_picture_list)
    RecyclerView rvPictureList;
    /**
     * Target file for a camera shot. It is set when the user picks a mode in the popup and read
     * back in onActivityResult, so it is kept in the saved state across recreation.
     */
    private String photoPath;
    RxPermissions permissions;
    private ReplyCommentsRclerAdapter imageAdapter;
    /**
     * Backing list for imageAdapter. Every change to it is followed by setupImageAdapter, directly
     * or through refreshImageList, so the grid redraws.
     */
    private List<UpLoadFileResp> uploadFiles = new ArrayList<>();
    private ChoseHeadPop headPop;
    /**
     * Id of the comment being replied to, read from the "id" extra with 0 when absent. It is sent
     * with the reply and echoed back in onReplied.
     */
    private int replyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path if the activity was recreated while the camera app was
        // in front; otherwise the camera branch of onActivityResult would lose it.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        permissions = new RxPermissions(ReplyCommentsActivity.this);
        permissions.setLogging(false);
        setContentView(R.layout.reply_comments_activity);
        // Binding has to come before initView and setupListeners, which both use the bound views.
        unbinder = ButterKnife.bind(this);
        replyId=getIntent().getIntExtra("id",0);
        initView();
        setupListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is later cast to RelpyCommentsPresenter in several places, so this has to
        // keep returning that type.
        return createCommentsPresenter();
    }

    protected RelpyCommentsPresenter createCommentsPresenter() {
        return new RelpyCommentsPresenter(this, this);
    }

    private void initView() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
        // Caps the reply at 256 characters and passes typed input through AppUtil.EmojiFilter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256), new AppUtil.EmojiFilter()});
        // Four-column grid with scrolling turned off on the custom manager.
        MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setScrollEnabled(false);
        rvPictureList.setLayoutManager(staggeredGridLayoutManager);
        rvPictureList.addItemDecoration(new SpaceItemDecoration(20, 0, 20, 0));
    }

    private void setupImageAdapter() {
        // Guarantees at least one entry, so an empty list still shows the add slot.
        if (uploadFiles.isEmpty()) {
            UpLoadFileResp uploadFileResp=new UpLoadFileResp();
            uploadFiles.add(uploadFileResp);
        }
        // The adapter is created once over uploadFiles; later calls only notify it of changes.
        if (imageAdapter == null) {
            imageAdapter = new ReplyCommentsRclerAdapter(this, uploadFiles, true);
            rvPictureList.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
        imageAdapter.setOptionImage(new ReplyCommentsRclerAdapter.OptionImage() {
            @Override
            public void onPlaceholderClick() {
                hideKeyboard();
                headPop = new ChoseHeadPop(ReplyCommentsActivity.this, findViewById(android.R.id.content), new ChoseHeadPop.PopItemSelector() {
                    @Override
                    public void onItemSelected(int mode) {
                        // Each choice in the popup gets a fresh timestamped path before the
                        // permission check, so each camera shot goes to a new file.
                        photoPath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + "_avatar.jpg";
                        checkPermissionAndPick(mode);
                    }
                });
                headPop.show();
            }

            @Override
            public void onUrlClick(String url) {
                hideKeyboard();
                // Scanning from the end removes only the last entry whose submit URL matches the
                // tapped one; refreshImageList then rebuilds the slot.
                for (int i = uploadFiles.size() - 1; i >= 0; i--) {
                    if (url.equals(uploadFiles.get(i).getSubmitUrl())) {
                        uploadFiles.remove(i);
                        break;
                    }
                }
                refreshImageList();
            }
        });
    }

    private void refreshImageList() {
        // Strips every empty-URL entry and appends one new slot at the end. For example, [a, b,
        // slot] after a is removed becomes [b] and then [b, slot].
        for (int i = uploadFiles.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(uploadFiles.get(i).getSubmitUrl())) {
                uploadFiles.remove(i);
            }
        }
        UpLoadFileResp uploadFileResps=new UpLoadFileResp();
        uploadFiles.add(uploadFileResps);
        setupImageAdapter();
    }




    private void setupListeners() {

        setupImageAdapter();
        String cont = editText.getText().toString().trim();
        submitTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check and the sent text both use the untrimmed input, while
                // onReplied returns the trimmed text.
                String applyAdvise = editText.getText().toString();
                if (TextUtils.isEmpty(applyAdvise)) {
                    showToast("\u8bc4\u8bba\u56de\u590d\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    // Joins the submit URLs of uploaded entries with commas. For example, a and b
                    // give "a,b,", and the substring drops the last comma to send "a,b"; with no
                    // images, null is sent.
                    StringBuilder ids = new StringBuilder();
                    for (UpLoadFileResp uploadFileResp : uploadFiles) {
                        if (!TextUtils.isEmpty(uploadFileResp.getSubmitUrl())) {
                            ids.append(uploadFileResp.getSubmitUrl()).append(",");
                        }
                    }
                    String applyimgId = !TextUtils.isEmpty(ids) ? ids.toString().substring(0, ids.toString().length() - 1) : null;
                    // The request goes out only when NetUtil.isNetworkUnavailable() returns false;
                    // otherwise the click does nothing here.
                    if(!NetUtil.isNetworkUnavailable()){
                        ((RelpyCommentsPresenter) presenter).replyComment(replyId, applyAdvise, applyimgId);
                    }
                }
            }
        });
    }
    private void checkPermissionAndPick(final int mode) {
        // Both permissions are requested together and yield one boolean, true only when all are
        // granted; on false nothing happens.
        permissions
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            try {
                                // Mode 1 opens the camera, and any other mode opens the gallery
                                // picker. The picker limit is 9 minus the list size, which counts
                                // the slot too; for example, two images plus the slot give 6.
                                if (mode == 1) {
                                    openCamera();
                                } else {
                                    openImagePicker(9 - uploadFiles.size());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("无法打开相机或相册");
                            }
                        }
                    }
                });
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is created with its parent folders and shared through FileProvider7 so the
        // camera app can write to it. If the file comes back null, the camera is not started.
        File photoFile = FileUtils.createFileWithParents(photoPath);
        if (photoFile != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, photoFile));
            // Request code 1 routes the result to the camera branch of onActivityResult.
            startActivityForResult(takePictureIntent, 1);
        }
    }

    private void openImagePicker(int num) {
        Intent intent = new Intent(ReplyCommentsActivity.this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("show_text", false);
        intent.putExtra("max_select_count", num);
        intent.putExtra("select_count_mode", 1);
        // Request code 2 routes the result to the gallery branch of onActivityResult.
        startActivityForResult(intent, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Cancelled results are ignored, and any exception while handling a result is only
            // logged.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 1:
                        // Reopens the path the camera wrote to. The local photoPath below shadows
                        // the field and holds the compressed copy's path.
                        File photoFile = FileUtils.createFileWithParents(photoPath);
                        if (photoFile != null) {
                            String photoPath = FileUtils.compressImageToCache(photoFile.getAbsolutePath());
                            List<File> imgFiles = new ArrayList<>();
                            // Only a compressed file that exists is uploaded; otherwise nothing is
                            // sent.
                            if (new File(photoPath).exists()) {
                                imgFiles.add(new File(photoPath));
                            }
                            if (!imgFiles.isEmpty()) {
                                ((RelpyCommentsPresenter) presenter).uploadCommentImages(imgFiles);
                            }
                        }
                        break;
                    case 2:
                        (new Handler()).postDelayed(new Runnable() {
                            public void run() {
                                showLoading();
                                handleSelectResult(data);
                            }
                        }, 200L);
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSelectResult(Intent data) {
        // Paths missing on disk are skipped. Each remaining path is compressed, and all compressed
        // files are uploaded in one batch, which may be empty.
        List<String> paths = data.getStringArrayListExtra("select_result");
        MyLog.log("myy", "==============" + paths.size());
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            MyLog.log("====>" + path);
            if (new File(path).exists()) {
                MyLog.log("myy", "=====" + path);
                String completePath = FileUtils.compressImageToCache(path);
                files.add(new File(completePath));
            }
        }
        ((RelpyCommentsPresenter) presenter).uploadCommentImages(files);
    }

    public void hideKeyboard() {
        // peekDecorView returns null before the window has a decor view, in which case the
        // keyboard is left alone.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }



    @Override
    public void showLoading() {
        super.showLoading();

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void showUploadedFiles(List<UpLoadFileResp> files) {

        // Merges an upload result: strips the slot, appends the new files, and re-adds a slot only
        // while fewer than 8 entries remain. For example, [a, b, slot] plus three files gives [a,
        // b, c, d, e, slot], while eight images leave no slot. A null list changes nothing.
        if (files != null) {
            for (int i = uploadFiles.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(uploadFiles.get(i).getSubmitUrl())) {
                    uploadFiles.remove(i);
                }
            }
            uploadFiles.addAll(files);
            if (uploadFiles.size() < 8) {
                UpLoadFileResp uploadFileResp=new UpLoadFileResp();
                uploadFiles.add(uploadFileResp);
            }
            setupImageAdapter();
        }
    }

    @Override
    public void onReplied(String message) {
        // Collects the display URLs of uploaded entries and skips empty ones such as the slot.
        List<String> pictures = new ArrayList<String>();
        for (UpLoadFileResp uploadFileResp : uploadFiles) {
            if (!TextUtils.isEmpty(uploadFileResp.getDisplayUrl())) {
                pictures.add(uploadFileResp.getDisplayUrl());
            }
        }
        showToast("\u56de\u590d\u6210\u529f");
        Intent intent = new Intent();
        intent.putExtra("id",replyId);
        intent.putExtra("str", (Serializable) pictures);
        intent.putExtra("steContent", editText.getText().toString().trim());
        intent.putExtra("time", message);
        // Returns RESULT_FIRST_USER (1) with the reply id, image URLs, trimmed text and the message
        // under "time", then closes.
        setResult(RESULT_FIRST_USER, intent);
        finish();
    }
}

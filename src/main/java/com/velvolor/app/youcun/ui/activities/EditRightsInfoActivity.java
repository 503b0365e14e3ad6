/*
 * Edits a text and a list of proof pictures for the record whose id arrives in the "id" extra,
 * then submits both through RightsInfoPresenter. The list is shown by PictureAdapter and keeps one
 * add slot at its end after each change. Tapping the slot opens a camera-or-gallery popup. Once
 * permissions are granted, the camera or MultiImageSelectorActivity returns images in
 * onActivityResult, which compresses them and passes them to the presenter for upload. Uploaded
 * entries are merged in by showInfoFiles, a tap on a picture removes it, and every change rebuilds
 * the adapter through refreshPictureList.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.RightsInfoPresenter;
import com.velvolor.app.youcun.mvp.view.RightsInfoView;
import com.velvolor.app.youcun.ui.adapter.PictureAdapter;
import com.velvolor.app.youcun.ui.widget.ChoseHeadPop;
import com.velvolor.app.youcun.utils.FileUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import rx.functions.Action1;

public class EditRightsInfoActivity extends MvpActivity implements RightsInfoView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.order_fragment1_button1)
    TextView orderFragment1Button1;

    @BindView(R.id.botton_layout)
    LinearLayout bottonLayout;
    @BindView(R.id.edit_info)
    EditText editText;

    @BindView(R.id.photo_listview)
    ListView listView;

    /**
     * 选中的图片
     */
    private List<UpLoadFileResp> pictures = new ArrayList<>();

    private ChoseHeadPop picturePopup;
    /**
     * Target file for the next camera shot. It is set when a popup item is chosen and read back in
     * onActivityResult, and it is saved in the instance state so a recreated activity still finds
     * the file.
     */
    private String photoPath;

    RxPermissions permissions;

    /**
     * 传进来的维权信息id
     */
    private int recordId;


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected RightsInfoPresenter buildPresenter() {
        return new RightsInfoPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPath is restored first so a camera result delivered to a recreated activity can
        // still locate its file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        permissions = new RxPermissions(this);
        permissions.setLogging(false);
        setContentView(R.layout.edit_rightsinfo_activity);
        unbinder = ButterKnife.bind(this);
        String content = getIntent().getStringExtra("content");
        List<UpLoadFileResp> pictures = getIntent().getParcelableArrayListExtra("sellerProofPicList");
        // Passed pictures are copied and a fresh slot is appended. When none are passed, the list
        // holds only the slot.
        if (pictures != null && !pictures.isEmpty()) {
            this.pictures.clear();
            this.pictures.addAll(pictures);
            UpLoadFileResp upLoadFileResp = new UpLoadFileResp();
            this.pictures.add(upLoadFileResp);
        } else {
            UpLoadFileResp upLoadFileResp = new UpLoadFileResp();
            this.pictures.add(upLoadFileResp);
        }
        recordId = getIntent().getIntExtra("id", 0);
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            // The cursor is placed at the end of the untrimmed content.
            editText.setSelection(content.length());
        }
        setupTitleBar();
        setupEvents();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    private void setupTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {

            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
    }

    private void refreshPictureList() {
        // A new adapter is built on every refresh, so the option callbacks below are set again
        // each time.
        PictureAdapter adapter = new PictureAdapter(this, this.pictures);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOptionImage(new PictureAdapter.OptionImage() {
            @Override
            public void onAddClick() {
                hideKeyboard();
                picturePopup = new ChoseHeadPop(EditRightsInfoActivity.this, EditRightsInfoActivity.this.findViewById(android.R.id.content),
                        new ChoseHeadPop.PopItemSelector() {
                            @Override
                            public void onItemSelected(int selectedIndex) {
                                // Each choice gets a new file name built from the current time
                                // under AppConfig.IMAGE_DIR. It is set before the permission
                                // request so launchCamera and the later result share the same
                                // path.
                                photoPath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + "_avatar.jpg";
                                requestImage(selectedIndex);
                            }
                        });
                picturePopup.show();
            }
            @Override
            public void onItemClick(String imageUrl) {
                hideKeyboard();
                // The scan runs from the end and removes only the last entry whose submit URL
                // matches, so a repeated URL loses one copy per tap.
                for (int i = pictures.size() - 1; i >= 0; i --) {
                    if (imageUrl.equals(pictures.get(i).getSubmitUrl())) {
                        pictures.remove(i);
                        break;
                    }
                }
                // resetPictureSlots drops the add slot and appends a new one at the end.
                resetPictureSlots();
            }
        });
        // Hides any loading indicator. A gallery pick shows one before upload, and showInfoFiles
        // rebuilds the list through this method.
        hideLoading();
    }

    private void setupEvents() {
        refreshPictureList();
        editText.getText().toString().trim();

        orderFragment1Button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = editText.getText().toString();
                // Joins the non-empty submit URLs with commas and cuts the last comma: URLs a and
                // b give "a,b," and then "a,b". With no URLs the value stays null, and the empty
                // add slot never appears in the joined value.
                StringBuilder sb = new StringBuilder();
                for (UpLoadFileResp upLoadFileResp : pictures) {
                    if (!TextUtils.isEmpty(upLoadFileResp.getSubmitUrl())) {
                        sb.append(upLoadFileResp.getSubmitUrl()).append(",");
                    }
                }
                String sellerProofPics = null;
                if (!TextUtils.isEmpty(sb)) {
                    sellerProofPics = sb.toString().substring(0, sb.toString().length() - 1);
                }
                // The request is sent only when a network is available. Otherwise this tap sends
                // nothing.
                if (NetUtil.isNetworkUnavailable() == false) {
                    ((RightsInfoPresenter) presenter).submitRightsInfo(recordId, content, sellerProofPics);
                }
            }
        });
    }

    private void startImageSelector(int maxNum) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // Opens the gallery picker without a camera tile, limited to maxNum images. The result
        // comes back under request code 2.
        intent.putExtra("show_camera", false);
        intent.putExtra("show_text", false);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 2);
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size image to photoPath, with its parent folders created
        // first. Request code 1 marks the result as a photo.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.createFileWithParents(photoPath)));
        startActivityForResult(intent, 1);
    }

    private void requestImage(final int type) {
        // Both permissions are requested even for the gallery. RxPermissions emits a single true
        // only when all are granted, and a denial does nothing.
        permissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            try {
                                // Popup index 1 means camera. Any other index opens the gallery
                                // with room for 6 minus the current list size: three uploads plus
                                // the slot give a size of 4, so up to 2 may be picked.
                                if (type == 1) {
                                    launchCamera();
                                } else {
                                    startImageSelector(6 - pictures.size());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showMessage("无法打开相机或相册");
                            }
                        }
                    }
                });
    }

    private void handleSelectedImages(Intent data) {
        // Paths that no longer exist are skipped. The rest are compressed into the cache, and the
        // resulting list goes to the presenter whatever its size.
        List<String> sourcePath = data.getStringArrayListExtra("select_result");
        MyLog.logWarning("myy", "==============" + sourcePath.size());
        List<File> files = new ArrayList<>();
        for (String path : sourcePath) {
            MyLog.log("====>" + path);
            File srcFile = new File(path);
            if (!srcFile.exists()) {
                continue;
            }
            MyLog.logWarning("myy", "=====" + path);
            String destinationPath = FileUtils.compressImageToCache(path);
            files.add(new File(destinationPath));
        }
        ((RightsInfoPresenter)presenter).uploadRightsImages(files);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 从相册选择
                case 2:
                    // The gallery result is handled 200 ms later on the main thread, with the
                    // loading indicator shown first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            handleSelectedImages(data);
                        }
                    }, 200);
                    break;
                // 拍照
                case 1:
                    try {
                        // The compressed file is uploaded only when it exists. Any exception is
                        // printed and the shot is dropped.
                        File photoFile = FileUtils.createFileWithParents(photoPath);
                        if (null != photoFile) {
                            String destinationPath = FileUtils.compressImageToCache(photoFile.getAbsolutePath());
                            List<File> files = new ArrayList<>();
                            File f = new File(destinationPath);
                            if (f.exists()) {
                                files.add(new File(destinationPath));
                            }
                            if (!files.isEmpty()) {
                                ((RightsInfoPresenter)presenter).uploadRightsImages(files);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void resetPictureSlots() {
        // Every entry with an empty submit URL is removed before one new slot is appended, so
        // slots never pile up across refreshes.
        for(int i = pictures.size() - 1; i >= 0; i -- ) {
           if (TextUtils.isEmpty(pictures.get(i).getSubmitUrl())) {
               pictures.remove(i);
           }
        }
        UpLoadFileResp upLoadFileResp  = new UpLoadFileResp();
        pictures.add(upLoadFileResp);
        refreshPictureList();
    }
    @Override
    public void showMessage(String message) {
        showToast(message);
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
    public void showInfoFiles(List<UpLoadFileResp> list) {
        // A null list leaves pictures untouched. Otherwise the new entries go after the existing
        // uploads and before a fresh slot.
        if (list != null) {
            for(int i = pictures.size() - 1; i >= 0; i -- ) {
                if (TextUtils.isEmpty(pictures.get(i).getSubmitUrl())) {
                    pictures.remove(i);
                }
            }
            pictures.addAll(list);
            UpLoadFileResp upLoadFileResp = new UpLoadFileResp();
            pictures.add(upLoadFileResp);
            refreshPictureList();
        }
    }

    @Override
    public void onRightsInfoSaved(String message) {
        showToast(message);
        // RESULT_FIRST_USER differs from both RESULT_OK and RESULT_CANCELED, so the caller can
        // tell this exit after a save apart.
        setResult(RESULT_FIRST_USER, new Intent());
        finish();
    }

    public void hideKeyboard() {
        // peekDecorView returns null before the window has a decor view, and then there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

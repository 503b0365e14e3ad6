/*
 * Collects feedback text plus pictures and submits them through an AdvisePresenter. The picture
 * grid is backed by uploadFiles, where an entry with an empty submit URL acts as the add-picture
 * placeholder. Tapping the placeholder offers camera or gallery; the result arrives in
 * onActivityResult, is compressed and uploaded by the presenter, and comes back in
 * showUploadedImages, which replaces placeholders with the returned entries. Submitting joins the
 * non-empty URLs with commas. cameraImagePath is saved in onSaveInstanceState and restored in
 * onCreateView, so a camera result still finds its file after the fragment is recreated.
 */
package com.velvolor.app.youcun.ui.fragments;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpFragment;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.AdvisePresenter;
import com.velvolor.app.youcun.mvp.view.AdviseView;
import com.velvolor.app.youcun.ui.activities.FeedbackActivity;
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
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import rx.functions.Action1;

/**
 * 意见反馈
 */
public class AdviseFragmennt extends MvpFragment implements View.OnClickListener, AdviseView {

    /**
     * Kept across view recreation so onCreateView reuses the same inflated hierarchy instead of
     * inflating again.
     */
    private View rootView;
    @BindView(R.id.rv_picture_list)
    RecyclerView rvPictureList;
    @BindView(R.id.edit_info)
    EditText editInfoEt;
    RxPermissions rxPermissions;

    private ReplyCommentsRclerAdapter adapter;

    private ChoseHeadPop choseHeadPop;//选择照片控件

    private SpaceItemDecoration spaceItemDecoration;


    /**
     * The adapter receives this same list object, so changes made here appear after
     * refreshPictureList notifies it. Entries with an empty submit URL are placeholders, not
     * uploads.
     */
    private List<UpLoadFileResp> uploadFiles = new ArrayList<>();

    @Override
    @OnClick(R.id.submit_tx)
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.submit_tx://点击提交
                String info = editInfoEt.getText().toString();
                // Text is required; pictures alone do not allow a submit.
                if (TextUtils.isEmpty(info)) {
                    showToast("反馈内容不能为空");
                } else {
                    // Example: entries with URLs a and b plus a placeholder give "a,b" once the
                    // trailing comma is cut below. With no URLs, urls stays null.
                    StringBuilder sb = new StringBuilder();
                    for (UpLoadFileResp resp : uploadFiles) {
                        if (!TextUtils.isEmpty(resp.getSubmitUrl())) {
                            sb.append(resp.getSubmitUrl()).append(",");
                        }
                    }
                    String urls = TextUtils.isEmpty(sb) ? null : sb.toString().substring(0, sb.toString().length() - 1);
                    // The presenter is called only when NetUtil.isNetworkUnavailable() returns
                    // false; otherwise nothing happens here.
                    if (!NetUtil.isNetworkUnavailable()) {
                        ((AdvisePresenter) presenter).submitAdvise(info, urls);
                    }
                }
                break;
        }
    }

    private void requestPhotoPermission(final int type) {
        // RxPermissions emits one Boolean for the pair of permissions; if it is false, nothing is
        // opened.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            try {
                                // 1 为拍照，其余为从相册选择
                                if (type == 1) {
                                    openCamera();
                                } else {
                                    // The count includes the placeholder entry. Example: three
                                    // uploads plus one placeholder make four, so five more can be
                                    // picked.
                                    openGallery(9 - uploadFiles.size());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("无法打开相机或相册");
                            }
                        }
                    }
                });
    }

    private void initView() {
        MyStaggeredGridLayoutManager linearLayoutManager = new MyStaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager.setScrollEnabled(false);
        rvPictureList.setLayoutManager(linearLayoutManager);
        // Because the fragment keeps the same RecyclerView across view recreation, the null check
        // prevents adding the decoration again and stacking the spacing.
        if (spaceItemDecoration == null) {
            spaceItemDecoration = new SpaceItemDecoration(20, 0, 20, 0);
            rvPictureList.addItemDecoration(spaceItemDecoration);
        }
        // Input is capped at 500 characters and passed through AppUtil.EmojiFilter.
        editInfoEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500), new AppUtil.EmojiFilter()});
    }

    private void resetPictureList() {
        // Iterating backwards keeps removals from shifting indices that are still to be visited.
        // All placeholders go, then exactly one is appended.
        for (int i = uploadFiles.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(uploadFiles.get(i).getSubmitUrl())) {
                uploadFiles.remove(i);
            }
        }
        UpLoadFileResp resp = new UpLoadFileResp();
        uploadFiles.add(resp);
        refreshPictureList();
    }

    /**
     * 照片选择
     */
    public void openGallery(int count) {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("show_text", false);
        // Request code 2 here matches the gallery branch in onActivityResult.
        intent.putExtra("max_select_count", count);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent,2);
    }

    /**
     * 处理从相册选取的图库
     *
     * @param data
     */
    public void handleGalleryResult(Intent data) {
        showLoading();
        // Selected paths that no longer exist on disk are skipped. The others are compressed to
        // cache copies, and those copies are what gets uploaded.
        List<String> paths = data.getStringArrayListExtra("select_result");
        MyLog.logWarning("myy", "==============" + paths.size());
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            MyLog.log("====>" + path);
            if (new File(path).exists()) {
                MyLog.logWarning("myy", "=====" + path);
                String pathTemp = FileUtils.compressImageToCache(path);
                files.add(new File(pathTemp));
            }
        }
        uploadImages(files);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showUploadedImages(List<UpLoadFileResp> lists) {
        // A null result changes nothing. Otherwise placeholders are removed, the new entries
        // appended, and a placeholder is added back only while there are fewer than 8 entries.
        // Example: 5 kept plus 3 new gives 8, so no add cell.
        if (lists != null) {
            for (int i = uploadFiles.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(uploadFiles.get(i).getSubmitUrl())) {
                    uploadFiles.remove(i);
                }
            }
            uploadFiles.addAll(lists);
            if (uploadFiles.size() < 8) {
                UpLoadFileResp resp = new UpLoadFileResp();
                uploadFiles.add(resp);
            }
            refreshPictureList();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showAdviseError(String message) {
        // Clears text and pictures, so refreshPictureList re-adds a lone placeholder. The cast
        // requires the fragment to be hosted by FeedbackActivity.
        showToast(message);
        uploadFiles.clear();
        refreshPictureList();
        editInfoEt.setText("");
        ((FeedbackActivity) getActivity()).selectPage(1);
    }

    /**
     * 多张图片上传
     *
     * @param files
     */
    public void uploadImages(List<File> files) {
        // With no presenter the files are silently dropped.
        if (presenter != null) {
            ((AdvisePresenter) presenter).uploadImages(files);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 刷新列表
     */
    public void refreshPictureList() {
        // An empty list always gets one placeholder, so the grid shows at least the add cell.
        if (uploadFiles.isEmpty()) {
            UpLoadFileResp resp = new UpLoadFileResp();
            uploadFiles.add(resp);
        }
        // The adapter is built once around uploadFiles; later calls only notify it of changes.
        if (adapter == null) {
            adapter = new ReplyCommentsRclerAdapter(getActivity(), uploadFiles, true);
            rvPictureList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The listener is reassigned on every refresh and reads uploadFiles directly, so it always
        // acts on the current list.
        adapter.setOptionImage(new ReplyCommentsRclerAdapter.OptionImage() {
            @Override
            public void onPlaceholderClick() {
                hideKeyboard();
                choseHeadPop = new ChoseHeadPop(getActivity(), getActivity().findViewById(android.R.id.content),
                        new ChoseHeadPop.PopItemSelector() {
                            @Override
                            public void onItemSelected(int position) {
                                // The timestamped path is set before the permission request so
                                // that openCamera and the later camera result use the same file.
                                cameraImagePath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + "_avatar.jpg";
                                requestPhotoPermission(position);
                            }
                        });
                choseHeadPop.show();
            }

            @Override
            public void onUrlClick(String url) {
                hideKeyboard();
                // Removes only the last entry with that URL, then resetPictureList restores a
                // single placeholder.
                for (int i = uploadFiles.size() - 1; i >= 0; i--) {
                    if (url.equals(uploadFiles.get(i).getSubmitUrl())) {
                        uploadFiles.remove(i);
                        break;
                    }
                }
                resetPictureList();
            }
        });
    }

    protected AdvisePresenter newPresenter() {
        return new AdvisePresenter(getActivity(), this);
    }

    public void openCamera() {//打开摄像头 相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = FileUtils.createFileWithParents(cameraImagePath);
        // If the file cannot be created, no camera intent is started.
        if (file != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(getActivity(), file));
            startActivityForResult(intent, 1);
        }
    }

    public void hideKeyboard() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String cameraImagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The gallery result is handled 200 ms later through a Handler on the calling
                    // thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            showLoading();
                            handleGalleryResult(data);
                        }
                    }, 200);
                    break;
                case 1:
                    try {
                        File file = FileUtils.createFileWithParents(cameraImagePath);
                        if (file != null) {
                            String pathTemp = FileUtils.compressImageToCache(file.getAbsolutePath());
                            List<File> files = new ArrayList<>();
                            // Only an existing compressed copy is uploaded; any failure is printed
                            // and the photo is dropped.
                            if (new File(pathTemp).exists()) {
                                files.add(new File(pathTemp));
                            }
                            if (!files.isEmpty()) {
                                uploadImages(files);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved path is used only when the field is null, so a value still held by this
        // instance takes precedence.
        if (savedInstanceState != null && cameraImagePath == null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        // The permission helper is created only the first time, together with the root view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.advise_fragmennt, null);
            rxPermissions = new RxPermissions(getActivity());
            rxPermissions.setLogging(false);
            ButterKnife.bind(this, rootView);
        }
        // Every onCreateView binds again to the reused root view. The unbinder stored here is the
        // one onDestroyView releases.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    Unbinder unbinder;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path, because onActivityResult case 1 needs it to find the
        // photo.
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, editInfoEt and rvPictureList stay null until onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first so the layout manager exists before refreshPictureList attaches
        // or notifies the adapter.
        initView();
        refreshPictureList();
    }
}

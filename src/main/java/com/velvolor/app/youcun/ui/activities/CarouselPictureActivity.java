/*
 * Lets the user build a list of carousel pictures from the camera or a multi-image picker, remove
 * pictures by tapping them, and hand the list back to the caller as the activity result. Picked
 * images are compressed into a cache and passed to CarouselPicturePresenter for upload, and the
 * presenter answers through showCarouselPictures, which merges the returned entries into
 * pictureList. The adapter and the drag tool share pictureList. While fewer than maxCount items
 * are held, refreshList keeps one empty UpLoadFileResp at the end as the add slot. Leaving by
 * either back path calls saveResult before finish.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.CarouselPicturePresenter;
import com.velvolor.app.youcun.mvp.view.CarouselPictureView;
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
 * 轮播图
 */
public class CarouselPictureActivity extends MvpActivity implements CarouselPictureView {
    /**
     * 图片地址
     */
    private String imagePath;

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;


    /**
     * 选择功能的Pop
     */
    private ChoseHeadPop choseHeadPop;
    /**
     * 图片选择的张数
     */
    private int maxCount = 5;
    /**
     * 要显示的图片
     */
    private ArrayList<UpLoadFileResp> pictureList;
    /**
     * recyclerView的adapter对象
     */
    private ReplyCommentsRclerAdapter adapter;
    /**
     * 操作Recyclerview的对象
     */
    private RecyclerViewDragOrDeleteTool dragTool = new RecyclerViewDragOrDeleteTool();
    /**
     * 权限获取组件
     */
    RxPermissions rxPermissions;

    /**
     * 开启多图选择器
     * @param selectCount 要选择图片的数量
     * @param code 请求码
     */
    private void startImageSelector(int selectCount, int code) {
        // The picker's answer comes back in onActivityResult under the request code given here;
        // case 212 there reads the chosen paths from the "select_result" extra.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示相机
        intent.putExtra("show_camera", false);
        // 是否显示‘文本’
        intent.putExtra("show_text", false);
        // 最大选取图片数量
        intent.putExtra("max_select_count", selectCount);
        // 选取模式
        intent.putExtra("select_count_mode", 1);

        startActivityForResult(intent, code);
    }
    /**
     * 方式选择（1 为拍照，其他为相册）
     * @param type 类型
     */
    private void choosePicture(final int type) {

        // Both permissions are asked for in one request, and the Boolean passed to the callback is
        // true only when all of them are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // If permission is refused, nothing opens and no message is shown. An
                        // exception while starting either screen is caught below and shown as a
                        // toast.
                        if (aBoolean) {
                            try {
                                if (type == 1) {
                                    startCamera(202);

                                } else {
                                    // pictureList.size() counts the empty add slot as well, so the
                                    // +1 adds it back. With maxCount 5, two pictures plus the slot
                                    // give size 3, and the picker may return 5 - 3 + 1 = 3 more.
                                    startImageSelector(maxCount-pictureList.size()+1, 212);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("无法打开相机或相册");
                            }
                        }
                    }
                });
    }
    /**
     * 照相
     *
     * @param code 请求码
     */
    private void startCamera(int code) {
        // EXTRA_OUTPUT makes the camera write its photo to the file at imagePath, through a
        // content Uri, instead of returning a thumbnail. Case 202 in onActivityResult reads the
        // photo back from that same path.
        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, FileUtils.createFileWithParents(imagePath)));
        startActivityForResult(intent2, code);
    }

    /**
     * 初始化一些view
     */
    private void initView() {
        // The title bar's back action stores the result the same way as the hardware back key in
        // onKeyDown, so both exits return the list.
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                saveResult();
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

        // The grid has five columns and scrolling is turned off in the layout manager.
        MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 0, 20, 0));
    }

    /**
     * 保存选择的结果
     */
    private void saveResult() {
        // When the list is null or empty, RESULT_OK is still sent, but the Intent has no
        // "carouselPictureInfos" extra. The list that is sent still holds the empty add slot
        // whenever fewer than maxCount items are present.
        Intent data = new Intent();
        if (pictureList != null && !pictureList.isEmpty()) {
            data.putParcelableArrayListExtra("carouselPictureInfos",pictureList);
        }
        setResult(RESULT_OK, data);
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Only one slot is appended per call. Callers first strip empty items (removeEmptyItems,
        // showCarouselPictures), so the list ends with at most one slot. With 3 pictures and
        // maxCount 5 the size becomes 4; with 5 pictures no slot is added.
        if (pictureList != null) {
            //未达到最大张数时追加一个空项
            if (pictureList.size() < maxCount) {
                UpLoadFileResp upLoadFileResp = new UpLoadFileResp();
                pictureList.add(upLoadFileResp);
            }
        } else {
            pictureList = new ArrayList<>();
            UpLoadFileResp upLoadFileResp = new UpLoadFileResp();
            pictureList.add(upLoadFileResp);
        }
        // The adapter and the drag tool are set up only on the first call, both bound to the same
        // pictureList object. Later calls change that list in place and just tell the adapter to
        // redraw.
        if (adapter == null) {
            adapter = new ReplyCommentsRclerAdapter(this, pictureList,false);
            recyclerView.setAdapter(adapter);

            dragTool.setupDragAndDelete(this, recyclerView, pictureList, adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The callbacks are registered again on every refresh. They refer to pictureList and to
        // this activity.
        dragTool.setOptionImage(new RecyclerViewDragOrDeleteTool.OptionImage() {
            @Override
            public void onAddImage() {

                // 选择图片功能Pop
                choseHeadPop = new ChoseHeadPop(CarouselPictureActivity.this, findViewById(android.R.id.content), (position) -> {
                    // A fresh path built from the current time is chosen before each pick, so
                    // every camera shot gets its own file name. onSaveInstanceState keeps this
                    // path so it survives recreation while the camera is open.
                    imagePath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + "_avatar.jpg";
                    choosePicture(position);
                });
                choseHeadPop.show();
            }

            @Override
            public void onImageClick(String selectionPath) {
                //删除被点击的item
                for (int i = pictureList.size() - 1; i >= 0; i--) {
                    UpLoadFileResp uc = pictureList.get(i);
                    // The loop runs from the end and stops at the first match, so only the last
                    // item whose submit URL equals the tapped path is removed.
                    if (selectionPath.equals(uc.getSubmitUrl())) {
                        pictureList.remove(i);
                        break;
                    }
                }
                //处理空项目
                removeEmptyItems();
            }
        });

    }

    /**
     * 删除pictureList里面脏的项目
     */
    private void removeEmptyItems() {
        // Removing by index from the end keeps the indexes not yet visited valid. For [a, empty,
        // b, empty], i = 3 and then i = 1 are removed, which leaves [a, b].
        for (int i = pictureList.size() - 1; i >= 0; i--) {
            UpLoadFileResp upLoadFileResp = pictureList.get(i);
            if (TextUtils.isEmpty(upLoadFileResp.getSubmitUrl())) {
                pictureList.remove(i);
            }
        }

        // refreshList then appends a single add slot again if the list is below maxCount.
        refreshList();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showCarouselPictures(List<UpLoadFileResp> list) {
        // A null list leaves everything unchanged. Otherwise the old add slot is stripped first,
        // so the uploaded entries are appended after the existing pictures and refreshList puts
        // the slot back after them.
        if (list != null) {
            for (int i = pictureList.size() - 1; i >= 0; i--) {
                UpLoadFileResp upLoadFileResp = pictureList.get(i);
                if (TextUtils.isEmpty(upLoadFileResp.getSubmitUrl())) {
                    pictureList.remove(i);
                }
            }

            pictureList.addAll(list);
            refreshList();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        // onActivityResult casts presenter to CarouselPicturePresenter. That cast relies on this
        // method returning that type.
        return createCarouselPresenter();
    }

    protected CarouselPicturePresenter createCarouselPresenter() {
        return new CarouselPicturePresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result itself carries no data. The photo is read back from imagePath,
                // which was set just before the camera was opened.
                case 202:
                    try {
                        File imageFile = FileUtils.createFileWithParents(imagePath);
                        if (imageFile != null) {
                            // The cached, compressed copy is uploaded, not the original photo. Any
                            // exception on this path is only printed, and no upload is started.
                            String cache_img_path = FileUtils.compressImageToCache(imageFile.getAbsolutePath());
                            List<File> files = new ArrayList<>();
                            if (new File(cache_img_path).exists()) {
                                files.add(new File(cache_img_path));
                            }
                            // An upload is requested only when the compressed file really exists.
                            if (!files.isEmpty()) {
                                ((CarouselPicturePresenter) presenter).uploadCarouselPictures(files);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 212:
                    MyLog.log("=============CAROUSEL_TWO=========");
                    // The picker's paths are handled 200 ms later on a Handler created here, which
                    // uses the current thread's Looper. data is captured from the method
                    // parameter.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 获取返回的图片列表
                            List<String> selectPaths = data.getStringArrayListExtra("select_result");
                            List<File> imageList = new ArrayList<>();
                            // Paths that no longer exist on disk are skipped. Each remaining path
                            // is compressed, and the upload is requested even when imageList ends
                            // up empty.
                            for (String s : selectPaths) {
                                MyLog.log("====>" + s);
                                if (new File(s).exists()) {
                                    MyLog.logWarning("myy", "=====" + s);
                                    String cache_img_path = FileUtils.compressImageToCache(s);
                                    imageList.add(new File(cache_img_path));
                                }
                            }
                            ((CarouselPicturePresenter) presenter).uploadCarouselPictures(imageList);
                        }
                    }, 200);
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imagePath is restored first, so a camera result that arrives after the activity is
        // recreated still finds its file.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(false);
        setContentView(R.layout.carousel_picture_activity);
        unbinder = ButterKnife.bind(this);
        // The caller's list may be missing; refreshList then creates a new list that holds only
        // the add slot.
        pictureList = getIntent().getParcelableArrayListExtra("editorBeans");
        // ButterKnife.bind must run before initView and refreshList, because both use the bound
        // title bar and RecyclerView.
        initView();
        refreshList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the default back handling does not run
            // after the result has been set.
            case KeyEvent.KEYCODE_BACK:
                saveResult();
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

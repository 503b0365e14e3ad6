/*
 * Shows the ShopInfo passed in the launching Intent and lets the user edit it one field at a time.
 * Tapping a row starts an edit screen with a request code from 101 to 106. onActivityResult maps
 * that code back to a save method, which, when the network is available, sends a one-entry map and
 * the TextView to refresh to the presenter. Tapping the logo opens a camera-or-gallery popup;
 * after the permission request, the picked image is cropped into imagePath, then copied to a
 * temporary file and uploaded. The ShopInfoView callbacks showShopField and showShopImage update
 * the screen and post a ShopInfoEvent. imagePath is shared by every step of the logo flow and kept
 * in the saved instance state.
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
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ShopInfo;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.event.ShopInfoEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.presenter.SaveShopInfoPresenter;
import com.velvolor.app.youcun.mvp.view.ShopInfoView;
import com.velvolor.app.youcun.ui.widget.ChoseHeadPop;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.FileUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

import song.image.crop.Crop;

public class ShopInfoActivity extends MvpActivity<SaveShopInfoPresenter> implements ShopInfoView {


    /**
     * The view binder assigns these fields directly, so they must stay non-private. Each id must
     * exist in the content set by setContentView.
     */
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_name_value)
    TextView shopNameValue;
    @BindView(R.id.shop_name_layout)
    LinearLayout shopNameLayout;
    @BindView(R.id.shop_time_tv)
    TextView shopTimeTv;
    @BindView(R.id.shop_des_value)
    TextView shopDesValue;
    @BindView(R.id.shop_des_layout)
    LinearLayout shopDesLayout;
    @BindView(R.id.shop_address_value)
    TextView shopAddressValue;
    @BindView(R.id.shop_address_layout)
    LinearLayout shopAddressLayout;
    @BindView(R.id.shop_user_name_value)
    TextView shopUserNameValue;
    @BindView(R.id.shop_user_name_layout)
    LinearLayout shopUserNameLayout;
    @BindView(R.id.shop_user_tel_value)
    TextView shopUserTelValue;
    @BindView(R.id.shop_user_tel_layout)
    LinearLayout shopUserTelLayout;
    @BindView(R.id.shop_user_kf_value)
    TextView shopUserKfValue;
    @BindView(R.id.shop_user_kf_layout)
    LinearLayout shopUserKfLayout;
    @BindView(R.id.shop_address_detail_tv)
    TextView shopAddressDetailTv;

    /**
     * Created in onCreate, before any click can reach requestImageSource.
     */
    RxPermissions rxPermissions;


    /**
     * Read once from the "shopInfo" extra. When no extra is present it stays null and showShopInfo
     * is never called.
     */
    private ShopInfo shopInfo;

    /**
     * Destination file for both the camera shot and the crop. A fresh name is set on each popup
     * choice; for example, at millisecond 12345 it becomes AppConfig.IMAGE_DIR +
     * "12345_avatar.jpg".
     */
    private String imagePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored here as well as in onRestoreInstanceState, so imagePath is known from the start
        // of a recreated activity.
        if(savedInstanceState!=null){
            imagePath = savedInstanceState.getString("filePath");
        }

        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(false);

        setContentView(R.layout.yc_shop_info_activity);
        // Must follow setContentView, because the views are found in the content just set. The
        // returned unbinder goes into an inherited field.
        unbinder = ButterKnife.bind(this);

        shopInfo = getIntent().getParcelableExtra("shopInfo");

        // The back action finishes the screen; the right action is left empty.
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

        // Fields are filled only when an extra was supplied.
        if(shopInfo!=null){
            showShopInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }




    /**
     * The request codes used here (101 shop name, 102 contact name, 103 phone, 104 service phone,
     * 105 introduction, 106 detailed address) are matched one to one in onActivityResult, so a
     * code changed here must change there too. Each edit screen gets the row's current text,
     * trimmed, as "content".
     */
    @OnClick({R.id.common_title_bar, R.id.shop_logo, R.id.shop_name_layout, R.id.shop_des_layout, R.id.shop_address_layout, R.id.shop_user_name_layout, R.id.shop_user_tel_layout, R.id.shop_user_kf_layout, R.id.image_layout})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.shop_logo:
            case R.id.image_layout:

                // The popup is anchored to the activity's content root. Choice 1 asks for the
                // camera and any other value asks for the gallery.
                new ChoseHeadPop(this, findViewById(android.R.id.content), new ChoseHeadPop.PopItemSelector() {
                    @Override
                    public void onItemSelected(int choice) {
                        // Set before permissions are requested, because openCamera and both crop
                        // paths write to this path.
                        imagePath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + "_avatar.jpg";
                        if(choice==1){
                            requestImageSource(1);
                        }else{
                            requestImageSource(2);
                        }

                    }
                }).show();

                break;
            case R.id.shop_name_layout:
                intent = new Intent(this, EditSingleActivity.class);
                intent.putExtra("content", shopNameValue.getText().toString().trim());
                intent.putExtra("title", "编辑店铺名称");
                intent.putExtra("isNumber", false);
                startActivityForResult(intent, 101);
                break;
            case R.id.shop_des_layout:
                intent = new Intent(this, EditMultiLineActivity.class);
                intent.putExtra("content", shopDesValue.getText().toString().trim());
                intent.putExtra("title", "编辑店铺简介");
                startActivityForResult(intent, 105);
                break;
            case R.id.shop_address_layout:
                intent = new Intent(this, EditMultiLineActivity.class);
                // The address row edits the detailed address shown in shopAddressDetailTv, not
                // shopAddressValue, which shows province, city and county.
                intent.putExtra("content", shopAddressDetailTv.getText().toString().trim());
                intent.putExtra("title", "编辑店铺详细地址");
                startActivityForResult(intent, 106);
                break;
            case R.id.shop_user_name_layout:
                intent = new Intent(this, EditSingleActivity.class);
                intent.putExtra("content", shopUserNameValue.getText().toString().trim());
                intent.putExtra("title", "编辑联系人姓名");
                intent.putExtra("isNumber", false);
                startActivityForResult(intent, 102);
                break;
            case R.id.shop_user_tel_layout:
                intent = new Intent(this, EditSingleActivity.class);
                intent.putExtra("content", shopUserTelValue.getText().toString().trim());
                intent.putExtra("title", "编辑手机号");
                intent.putExtra("isNumber", true);
                startActivityForResult(intent, 103);
                break;
            case R.id.shop_user_kf_layout:
                intent = new Intent(this, EditSingleActivity.class);
                intent.putExtra("content", shopUserKfValue.getText().toString().trim());
                intent.putExtra("title", "编辑客服电话");
                intent.putExtra("isNumber", true);
                intent.putExtra("NUMBERCHARS", 4);
                startActivityForResult(intent, 104);
                break;
        }
    }


    /**
     * Copies the source image to a temporary file and wraps it and the imagePath file in
     * FileProvider7 content URIs. It then starts the crop screen writing to imagePath; that
     * screen's result comes back to onActivityResult under 6709.
     */
    private void cropImage(Uri imageUri) {
        File f = FileUtils.createFileWithParents(imagePath);
        File outFile = new File(FileUtils.copyUriToTempFile(this, imageUri));

        Uri fileUri = FileProvider7.getUriForFile(this,outFile);
        Uri outPutFileUri = FileProvider7.getUriForFile(this,f);

        new Crop(fileUri).output(outPutFileUri).withWidth(400).start(this, 1.0F);
    }

    /**
     * Sends nothing when NetUtil reports the network unavailable. Otherwise it passes a one-entry
     * map plus the field key, the new value and the TextView that showShopField should update. The
     * other save methods have the same shape, each with its own key.
     */
    private void saveShopName(String value, final TextView textView) {

        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> valueParams = new HashMap<>();
            valueParams.put("shopName", value);
            presenter.saveShopInfo(valueParams, "shopName", value, textView);
        }
    }

    /**
     * RxPermissions emits one Boolean, which is true only when both permissions are granted. A
     * denial leaves the popup choice without effect, and a failure to launch either screen is
     * caught and shown as a toast.
     */
    private void requestImageSource(final int source){
        rxPermissions
                .request(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            try {


                                if (source == 1) {
                                    openCamera();
                                } else {
                                    openGalleryPicker();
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
     * Hands the cropped image file to the presenter for upload.
     */
    private void uploadLogo(String path) {
        File f = new File(path);
        presenter.uploadShopImage(f);
    }

    private void saveShopIntroduce(String value, final TextView textView) {


        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> valueParams = new HashMap<>();
            valueParams.put("shopIntroduce", value);
            presenter.saveShopInfo(valueParams, "shopIntroduce", value, textView);
        }

    }

    /**
     * The "address" key carries the detailed address, matching request code 106 and
     * shopAddressDetailTv.
     */
    private void saveShopAddress(String value, final TextView textView) {


        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> valueParams = new HashMap<>();
            valueParams.put("address", value);
            presenter.saveShopInfo(valueParams, "address", value, textView);
        }

    }

    private void saveContactsName(String value, final TextView textView) {


        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> valueParams = new HashMap<>();
            valueParams.put("contactsName", value);
            presenter.saveShopInfo(valueParams, "contactsName", value, textView);
        }

    }

    private void savePhoneNumber(String value, final TextView textView) {


        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> valueParams = new HashMap<>();
            valueParams.put("phoneNumber", value);
            presenter.saveShopInfo(valueParams, "phoneNumber", value, textView);
        }

    }

    private void saveCsTelNo(String value, final TextView textView) {


        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> valueParams = new HashMap<>();
            valueParams.put("csTelNo", value);
            presenter.saveShopInfo(valueParams, "csTelNo", value, textView);
        }

    }

    /**
     * Province, city and county are joined without separators, so "A", "B" and "C" show as "ABC".
     * The logo URL goes through AppUtil.getImageUrl before loading.
     */
    private void showShopInfo() {

        ImageLoaderManager.loadImage(this, AppUtil.getImageUrl(shopInfo.getLogoDisplayUrl()), R.drawable.qf_head_1, shopLogo);

        shopNameValue.setText(shopInfo.getShopName());
        shopTimeTv.setText(shopInfo.getCreateTime());
        shopDesValue.setText(shopInfo.getShopIntroduce());
        shopAddressValue.setText(shopInfo.getProvince() + shopInfo.getCity() + shopInfo.getCounty());
        shopAddressDetailTv.setText(shopInfo.getAddress() + "");
        shopUserNameValue.setText(shopInfo.getContactsName());
        shopUserTelValue.setText(shopInfo.getPhoneNumber());
        shopUserKfValue.setText(shopInfo.getCsTelNo() + "");

    }


    /**
     * Called with a null TextView, which showShopField skips.
     */
    private void saveLogoPath(String value, final TextView textView) {

        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> valueParams = new HashMap<>();
            valueParams.put("logoPath", value);
            presenter.saveShopInfo(valueParams, "logoPath", value, textView);
        }

    }

    /**
     * The camera writes the full-size image to the imagePath file through its content URI, and the
     * result arrives under request code 1. If the file cannot be created, the camera is not
     * launched.
     */
    private void openCamera() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = FileUtils.createFileWithParents(imagePath);
        if (file != null) {
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, file) );
            startActivityForResult(camera, 1);
        }
    }


    /**
     * Opens the picker for a single image with show_camera off. The chosen path comes back in
     * "select_result" under request code 2.
     */
    private void openGalleryPicker() {

        Intent gallery = new Intent(this, MultiImageSelectorActivity.class);
        gallery.putExtra("show_camera", false);
        gallery.putExtra("show_text", false);
        gallery.putExtra("max_select_count", 1 );
        // 0 selects single-image mode
        gallery.putExtra("select_count_mode", 0);
        startActivityForResult(gallery, 2);
    }


    /**
     * Saves getSubmitUrl as the shop's logoPath while the logo view loads getDisplayUrl, then
     * posts a ShopInfoEvent.
     */
    @Override
    public void showShopImage(UpLoadFileResp upLoadFileResp) {

        saveLogoPath(upLoadFileResp.getSubmitUrl(), null);

        ImageLoaderManager.loadImage(this, AppUtil.getImageUrl(upLoadFileResp.getDisplayUrl()), R.drawable.qf_head_1, shopLogo);

        MyLog.logWarning("myy", "==========" + AppUtil.getImageUrl(upLoadFileResp.getDisplayUrl()));

        EventBus.getDefault().post(new ShopInfoEvent());
    }

    /**
     * Keeps imagePath under "filePath" so a recreated activity still knows where the camera and
     * crop output go.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath",imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("filePath");
    }

    /**
     * Only RESULT_OK is handled; any other result code leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // Camera result: the image written to imagePath is compressed into a cache file,
                // which becomes the crop input. cropImage then writes the crop back into
                // imagePath.
                case 1:
                    try {
                        File f = FileUtils.createFileWithParents(imagePath);
                        File f2 = new File(FileUtils.compressImageToCache(f.getAbsolutePath()));

                        Uri uri = FileProvider7.getUriForFile(this, f2);

                        cropImage(uri);

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片处理失败");
                    }
                    break;
                // Gallery result: the first selected path is cropped straight into imagePath,
                // without the compress step used for the camera.
                case 2:
                    ArrayList<String> picpaths = data.getStringArrayListExtra("select_result");
                    if (new File(picpaths.get(0)).exists()) {
                        MyLog.log("====pic paht====>:" + picpaths.get(0));
                        File f = FileUtils.createFileWithParents(imagePath);
                        new Crop(FileProvider7.getUriForFile(this,  new File(picpaths.get(0)))).output(FileProvider7.getUriForFile(this, f)).withWidth(400).start(this, 1.0F);
                    }
                    break;
                // result of the crop screen
                case 6709:
                    MyLog.log("====crop ok========");

                    String checkImagePath;

                    // The crop output URI is read back from EXTRA_OUTPUT and copied to a temporary
                    // file. An empty path or a missing file stops here with a toast and no upload.
                    Bundle extras = data.getExtras();

                    Uri tempOutPutUri = null;
                    if (extras != null) {
                        tempOutPutUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
                    }

                    checkImagePath = FileUtils.copyUriToTempFile(this, tempOutPutUri);
                    if (TextUtils.isEmpty(checkImagePath)) {
                        showToast("裁剪图片失败");
                        return;
                    }

                    if (!new File(checkImagePath).exists()) {
                        showToast("裁剪图片失败");
                        return;
                    }

                    uploadLogo(checkImagePath);

                    break;
                // Edit results: the returned "content" is passed on together with the TextView to
                // refresh. The text itself changes in showShopField, not here.
                case 101: {
                    if (data.getExtras() != null) {
                        String callbackValue = data.getExtras().getString("content");
                        MyLog.log("callback====" + callbackValue);
                        saveShopName(callbackValue, shopNameValue);
                    }
                }
                break;
                case 102: {
                    if (data.getExtras() != null) {
                        String callbackValue = data.getExtras().getString("content");
                        MyLog.log("callback====" + callbackValue);
                        saveContactsName(callbackValue, shopUserNameValue);
                    }
                }
                break;
                case 103: {
                    if (data.getExtras() != null) {
                        String callbackValue = data.getExtras().getString("content");
                        MyLog.log("callback====" + callbackValue);
                        savePhoneNumber(callbackValue, shopUserTelValue);
                    }
                }
                break;
                case 104: {
                    if (data.getExtras() != null) {
                        String callbackValue = data.getExtras().getString("content");
                        MyLog.log("callback====" + callbackValue);
                        saveCsTelNo(callbackValue, shopUserKfValue);
                    }
                }
                break;
                case 105: {
                    if (data.getExtras() != null) {
                        String callbackValue = data.getExtras().getString("content");
                        MyLog.log("callback====" + callbackValue);
                        saveShopIntroduce(callbackValue, shopDesValue);
                    }
                }
                break;
                case 106: {
                    if (data.getExtras() != null) {
                        String callbackValue = data.getExtras().getString("content");
                        MyLog.log("callback====" + callbackValue);
                        saveShopAddress(callbackValue, shopAddressDetailTv);
                    }
                }
                break;

            }
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * A null TextView, as passed by saveLogoPath, skips the text update, but the event is still
     * posted.
     */
    @Override
    public void showShopField(String field, String value, final TextView textView) {
        if (textView != null) {
            textView.setText("" + value);
        }
        EventBus.getDefault().post(new ShopInfoEvent());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Delegates to createShopInfoPresenter, a protected hook that a subclass can override to
     * supply another presenter.
     */
    @Override
    protected SaveShopInfoPresenter createPresenter() {
        return createShopInfoPresenter();
    }

    protected SaveShopInfoPresenter createShopInfoPresenter() {
        return new SaveShopInfoPresenter(this, this);
    }
}

/*
 * Runs the create-shop form: the shop logo plus name, description, contacts, phone numbers and a
 * detailed address, sent through CreateShopPresenter. Each text value is edited in a separate
 * activity started for a result, and the reply is written back into the matching TextView in
 * onActivityResult. The logo goes through this path: a popup choice, a permission request, the
 * camera or a picker, a crop written to filePath, a copy and an upload. The upload result's submit
 * URL becomes logoPath. filePath is shared by every step of that path and is saved in instance
 * state, so results still find it after the activity is recreated.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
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

import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.AdministrativeAddress;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.event.ShopInfoEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.presenter.CreateShopPresenter;
import com.velvolor.app.youcun.mvp.view.CreateShopView;
import com.velvolor.app.youcun.ui.widget.ChoseHeadPop;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.FileUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

import song.image.crop.Crop;

public class CreateShopActivity extends MvpActivity implements View.OnClickListener, CreateShopView {

    /**
     * The file that both the camera and the cropper write to. It is replaced with a new
     * timestamped name, like IMAGE_DIR + "<millis>_avatar.jpg", on each image choice.
     */
    private String filePath;

    /**
     * Filled in by the generated ViewBinder during ButterKnife.bind, and set to null again on
     * unbind.
     */
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.shop_logo)
    ImageView shopLogo;

    @BindView(R.id.shop_name_value)
    TextView shopNameValue;

    @BindView(R.id.shop_name_layout)
    LinearLayout shopNameLayout;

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
     * Created in onCreate before any click can reach chooseImageSource.
     */
    RxPermissions permissions;
    /**
     * Server submit URL of the uploaded logo, set only in showUploadedImage. While it is empty,
     * submitShop refuses to go on.
     */
    private String logoPath;

    /**
     * The crop reads a temp copy of the source URI and writes its output to filePath. In the
     * camera flow this overwrites the original capture at that path with the cropped image.
     */
    private void cropImage(Uri tempSource) {
        File file = FileUtils.createFileWithParents(filePath);
        String copyPath = FileUtils.copyUriToTempFile(this, tempSource);
        Uri source = Uri.fromFile(new File(copyPath));
        Uri output = Uri.fromFile(file);
        new Crop(source).output(output).withWidth(400).start(this, 1.0F);
    }

    /**
     * sourceType is the popup position: 1 opens the camera and any other value opens the picker.
     * Both permissions are requested together, and nothing happens on denial.
     */
    private void chooseImageSource(final int sourceType) {
        permissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // A failed launch is logged and shown, so the permission callback
                            // never throws.
                            try {
                                // Hex 0x1 here equals the camera's request code, but this test
                                // uses the popup position, not a request code.
                                if (sourceType == 0x1) {
                                    launchCamera();
                                } else {
                                    launchImagePicker();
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
     * The reply arrives asynchronously through showUploadedImage, or through showMessage on
     * failure.
     */
    private void uploadShopLogo(String path) {
        ((CreateShopPresenter) presenter).uploadImage(new File(path));
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = FileUtils.createFileWithParents(filePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 0x1);
    }

    /**
     * Asks for one image with no camera tile. The chosen path returns under "select_result" with
     * request 0x2.
     */
    private void launchImagePicker() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 是否显示图片计数
        intent.putExtra("show_text", false);
        // 最大可选择的图片张数
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", 0);

        startActivityForResult(intent, 0x2);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The logo is
     * checked first, then the network (which shows no toast here), then name, description,
     * detailed address, contact name, phone, and customer-service phone.
     */
    private void submitShop() {

        if (TextUtils.isEmpty(logoPath)) {
            showToast("请选择店铺图标");
            return;
        }

        if (NetUtil.isNetworkUnavailable()) {
            return;
        }


        if (TextUtils.isEmpty(shopNameValue.getText().toString())) {
            showToast("请输入店铺名称");
            return;
        }

        if (TextUtils.isEmpty(shopDesValue.getText().toString())) {
            showToast("请输入店铺简介");
            return;
        }

        if (TextUtils.isEmpty(shopAddressDetailTv.getText().toString())) {
            showToast("请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(shopUserNameValue.getText().toString())) {
            showToast("请输入联系人姓名");
            return;
        }

        if (TextUtils.isEmpty(shopUserTelValue.getText().toString())) {
            showToast("请输入手机号");
            return;
        }

        // The phone must be exactly 11 characters, so "1381234567" (10) is rejected. Characters
        // are not checked to be digits here.
        if (shopUserTelValue.getText().toString().length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(shopUserKfValue.getText().toString())) {
            showToast("请输入客服电话");
            return;
        }
        // The address value sent is the detailed text. The province/city/county shown in
        // shopAddressValue is not sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("shopName", shopNameValue.getText().toString());
        map.put("shopIntroduce", shopDesValue.getText().toString());
        map.put("contactsName", shopUserNameValue.getText().toString());
        map.put("phoneNumber", shopUserTelValue.getText().toString());
        map.put("csTelNo", shopUserKfValue.getText().toString());
        map.put("logoPath", logoPath);
        map.put("address", shopAddressDetailTv.getText().toString());

        ((CreateShopPresenter) presenter).createShop(map);
    }

    @Override
    protected CreateShopPresenter createPresenter() {
        // Passes the activity as both the context and the CreateShopView that receives the
        // callbacks.
        return new CreateShopPresenter(this, this);
    }

    @Override
    public void showAddress(AdministrativeAddress address) {

        // Joins the parts with no separator, so "A", "B", "C" shows as "ABC".
        StringBuilder sb = new StringBuilder();
        sb.append(address.getProvince()).append(address.getCity()).append(address.getCounty());
        shopAddressValue.setText(sb.toString());
    }

    @Override
    public void showUploadedImage(UpLoadFileResp resp) {
        // Keeps the submit URL for createShop and shows the display URL as a round image, with
        // qf_head_1 as the placeholder.
        logoPath = resp.getSubmitUrl();
        ImageLoaderManager.loadCircleImage(CreateShopActivity.this, AppUtil.getImageUrl(resp.getDisplayUrl()), R.drawable.qf_head_1, shopLogo);
        // Other subscribers are told the shop info changed as soon as the logo uploads, before the
        // shop itself is created.
        EventBus.getDefault().post(new ShopInfoEvent());
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Finishes after opening MainActivity so that Back does not return to the form.
     */
    @Override
    public void onShopCreated() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the fields and filePath stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6709:// 裁剪返回结果的requestCode
                    MyLog.log("====crop ok========");
                    // The cropped file's URI is read from the EXTRA_OUTPUT extra and copied to a
                    // temp file, and that copy is uploaded.
                    Bundle extras = data.getExtras();
                    Uri tempUri = null;
                    if (extras != null) {
                        tempUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
                    }
                    String path = FileUtils.copyUriToTempFile(this, tempUri);
                    // An empty copy path and a missing file both count as a crop failure, and
                    // neither leads to an upload.
                    if (TextUtils.isEmpty(path)) {
                        showToast("裁剪图片失败");
                    } else {
                        File file = new File(path);
                        if (!file.exists()) {
                            showToast("裁剪图片失败");
                        } else {
                            uploadShopLogo(path);
                        }
                    }
                    break;
                case 0x1:
                    try {

                        // Compresses the captured photo into the cache and crops the compressed
                        // copy, which the crop then writes over filePath. A NullPointerException
                        // on this path is logged, reported with a toast, and no crop starts.
                        String picPath = filePath;
                        // The camera has already written to filePath. Calling this only returns
                        // the File for that path.
                        File file = FileUtils.createFileWithParents(picPath);
                        String path2 = file.getAbsolutePath();
                        picPath = FileUtils.compressImageToCache(path2);
                        Uri tempSource = Uri.fromFile(new File(picPath));
                        cropImage(tempSource);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        showToast("图片处理失败");
                    }
                    break;

                // Only the first selected path is used. The picked file is cropped directly, with
                // no compression step, and output still goes to filePath.
                case 0x2:
                    //调用相册
                    ArrayList<String> results = data.getStringArrayListExtra("select_result");

                    if (new File(results.get(0)).exists()) {
                        MyLog.log("====pic paht====>:" + results.get(0));
                        File f = FileUtils.createFileWithParents(filePath);
                        new Crop(Uri.fromFile(new File(results.get(0)))).output(Uri.fromFile(f)).withWidth(400).start(this, 1.0F);
                    }
                    break;
                // Request codes 0x65 to 0x6A match the editors launched in onClick. 0x65 is the
                // shop name, 0x66 the contact name, 0x67 the phone, 0x68 the service phone, 0x69
                // the description, and 0x6A the detailed address. The "content" extra replaces the
                // field's text, and a result without extras leaves it unchanged.
                case 0x65:
                    if (data.getExtras() != null) {
                        String content = data.getExtras().getString("content");
                        MyLog.log("callback====" + content);
                        shopNameValue.setText(content);
                    }
                    break;
                case 0x66:
                    if (data.getExtras() != null) {
                        String content = data.getExtras().getString("content");
                        MyLog.log("callback====" + content);
                        shopUserNameValue.setText(content);
                    }
                    break;
                case 0X67:
                    if (data.getExtras() != null) {
                        String content = data.getExtras().getString("content");
                        MyLog.log("callback====" + content);
                        shopUserTelValue.setText(content);
                    }
                    break;
                case 0x68:
                    if (data.getExtras() != null) {
                        String content = data.getExtras().getString("content");
                        MyLog.log("callback====" + content);
                        shopUserKfValue.setText(content);
                    }
                    break;
                case 0x69:
                    if (data.getExtras() != null) {
                        String content = data.getExtras().getString("content");
                        MyLog.log("callback====" + content);
                        shopDesValue.setText(content);
                    }
                    break;
                case 0x6A:
                    if (data.getExtras() != null) {
                        String content = data.getExtras().getString("content");
                        MyLog.log("callback====" + content);
                        shopAddressDetailTv.setText(content);
                    }
                    break;


            }
        }
    }

    /**
     * One handler for all 11 bound views. Each editor gets the field's trimmed current text, a
     * title, and a request code that onActivityResult uses to route the reply.
     */
    @Override
    @OnClick({R.id.common_title_bar, R.id.shop_logo, R.id.shop_name_layout, R.id.shop_des_layout,
            R.id.shop_address_layout, R.id.shop_user_name_layout, R.id.shop_user_tel_layout,
            R.id.shop_user_kf_layout, R.id.create_shop, R.id.changeTx, R.id.image_layout})
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            // The logo image and its surrounding layout open the same source popup.
            case R.id.image_layout:
            case R.id.shop_logo:
                ChoseHeadPop choseHeadPop = new ChoseHeadPop(this, findViewById(android.R.id.content), new ChoseHeadPop.PopItemSelector() {

                    @Override
                    public void onItemSelected(int position) {
                        // A new name per choice means earlier captures are not overwritten. It is
                        // set before chooseImageSource, because the camera and crop steps read it.
                        filePath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + "_avatar.jpg";
                        chooseImageSource(position);
                    }
                });
                choseHeadPop.show();
                break;
            case R.id.shop_name_layout:
                Intent intent = new Intent(this, EditSingleActivity.class);
                intent.putExtra("content", shopNameValue.getText().toString().trim());
                intent.putExtra("title", "编辑店铺名称");
                intent.putExtra("isNumber", false);
                startActivityForResult(intent, 0x65);
                break;
            case R.id.shop_des_layout:
                Intent intent2 = new Intent(this, EditMultiLineActivity.class);
                intent2.putExtra("content", shopDesValue.getText().toString().trim());
                intent2.putExtra("title", "编辑店铺简介");
                startActivityForResult(intent2, 0x69);
                break;
            // This row edits shopAddressDetailTv, the text that gets submitted, not the
            // province/city/county label.
            case R.id.shop_address_layout:
                Intent intent6 = new Intent(this, EditMultiLineActivity.class);
                intent6.putExtra("content", shopAddressDetailTv.getText().toString().trim());
                intent6.putExtra("title", "编辑店铺详细地址");
                startActivityForResult(intent6, 0x6A);
                break;
            case R.id.shop_user_name_layout:
                Intent intent3 = new Intent(this, EditSingleActivity.class);
                intent3.putExtra("content", shopUserNameValue.getText().toString().trim());
                intent3.putExtra("title", "编辑联系人姓名称");
                intent3.putExtra("isNumber", false);
                startActivityForResult(intent3, 0x66);
                break;
            case R.id.shop_user_tel_layout:
                Intent intent4 = new Intent(this, EditSingleActivity.class);
                intent4.putExtra("content", shopUserTelValue.getText().toString().trim());
                intent4.putExtra("title", "编辑手机号");
                intent4.putExtra("isNumber", true);
                startActivityForResult(intent4, 0X67);
                break;
            case R.id.shop_user_kf_layout:
                Intent intent5 = new Intent(this, EditSingleActivity.class);
                intent5.putExtra("content", shopUserKfValue.getText().toString().trim());
                intent5.putExtra("title", "编辑客服电话");
                intent5.putExtra("isNumber", true);
                intent5.putExtra("NUMBERCHARS", 4);
                startActivityForResult(intent5, 0x68);
                break;
            case R.id.create_shop:
                submitShop();
                break;
            // Leaves the form for LoginActivity and finishes, dropping any unsaved input.
            case R.id.changeTx:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters. filePath is restored first, then the layout is set, then ButterKnife.bind
     * fills the fields. Only after that are commonTitleBar and, through showAddress,
     * shopAddressValue used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
        }
        permissions = new RxPermissions(this);
        permissions.setLogging(false);

        // The layout must be inflated before ButterKnife.bind, or findRequiredView throws.
        setContentView(R.layout.create_shop_layouts);

        unbinder = ButterKnife.bind(this);

        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

        ((CreateShopPresenter) presenter).loadAddress();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Android calls this only with a non-null bundle, so reading filePath directly is fine here.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        filePath = savedInstanceState.getString("filePath");
    }

    /**
     * Keeps the pending image path so a camera or crop result that arrives after recreation still
     * writes to the expected file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
    }

}

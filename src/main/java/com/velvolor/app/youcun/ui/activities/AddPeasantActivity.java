/*
 * Form screen for entering a person's details. Text fields are typed directly, and five views open
 * choosers whose results are written back into the form. Sex and grade come from fixed lists in
 * SelectGradePopupWindow, and the address comes from ChooseProvinceActivity, arriving through
 * onNewIntent. The description comes from EditMultiLineActivity through onActivityResult, and the
 * avatar from the camera or an image picker. The avatar flow shares photoPath: a chooser pick sets
 * it, the camera and every crop write there, and onSaveInstanceState keeps it across recreation.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.widget.ChoseHeadPop;
import com.velvolor.app.youcun.ui.widget.SelectGradePopupWindow;
import com.velvolor.app.youcun.utils.FileUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import rx.functions.Action0;
import rx.functions.Action1;

import song.image.crop.Crop;

public class AddPeasantActivity extends MvpActivity  {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.peastant_name)
    EditText peastantName;
    @BindView(R.id.peastant_sex_tv)
    TextView peastantSexTv;
    @BindView(R.id.peastant_id)
    EditText peastantId;
    @BindView(R.id.peasant_bank_num)
    EditText peasantBankNum;
    @BindView(R.id.peastant_phone_ed)
    EditText peastantPhoneEd;
    @BindView(R.id.peasant_leve)
    TextView peasantLeve;
    @BindView(R.id.peasant_address)
    TextView peasantAddress;
    @BindView(R.id.peasant_address_detail)
    EditText peasantAddressDetail;
    @BindView(R.id.peasant_bank_name)
    EditText peasantBankName;
    @BindView(R.id.peasant_banch_name)
    EditText peasantBanchName;
    @BindView(R.id.peasant_dec)
    TextView peasantDec;
    @BindView(R.id.peasant_head)
    ImageView peasantHead;

    /**
     * Created in onCreate with logging off and used only by requestCameraPermission.
     */
    RxPermissions permissions;
    /**
     * Target file for the camera output and for every crop. It is set on each avatar pick and
     * restored from saved state.
     */
    private String photoPath;
    /**
     * Last chosen address part. It is set in onNewIntent and sent back to ChooseProvinceActivity
     * as that screen's starting selection.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Opens a single-select gallery picker with no camera entry, under request code 2.
     * onActivityResult reads the chosen path from "select_result".
     */
    private void openImagePicker() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("show_text", false);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, 2);
    }

    /**
     * Used for the camera image. The source is copied to a temp file by
     * FileUtils.copyUriToTempFile and then cropped at width 400 and aspect 1.0 into the photoPath
     * file, which is the same path the camera wrote to.
     */
    private void cropImage(Uri source) {

        File cacheTempFile = FileUtils.createFileWithParents(photoPath);

        File tempFile = new File(FileUtils.copyUriToTempFile(this, source));

        new Crop(Uri.fromFile(tempFile)).output(Uri.fromFile(cacheTempFile)).withWidth(400).start(this, 1.0f);
    }

    /**
     * Shows five fixed grade labels anchored at v, and writes the chosen label string into
     * peasantLeve unchanged.
     */
    private void showGradePopup(View v){
        ArrayList<String> list = new ArrayList<String>();
        list.add("红卡户");
        list.add("黄卡户");
        list.add("蓝卡户");
        list.add("非贫困户");
        list.add("合作社");
        new SelectGradePopupWindow(this, list, v, new SelectGradePopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String optionStr) {
                peasantLeve.setText(optionStr);
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPath is restored from saved state, so a camera or crop result delivered after the
        // activity is recreated still refers to its file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        permissions = new RxPermissions(this);
        permissions.setLogging(false);
        setContentView(R.layout.yc_add_peasant_activity);
        unbinder = ButterKnife.bind(this);
        // Back on the title bar finishes the screen, and the right action does nothing.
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so the restore in onCreate can recover the path of a pending camera or crop
        // result.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Receives the address chosen in ChooseProvinceActivity, which this activity starts with its
     * own class name as componentName. The three parts are stored for the next launch. When city
     * equals district, only province and city are shown: pro "A", city "B", dis "B" gives "A B",
     * while dis "C" gives "A B C".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pro = intent.getStringExtra("selectPro");
        // The local city shadows the field, so the assignment below goes through this.city.
        String city = intent.getStringExtra("selectCity");
        String dis = intent.getStringExtra("selectDis");
        this.province = pro;
        this.city = city;
        this.district = dis;
        if(city.equals(dis)){
            peasantAddress.setText(province + " "+city);
        }else{
            peasantAddress.setText(province + " "+ city + " "+ dis);
        }
    }

    /**
     * Dispatches the five clickable views by id. Each one opens a popup or another screen, and the
     * chosen value is filled in later by a callback.
     */
    @OnClick({R.id.peastant_sex_tv, R.id.peasant_leve, R.id.peasant_address, R.id.peasant_dec, R.id.peasant_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.peastant_sex_tv:
                ArrayList<String> sexList = new ArrayList<String>();
                sexList.add("男");
                sexList.add("女");
                // The popup is anchored at the sex view and writes the chosen string back into
                // that view.
                new SelectGradePopupWindow(this, sexList, peastantSexTv, new SelectGradePopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(String optionStr) {
                        peastantSexTv.setText(optionStr);
                    }
                }).show();
                break;
            case R.id.peasant_leve:
                showGradePopup(peasantLeve);
                break;
            case R.id.peasant_address:
                Intent intent = new Intent(this, ChooseProvinceActivity.class);
                intent.putExtra("selectPro", province);
                intent.putExtra("selectCity", city);
                intent.putExtra("selectDis",district);
                // The current province, city and district are passed as the starting selection,
                // together with hierarchy 3 and this class's name. The choice then arrives through
                // onNewIntent.
                intent.putExtra("hierarchy", 3);
                intent.putExtra("componentName", "com.velvolor.app.youcun.ui.activities.AddPeasantActivity" );
                startActivity(intent);
                break;
            case R.id.peasant_dec:
                Intent i = new Intent(AddPeasantActivity.this, EditMultiLineActivity.class);
                i.putExtra("content", peasantDec.getText().toString().trim());
                i.putExtra("title", "编辑店铺简介");
                // Uses request code 105, and the edited text comes back in the "content" extra.
                startActivityForResult(i, 105);
                break;
            case R.id.peasant_head:
                // The pop is shown over the content view. The picked source decides between camera
                // (1) and gallery (any other value) once permission is granted.
                new ChoseHeadPop(this, findViewById(android.R.id.content), new ChoseHeadPop.PopItemSelector() {

                    @Override
                    public void onItemSelected(int source) {
                        // Each pick gets a fresh timestamped name under AppConfig.IMAGE_DIR, e.g.
                        // IMAGE_DIR + "123_avatar.jpg".
                        photoPath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + "_avatar.jpg";
                        requestCameraPermission(source);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, picker, editor or crop leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result (code 1). takePhoto wrote the image to photoPath, and a compressed
                // copy of it is cropped. A NullPointerException is printed and reported with a toast.
                case 1: {
                    try {
                        File cacheTempFile = FileUtils.createFileWithParents(photoPath);
                        String files = FileUtils.compressImageToCache(cacheTempFile.getAbsolutePath());
                        cropImage(Uri.fromFile(new File(files)));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        showToast("图片处理失败");
                    }

                }
                break;
                case 2:
                    // Only the first selected path is used, which matches the picker's
                    // single-select limit. Unlike the camera image, it is cropped directly into
                    // the photoPath file without compression.
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    File aFile = new File(mSelectPath.get(0));
                    if (aFile.exists()) {
                        MyLog.log("====pic paht====>:" + mSelectPath.get(0));
                        File cacheTempFile = FileUtils.createFileWithParents(photoPath);
                        new Crop(Uri.fromFile(new File(mSelectPath.get(0)))).output(Uri.fromFile(cacheTempFile)).withWidth(400).start(this, 1.0f);
                    }
                    break;
                case 105:
                    // The description is replaced only when the result carries extras.
                    if (data.getExtras() != null) {
                        String itemUpdate = data.getExtras().getString("content");
                        MyLog.log("callback====" + itemUpdate);
                        peasantDec.setText(itemUpdate);
                    }
                    break;
                // result of the crop screen
                case 6709: {
                    MyLog.log("====crop ok========");
                    // The crop result is read from the "output" extra, copied to a temp file and
                    // shown in peasantHead, with qf_head_1 as the placeholder. An empty path or a
                    // missing file shows a toast instead.
                    Bundle extras = data.getExtras();
                    Uri localUri = null;
                    if (extras != null) {
                        localUri = extras.getParcelable("output");
                    }

                    String realPath = FileUtils.copyUriToTempFile(this, localUri);
                    if (TextUtils.isEmpty(realPath)) {
                        showToast("裁剪图片失败");
                    } else {
                        File aFile2 = new File(realPath);
                        if (!aFile2.exists()) {
                            showToast("裁剪图片失败");
                        } else {
                            ImageLoaderManager.loadImage(this, aFile2.getAbsolutePath(), R.drawable.qf_head_1, peasantHead);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    private void requestCameraPermission(final int source) {
        // Asks for CAMERA before either avatar source, including the gallery, and requestEach
        // emits one Permission result for it.
        permissions.requestEach(
                Manifest.permission.CAMERA
        ).subscribe(new Action1<Permission>() {
                      @Override
                      public void call(Permission permission) {
                          handlePermission(permission);
                      }

                      private void handlePermission(Permission permission) {
                          // A granted permission opens the chosen source. A denial that can still
                          // be asked again shows access_denied, and any other denial shows
                          // no_permissions. Every result is logged.
                          if (permission.granted) {
                              // An exception from starting either screen is printed and shown.
                              try {
                                  if (source == 1) {
                                      takePhoto();
                                  } else {
                                      openImagePicker();
                                  }
                              } catch (Exception e) {
                                  e.printStackTrace();
                                  showToast("无法打开相机或相册");
                              }
                          } else if (permission.shouldShowRequestPermissionRationale) {
                              Toast.makeText(AddPeasantActivity.this, R.string.access_denied, Toast.LENGTH_SHORT).show();

                          } else {
                              Toast.makeText(AddPeasantActivity.this, R.string.no_permissions, Toast.LENGTH_SHORT).show();
                          }
                          MyLog.log("=====Permission================" + permission.toString());
                      }
                  }, new Action1<Throwable>() {
                      // Errors from the permission request are ignored, because handleError is
                      // empty, and the completion action is empty too.
                      @Override
                      public void call(Throwable throwable) {
                          handleError(throwable);
                      }

                      private void handleError(Throwable throwable) {

                      }
                  }, new Action0() {
                      @Override
                      public void call() {

                      }
                  }
        );
    }

    /**
     * Asks a camera app to write the full image to the photoPath file through EXTRA_OUTPUT, under
     * request code 1. onActivityResult therefore reads the image from that file, not from the
     * returned intent.
     */
    private void takePhoto() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                FileUtils.createFileWithParents(photoPath)
        ));
        startActivityForResult(
                intent,
                1
        );
    }
}

/*
 * Runs a QR code scan inside a CaptureFragment placed in the screen's container and hands the
 * decoded text back to the calling activity. onCreate configures the fragment with a custom camera
 * layout and analyzeCallback. The callback puts the result type and text in an Intent, sets that
 * Intent as the result and finishes. The close layout finishes without a result, and the
 * flashlight layout switches the torch through CodeUtils; flashOn remembers that state so
 * onResumeFragments can restore it.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanningActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.flashlightImage)
    ImageView flashlightImage;
    private CaptureFragment captureFragment;
    /**
     * The flash state of this screen (the torch goes off when it leaves). The toggle below reads
     * it to pick the next state.
     */
    private boolean flashOn = false;

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // Both outcomes return RESULT_OK, so the caller has to read CodeUtils.RESULT_TYPE from the
        // extras to tell a decoded code from a failed scan.
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            ScanningActivity.this.setResult(RESULT_OK, resultIntent);
            ScanningActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            // A failed scan still carries RESULT_STRING, set to an empty value, so the key is
            // always present in the result.
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            ScanningActivity.this.setResult(RESULT_OK, resultIntent);
            ScanningActivity.this.finish();
        }
    };

    /**
     * The binder sends clicks on both the close layout and the flashlight layout here, and the
     * view id picks the action.
     */
    @Override
    @OnClick({R.id.closeLayout,R.id.flashlightLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeLayout:
                ScanningActivity.this.finish();
                break;
            case R.id.flashlightLayout:
                // Each tap flips flashOn and sets the image's selected state to match, so the icon
                // follows the torch; a first tap from off turns the torch on and selects the
                // image.
                if (!flashOn) {
                    CodeUtils.isLightEnable(true);
                    flashlightImage.setSelected(true);
                    flashOn = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    flashlightImage.setSelected(false);
                    flashOn = false;
                }
                break;
        }
    }

    /**
     * The fragment gets its layout and its callback before the replace transaction is committed,
     * so both are in place when it starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanning_activity);
        // Binding must follow setContentView, because it looks up flashlightImage and the two
        // click targets in the layout that was just set.
        ButterKnife.bind(this);

        /**
         * 执行扫面Fragment的初始化操作
         */
        captureFragment = new CaptureFragment();

        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        /**
         * 设置回调，解析二维码
         */
        captureFragment.setAnalyzeCallback(analyzeCallback);

        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The camera is released while paused, which turns the torch off. Once the capture
        // fragment is back, the torch is turned on again if it was on.
        if (flashOn) {
            CodeUtils.isLightEnable(true);
        }
    }

}

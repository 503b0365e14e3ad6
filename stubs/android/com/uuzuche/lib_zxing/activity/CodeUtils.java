/*
 * Stand-in for the QR scanning library (com.uuzuche.lib_zxing), which no registry serves:
 * CodeUtils with the members the app calls: the result keys and values a scanning screen hands
 * back, the decode callback, the custom layout of CaptureFragment and the torch switch. Decoding
 * is done by CaptureFragment with com.google.zxing:core.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    /** Argument key of the layout CaptureFragment shows. */
    static final String LAYOUT_ID = "layout_id";

    /** 解析二维码结果 */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /** Gives the fragment the layout it shows in place of its plain one. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Turns the torch of the camera behind the shown CaptureFragment on or off. */
    public static void isLightEnable(boolean isEnable) {
        CaptureFragment.setTorch(isEnable);
    }
}

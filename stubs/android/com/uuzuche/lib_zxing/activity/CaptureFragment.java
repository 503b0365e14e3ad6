/*
 * Stand-in for the QR scanning library (com.uuzuche.lib_zxing), which no registry serves:
 * CaptureFragment with the members the app calls. It shows the layout given through
 * CodeUtils.setFragmentArgs. On a device the camera feeds it frames; here a frame (a Bitmap, such
 * as a picture of a QR code or bar code) is handed to handleFrame, decoded with
 * com.google.zxing:core, and the outcome goes to the AnalyzeCallback the screen set.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureFragment extends Fragment {

    private static final String TAG = "CaptureFragment";

    /** The fragment on screen; the torch belongs to it. */
    private static CaptureFragment shown;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = this;
    }

    @Override
    public void onPause() {
        if (shown == this) {
            setTorch(false);
            shown = null;
        }
        super.onPause();
    }

    /**
     * Decodes one frame and reports it: onAnalyzeSuccess with the frame and the decoded text, or
     * onAnalyzeFailed when the frame holds no readable code. Returns whether a code was read.
     */
    public boolean handleFrame(Bitmap frame) {
        String text = decode(frame);
        if (analyzeCallback != null) {
            if (TextUtils.isEmpty(text)) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                analyzeCallback.onAnalyzeSuccess(frame, text);
            }
        }
        return !TextUtils.isEmpty(text);
    }

    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(bitmap, hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** Switches the torch of the first camera that has a flash (API 23+); no camera, nothing to do. */
    static void setTorch(boolean on) {
        if (shown == null || shown.getActivity() == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        CameraManager manager = (CameraManager) shown.getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    manager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            Log.w(TAG, "torch: " + e.getMessage());
        }
    }
}

/*
 * Writes a bitmap as a full-quality JPEG into the shared Pictures directory under a time-stamped
 * name, then asks the media scanner to index it so gallery apps list it.
 */
package com.velvolor.app.youcun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class BitmapUtil {

    /**
     * 保存二维码到系统相册(Pictures目录)，并通知媒体库扫描；写入失败时删除残留文件并返回false
     */
    public static boolean saveQrCodeToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so no broken image is left for the gallery.
            file.delete();
            return false;
        }
        // Scanning runs asynchronously with no completion callback; true is returned without
        // waiting for it.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                new String[]{"image/jpeg"}, null);
        return true;
    }
}

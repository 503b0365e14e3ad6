/*
 * File and image helpers for picked or captured pictures: creating a file with its folders,
 * copying a Uri's content into the cache directory, resolving a Uri to a path, and shrinking an
 * image into a smaller JPEG in the app cache. On failure these return a fallback value instead of
 * throwing: null, "" or the original path.
 */
package com.velvolor.app.youcun.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.velvolor.app.youcun.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * 压缩后图片的最大边长(px)
     */
    private static final int MAX_IMAGE_SIZE = 1280;
    /**
     * JPEG quality used when re-encoding compressed images, on the 0–100 scale.
     */
    private static final int IMAGE_QUALITY = 80;

    /**
     * 创建文件(连同父目录)，已存在时不改动；失败返回null
     */
    public static File createFileWithParents(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is ignored; a failure shows up as an IOException from createNewFile,
        // which yields null.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 缩放并压缩图片到缓存目录，返回新路径；失败时返回原路径
     */
    public static String compressImageToCache(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the size into outWidth and outHeight, allocating no
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            // Doubles until both sides fit: 4000x3000 is 2000x1500 at 2, then 1000x750 at 4. An
            // unreadable file leaves the sizes at -1, so sampleSize stays 1 and the next decode
            // returns null.
            while (options.outWidth / sampleSize > MAX_IMAGE_SIZE || options.outHeight / sampleSize > MAX_IMAGE_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            // Each call makes a new, uniquely named file, so earlier outputs stay in the cache.
            File outFile = File.createTempFile("img_", ".jpg", BaseApplication.getInstance().getCacheDir());
            FileOutputStream fos = new FileOutputStream(outFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fos);
            } finally {
                fos.close();
                // Recycled once written, since only the file is returned.
                bitmap.recycle();
            }
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    /**
     * 把Uri指向的内容复制到缓存目录的临时文件，返回其路径；失败返回""
     */
    public static String copyUriToTempFile(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            // file Uris are read straight from their path; other schemes go through the
            // ContentResolver, which may return null.
            if ("file".equals(uri.getScheme())) {
                in = new FileInputStream(uri.getPath());
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
            if (in == null) {
                return "";
            }
            // The copy is always named .jpg, whatever the content type.
            File tempFile = File.createTempFile("temp_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(tempFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return tempFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Both streams are closed on every path, including the early returns.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 由file/content类型的Uri得到文件路径；得不到时返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken as a plain path.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if ("content".equals(scheme)) {
            // Reads the MediaStore data column from the first row; a provider that lacks the
            // column or returns no row leaves path null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Schemes other than file and content also give null.
        return path;
    }
}

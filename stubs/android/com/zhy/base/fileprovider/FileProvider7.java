/*
 * Stand-in for the FileProvider7 helper (com.zhy.base.fileprovider), which no registry serves:
 * getUriForFile, the one member the app calls. From Android 7 on a file:// Uri may not leave the
 * app, so it hands out a content:// Uri of the support FileProvider declared with the authority
 * <packageName>.android7.fileprovider (manifest <provider>, paths in res/xml/file_paths.xml);
 * below Android 7 it hands out Uri.fromFile.
 */
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}

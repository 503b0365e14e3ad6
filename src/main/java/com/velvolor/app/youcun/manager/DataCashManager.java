/*
 * Measures and clears cached files in three places: Glide's photo cache directory, a folder on
 * external storage and an HttpCache folder under the internal cache directory. clearAllCache
 * empties the photo cache's top-level files through deleteFilesInDir, and empties the other two
 * folders recursively through deleteFiles while keeping the folders themselves. getCacheSize
 * reports megabytes through the recursive calculateFolderSize. It adds up the photo and external
 * folders, but only logs the size of the HTTP folder.
 */
package com.velvolor.app.youcun.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.velvolor.app.youcun.BaseApplication;
import com.velvolor.app.youcun.utils.MyLog;

import java.io.File;

/**
 * 描述：缓存管理器
 */
public class DataCashManager {
    /**
     * Both paths are built once, when the class loads, so BaseApplication's instance must already
     * exist by then.
     */
    private static final String appCachePath = Environment.getExternalStorageDirectory().getPath() + "/velvolor/";
    private static final String httpCachePath = BaseApplication.getInstance().getCacheDir().getAbsolutePath() + "/HttpCache";

    /**
     * 清除app缓存
     */
    public static void clearAllCache(Context context) {
        // The photo cache gets the shallow delete; the other two folders get the recursive one
        // with flag false, so their root folders stay.
        deleteFilesInDir(Glide.getPhotoCacheDir(context).getAbsolutePath());
        deleteFiles(appCachePath, false);
        deleteFiles(httpCachePath, false);
    }

    /**
     * 删除方法 这里只会删除某个文件夹下的文件，传入的参数为文件夹的路径
     */
    public static boolean deleteFilesInDir(String path) {
        boolean flag = false;
        File file = new File(path);
        // A missing path or a plain file returns false before anything is listed.
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        String[] tempList = file.list();
        File temp;

        for (String aTempList : tempList) {
            // A separator is added only when the path does not already end in one, e.g. "/a/" +
            // "b" versus "/a" + "/" + "b".
            if (path.endsWith(File.separator)) {
                temp = new File(path + aTempList);
            } else {
                temp = new File(path + File.separator + aTempList);
            }
            if (temp.isFile()) {
                boolean delete = temp.delete();
            }
            // The flag turns true for any entry, whether file or subfolder and whatever delete
            // returned, so true only means the folder had entries.
            flag = true;
        }
        return flag;
    }

    /**
     * 获取app所用到的缓存大小（图片缓存与app目录，HTTP缓存只记日志）
     */
    public static double getCacheSize(Context context) {
        double appSize;
        File imageCashFile = Glide.getPhotoCacheDir(context).getAbsoluteFile();
        MyLog.log("======HttpCache=========>:" + httpCachePath);
        MyLog.log("======imageCashFile=========>:" + imageCashFile.getAbsolutePath());
        appSize = DataCashManager.calculateFolderSize(imageCashFile);
        double httpCacheSize = DataCashManager.calculateFolderSize(new File(httpCachePath));
        MyLog.log("======httpCacheSize=========>:" + httpCacheSize);
        double appCache = DataCashManager.calculateFolderSize(new File(appCachePath));
        // Result = image cache + external folder, e.g. 1.5 MB + 0.5 MB = 2.0; the HTTP size
        // computed above is left out.
        appSize += appCache;

        return appSize;
    }

    /**
     * 该方法用于计算该文件夹下所有文件的总大小
     */
    public static double calculateFolderSize(File file) {
        double size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] filelist = file.listFiles();
                if (filelist != null && filelist.length > 0) {
                    for (File aFilelist : filelist) {
                        size += calculateFolderSize(aFilelist);
                    }
                }
            } else {
                // Bytes divided by 1024 twice gives megabytes, e.g. 3,145,728 bytes becomes 3.0; a
                // folder is the recursive sum of its files, and a missing path adds 0.
                size = (double) file.length() / 1024 / 1024;//M单位
            }
        }
        return size;
    }

    /**
     * 通过递归调用删除文件夹以及所有文件
     *
     * @param path 要删除文件夹的文件路径
     * @param flag true:删除本文件夹；false:未删除本文件夹
     */
    public static void deleteFiles(String path, boolean flag) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File dir = new File(path);
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        String file = files[i].getAbsolutePath();
                        // Children are always deleted with flag true, so every nested file goes
                        // and each subfolder is removed once it is empty.
                        deleteFiles(file, true);
                    }
                }
                if (flag) {
                    if (dir.isDirectory()) {
                        // A directory is removed only if nothing is left after the loop, so one
                        // child that cannot be deleted keeps its parent.
                        if (dir.listFiles().length == 0) {
                            boolean delete = dir.delete();
                        }
                    } else {
                        boolean delete = dir.delete();
                    }
                }
            } catch (Exception e) {
                // Any exception while listing or deleting ends this call; it is printed, not
                // rethrown.
                e.printStackTrace();
            }
        }
    }
}

/*
 * Unbound service that downloads an update package and opens the system installer on it.
 * onStartCommand returns at once, and each start runs its own thread that downloads, installs on
 * success and then stops the service for that start id. download writes to a fixed file name and
 * returns null on any failure, so install runs only on a complete file.
 */
package com.velvolor.app.youcun.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.velvolor.app.youcun.utils.MyLog;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包（extra "download_url"），完成后交给系统安装器，然后停止自身
 */
public class DownloadServices extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent, or a missing or empty URL, stops this start without doing any work.
        final String url = intent == null ? null : intent.getStringExtra("download_url");
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = download(url);
                if (apk != null) {
                    install(apk);
                }
                // stopSelf with a start id stops the service only if no later start has arrived,
                // so overlapping starts do not cut each other off.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the system does not restart the service to redo the download.
        return START_NOT_STICKY;
    }

    /**
     * 下载到应用的外部文件目录（不可用时用内部文件目录），失败返回 null
     */
    private File download(String url) {
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // Each download overwrites the file left by the previous one.
        File apk = new File(dir, "youcun_update.apk");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            InputStream in = response.body().byteStream();
            OutputStream out;
            // If the file cannot be opened, the response is closed here before rethrowing, because
            // the finally block below is not yet in force.
            try {
                out = new FileOutputStream(apk);
            } catch (Exception e) {
                response.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // The file and the response are both closed even when reading or writing fails;
                // that exception then reaches the outer catch.
                out.close();
                response.close();
            }
            return apk;
        } catch (Exception e) {
            MyLog.log("=====download failed=====" + e);
            // A partial file is removed, so a failed download leaves nothing behind to install.
            apk.delete();
            return null;
        }
    }

    private void install(File apk) {
        // The installer gets a content URI with read permission instead of a raw file path, so it
        // can open a file in this app's storage.
        Uri uri = FileProvider7.getUriForFile(this, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}

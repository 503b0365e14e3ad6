/*
 * Makes two Back presses within two seconds exit the whole process. The first press sets a flag,
 * shows a toast and schedules a main-thread runnable that clears the flag after 2000 ms. A second
 * press before then cancels that runnable and the toast, finishes the activity and calls exitApp.
 * The host activity must pass its key events to handleKeyDown and return the result.
 */
package com.velvolor.app.youcun.ui.compoent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/**
 * 双击退出的帮助类
 *
 */
public class DoubleClickExitHelper {

    private final Activity activity;

    private boolean isOnKeyBacking;
    private Handler mHandler;

    /**
     * Closes the two-second window: after it runs, the next Back press counts as a first press
     * again.
     */
    private Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
            if (toast != null) {
                toast.cancel();
            }
        }
    };
    private Toast toast;


    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Clears Glide's memory cache, finishes the activity and kills the current process. Any
     * exception is only printed.
     */
    public void exitApp(){
        try {
            Glide.get(activity).clearMemory();
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Back is always consumed (true) so the activity skips its default back handling; other keys
     * return false.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOnKeyBacking) {
                mHandler.removeCallbacks(onBackTimeRunnable);
                if (toast != null) {
                    toast.cancel();
                }
                activity.finish();
                exitApp();
                return true;
            } else {
                isOnKeyBacking = true;
                // The toast is created once and reused on later first presses.
                if (toast == null) {
                    toast = Toast.makeText(activity, "再按一次退出有村", Toast.LENGTH_SHORT);
                }
                toast.show();
                mHandler.postDelayed(onBackTimeRunnable, 2000);
                return true;
            }
        }
        return false;
    }
}

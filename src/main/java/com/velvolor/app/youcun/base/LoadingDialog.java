/*
 * Wraps a non-cancelable dialog holding a spinner. The dialog is built on the first show and
 * reused after that. show and hide both check whether it is showing, so repeated calls in either
 * direction do nothing extra.
 */
package com.velvolor.app.youcun.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.velvolor.app.youcun.R;

/**
 * 加载中对话框，重复显示或隐藏都不出错
 */
class LoadingDialog {

    private final Context context;
    private Dialog dialog;

    LoadingDialog(Context context) {
        this.context = context;
    }

    void show() {
        // The dialog is built once. Because it cannot be cancelled, the back key does not close
        // it; only hide does.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.loading_dialog);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
        }
        // Showing it again while it is already visible is skipped.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    void hide() {
        // hide before any show finds no dialog and does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

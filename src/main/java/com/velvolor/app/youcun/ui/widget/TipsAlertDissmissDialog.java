/*
 * Shows a message in a dialog that cannot be cancelled with back, closes it by itself after one
 * second, then calls the listener's onDismiss.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolor.app.youcun.R;

public class TipsAlertDissmissDialog {
	private Context context;
	private DialogOnclick listener;

	/**
	 * The listener is called without a null check, so a non-null one is required.
	 */
	public TipsAlertDissmissDialog(Context context,DialogOnclick listener) {
		this.context = context;
		this.listener=listener;
	}

	public void show(String content) {
		// 创建一个对话框
		View v = LayoutInflater.from(context).inflate(R.layout.tips_dialog_layout_1, null);

		final Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setCancelable(true);
		dialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.setCancelable(false);
		// Shown before the content view is set again on the window and the text is filled in.
		dialog.show();
		dialog.getWindow().setContentView(v);

		TextView contentTx=(TextView) v.findViewById(R.id.content);
		contentTx.setText(content);


		/*一秒后自动关闭*/
		new Handler().postDelayed(new Runnable(){
			// The no-argument Handler binds to the calling thread's Looper, so show must be called
			// on a thread that has one, such as the UI thread.
			@Override
			public void run() {
				// Skip when the hosting window has already been torn down
				if (dialog.getWindow().getDecorView().getWindowToken() == null) {
					return;
				}
				dialog.dismiss();
				// onDismiss runs only after the automatic dismissal, never when the window is
				// already gone.
				listener.onDismiss();
			}
		}, 1000);
	}

	public interface DialogOnclick {
		void onDismiss();
	}


}

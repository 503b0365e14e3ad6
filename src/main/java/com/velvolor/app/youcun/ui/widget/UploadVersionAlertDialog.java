/*
 * Shows a new-version prompt whose content string is split on ";" into separate lines under a
 * title that includes the version. It has cancel and confirm buttons. Each button dismisses the
 * dialog and then calls the matching DialogOnclick method when a listener is set.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.utils.MyLog;

public class UploadVersionAlertDialog {

	private Context context;
	private DialogOnclick listener;

	public UploadVersionAlertDialog(Context context) {
		this.context = context;
	}

	/**
	 * The listener is read at click time, so it can be set before or after show.
	 */
	public void setListener(DialogOnclick listener) {
		this.listener = listener;
	}

	public void show(String content, String version,String cancel,String sure) {
		// 创建一个对话框
		View v = LayoutInflater.from(context).inflate(
				R.layout.upload_version_alert_dialog, null);

		final Dialog dialog = new Dialog(context, R.style.tips_dialog);
		dialog.setCancelable(true);
		dialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The final cancelable state is false, so only the two buttons close the dialog.
		dialog.setCancelable(false);
		dialog.show();

		Window window = dialog.getWindow();
		// All text and click wiring happen only when the dialog has a window.
		if (window != null) {
			window.setContentView(v);

			TextView contentTx = (TextView) v.findViewById(R.id.content);
			TextView titleTx = (TextView) v.findViewById(R.id.title);
			TextView cancelTx = (TextView) v.findViewById(R.id.cancel_tx);
			TextView ensureTx = (TextView) v.findViewById(R.id.ensure_tx);

			// Example: "修复问题;优化体验" gives two pieces shown on two lines. Trailing empty pieces are
			// dropped by split, so a final ";" adds no blank line.
			String[] allStr=content.split(";");
			StringBuffer sb=new StringBuffer();
			if(allStr.length>=1){
				for (int i = 0; i < allStr.length; i++) {
					MyLog.log("====xxxx==========="+allStr[i]);
					sb.append(allStr[i]);
					// A newline goes only between pieces, never after the last one.
					if(i != (allStr.length-1) ){
						sb.append("\n");
					}

				}
			}
			contentTx.setText(sb.toString());
			titleTx.setText("发现新版本" + version);
			// Concatenating with "" shows a null label as the text "null".
			cancelTx.setText(""+cancel);
			ensureTx.setText(""+sure);

			cancelTx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onCancel();
					}
				}
			});

			ensureTx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onEnsure();
					}
				}
			});
		}
	}

	public interface DialogOnclick {
		public void onEnsure();// 确定

		public void onCancel();// 取消
	}

}

/*
 * Shows a prompt from my_login_layouts at 90% of the screen width, with the message and cancel
 * text set on each call, and passes button taps to an optional DialogOnclick listener. Each call
 * builds a new Dialog. Either button dismisses it first and then notifies the listener.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvolor.app.youcun.R;

public class MyLoginDialog {

    private DialogOnclick listener;
    private Context context;



    public MyLoginDialog(Context context){
        this.context=context;
    }

    public void setListener(DialogOnclick listener){
        this.listener=listener;
    }



    public void showDialog(String content,String cancelText){
        View inflater = LayoutInflater.from(context).inflate(R.layout.my_login_layouts, null);
        final Dialog dialog = new Dialog(context, R.style.tips_dialog);
        // Back presses and taps outside do not close the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The window width is changed after show(). On a screen 1080 pixels wide, the dialog is
        // 972 pixels wide.
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics =
                context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        params.width = (int) (0.9 * screenWidth);
        window.setAttributes(params);
        dialog.getWindow().setContentView(inflater);
        TextView contents = inflater.findViewById(R.id.content);
        TextView cancel = inflater.findViewById(R.id.cancel);
        // Only the message and cancel labels are set here, so the confirm button keeps the text
        // its layout gives it.
        TextView sure = inflater.findViewById(R.id.sure);
        contents.setText(""+content);
        cancel.setText(""+cancelText);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }


    public interface DialogOnclick{
        void onCancel();
        void onConfirm();
    }

}

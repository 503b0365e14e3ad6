/*
 * Shows a confirm dialog built from my_dialog_layout, with the message, cancel and confirm texts
 * set on each call, and forwards button taps to an optional DialogOnclick listener. Each
 * showDialog call inflates a new view and creates a new Dialog. Either button dismisses the dialog
 * before notifying the listener.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolor.app.youcun.R;

public class MyAlertDialog {

    private DialogOnclick listener;
    private Context context;

    public MyAlertDialog(Context context){
        this.context=context;
    }

    public void setListener(DialogOnclick listener){
        this.listener=listener;
    }



    public void showDialog(String content,String cancelText,String sureText){
        View inflater = LayoutInflater.from(context).inflate(R.layout.my_dialog_layout, null);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        dialog.setContentView(inflater, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This overrides the setCancelable(true) above, so back presses and outside taps do not
        // close the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(inflater);
        TextView contents = inflater.findViewById(R.id.content);
        TextView cancel = inflater.findViewById(R.id.cancel);
        TextView sure = inflater.findViewById(R.id.sure);

        // Concatenating with an empty string shows a null argument as the text null instead of
        // throwing.
        contents.setText(""+content);
        cancel.setText(""+cancelText);
        sure.setText(""+sureText);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener is read when the button is clicked, so setListener may still be
                // called after showDialog.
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

/*
 * Shows a modal two-button dialog built from my_dialog_layout. showDialog inflates the layout,
 * shows the dialog, and then fills in the message and button labels. Each button dismisses the
 * dialog first and then reports to the listener. The listener field is read at click time, so
 * setListener also affects dialogs that are already showing, and a null listener only dismisses.
 */
package com.velvolor.app.youcun.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolor.app.youcun.R;

public class MyAlertDialog {

    private Context context;
    private DialogOnclick listener;

    public MyAlertDialog(Context context) {
        this.context = context;

    }

    public void setListener(DialogOnclick listener){
        this.listener = listener;
    }

    public void showDialog(String content,String cancel,String sure){
        View view = LayoutInflater.from(context).inflate(R.layout.my_dialog_layout, null);
        //设置自定义的布局
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This later call overrides the earlier true, so the back key and outside touches do not
        // close the dialog; only the buttons do.
        dialog.setCancelable(false);
        dialog.show();

        dialog.getWindow().setContentView(view);

        // Views are looked up after show, once the inflated layout is attached to the window.
        TextView message = (TextView) view.findViewById(R.id.content);
        TextView cancelText = (TextView) view.findViewById(R.id.cancel);
        TextView sureText =  (TextView) view.findViewById(R.id.sure);

        // String concatenation turns a null argument into the text "null" rather than throwing.
        message.setText(""+content);
        cancelText.setText("" + cancel);
        sureText.setText(""+sure);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener !=null){
                    listener.onCancel();
                }
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener !=null){
                    listener.onSure();
                }
            }
        });

    }

    public interface DialogOnclick{
        void onCancel();
        void onSure();
    }
}

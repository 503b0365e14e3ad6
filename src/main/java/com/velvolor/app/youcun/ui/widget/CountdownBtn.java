/*
 * Counts down on a Button's label as "重新发送(n)", with n in whole seconds, then either calls an
 * OnFinishListener or re-enables the button with the text "重新发送". The finishListener field is
 * package-visible, so code in this package assigns it directly.
 */
package com.velvolor.app.youcun.ui.widget;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountdownBtn extends CountDownTimer{
    private Button button;
    OnFinishListener finishListener;
    public CountdownBtn(long millisInFuture, long countDownInterval,Button button) {
        super(millisInFuture, countDownInterval);
        this.button=button;
    }

    @Override
    public void onFinish() {
        // When a listener is set, it replaces the default finish step, and the button is left as
        // it was.
        if(finishListener!=null)
        {
            finishListener.onFinished();
        }else {
            button.setEnabled(true);
            button.setText("重新发送");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates toward zero; for example, 59,400 ms remaining shows 59.
        button.setText("重新发送("+millisUntilFinished/1000+")");
    }
    public interface OnFinishListener{
        void onFinished();
    }
}

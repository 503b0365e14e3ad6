/*
 * Runs a countdown on a TextView: each tick disables it and shows the remaining seconds, and when
 * the countdown finishes the text view is enabled again with its original prompt.
 */
package com.velvolor.app.youcun.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountdownTImerOfBtn extends CountDownTimer {

    private TextView textView;

    public CountdownTImerOfBtn(long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, so 59,400 ms remaining shows 59.
        textView.setText("重新发送("+millisUntilFinished/1000+")");
    }
}

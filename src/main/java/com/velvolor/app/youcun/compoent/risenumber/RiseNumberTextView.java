/*
 * Keeps the settings for a TextView that shows a rising number: the value it ends on, a 1500 ms
 * duration, two decimal places, a number format and an optional end listener.
 */
package com.velvolor.app.youcun.compoent.risenumber;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 带上升的数字简单动画，自定义TextView
 */
public class RiseNumberTextView extends TextView {

    /**
     * Entry i is the largest int with i+1 digits; for example 999 is the largest with three. The
     * last entry is capped at Integer.MAX_VALUE.
     */
    static final int[] digitLimits = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999,
            999999999, Integer.MAX_VALUE};

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    //动画运行最后结束的状态数字
    private int lastValue = 0;

    //动画持续时间
    private long duration = 1500;

    //小数位数
    private int decimalPlaces = 2;

    private DecimalFormat decimalFormat;

    public interface EndListener {
    }

    private EndListener endListener = null;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Pattern "##0.00" always prints two decimals and at least one integer digit, so 5 prints
        // as 5.00. The format is only created when the view is inflated from a layout.
        decimalFormat = new DecimalFormat("##0.00");
    }

    public void setOnEnd(EndListener listener) {
        endListener = listener;
    }

}

package com.velvolor.app.youcun.picker;

import android.app.Activity;
import android.view.View;

/**
 * 滚轮选择器的基类: holds the look shared by the wheels of a picker and builds the picker's
 * view once, on first request (getContentView), for the screen to embed.
 */
public abstract class WheelPicker {

    protected Activity context;
    /** In sp. */
    protected int textSize = 16;
    protected int textColor = 0xFF999999;
    protected int selectedTextColor = 0xFF333333;
    protected boolean lineVisible = true;
    protected int lineColor = 0xFFDDDDDD;
    /** Rows shown above and below the selected one. */
    protected int offset = 2;
    protected boolean cycleDisable = true;

    private View contentView;

    public WheelPicker(Activity activity) {
        this.context = activity;
    }

    /** Builds the picker's view. */
    protected abstract View createContentView();

    /** The user confirms the choice; subclasses hand the selection on. */
    protected void onConfirm() {
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = createContentView();
        }
        return contentView;
    }
}

package com.velvolor.app.youcun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出/收起的布局. With the window resized for the soft keyboard
 * (windowSoftInputMode adjustResize), this layout shrinks when the keyboard shows and grows back
 * when it hides; each change of state is reported once: {@link #KEYBOARD_STATE_SHOW} (-3) or
 * {@link #KEYBOARD_STATE_HIDE} (-2).
 */
public class KeyboardLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state);
    }

    private onKybdsChangeListener listener;
    /** The tallest this layout has been: its height without the keyboard. */
    private int fullHeight;
    private boolean keyboardShown;
    /** A shrink of more than this is the keyboard, not a change of the bars. */
    private final int keyboardMinHeight;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyboardMinHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics());
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Turned: the height without the keyboard is measured again.
            fullHeight = h;
        }
        fullHeight = Math.max(fullHeight, h);
        boolean shown = fullHeight - h > keyboardMinHeight;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (listener != null) {
                listener.onKeyBoardStateChange(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
            }
        }
    }
}

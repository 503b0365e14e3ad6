/*
 * A pull-to-refresh container that stops claiming a gesture once the finger has moved sideways
 * past the system touch slop, so children that scroll horizontally keep the gesture.
 */
package com.velvolor.app.youcun.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private float downX;
    private int touchSlop;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent event = MotionEvent.obtain(ev);
                // Only the X of the down point is kept, as the reference for later move events.
                downX = event.getX();
                event.recycle();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts: with a slop of 24 px, a move 30 px sideways and
                // 100 px down is still left to the child.
                float xDiff = Math.abs(ev.getX() - downX);
                if(xDiff > touchSlop) {
                    // 横向滑动距离超过 touchSlop 时不进行拦截处理
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}

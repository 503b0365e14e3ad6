/*
 * A SwipeRefreshLayout that does not intercept a gesture once it has moved horizontally by more
 * than the touch slop. This leaves sideways drags to child views. Only horizontal distance is
 * checked, and it is always measured from the down position.
 */
package com.velvolor.app.youcun.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private int touchSlop;
    private float lastX;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Uses the system slop scaled for screen density, so the threshold is the same physical
        // distance on every screen.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX is set only on ACTION_DOWN, so later moves are measured from where the
                // finger first landed.
                lastX = x;

                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(x - lastX);//计算差值
                // For example, with a slop of 16 px, a press at x=100 that moves to x=120 gives a
                // difference of 20, so the event is not intercepted.
                if (xDiff > touchSlop) {   //如果差值大于最小移动值 说明是是滑动那么就不拦截
                    return false;
                }
                break;
        }
        // Moves within the slop, and all other actions, fall back to SwipeRefreshLayout's own
        // decision.
        return super.onInterceptTouchEvent(ev);
    }
}

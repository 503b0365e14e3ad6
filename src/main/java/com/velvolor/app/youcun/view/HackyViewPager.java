/*
 * Wraps ViewPager's touch interception so that a failure there is logged and treated as no
 * interception.
 */
package com.velvolor.app.youcun.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swallows IllegalArgumentException thrown while intercepting touch events.
 */

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starts false, so when the base call throws, the event goes on to the children and the
        // pager does not start a drag from it.
        boolean intercepted=false;
        try {
            intercepted=super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return intercepted;

    }

}

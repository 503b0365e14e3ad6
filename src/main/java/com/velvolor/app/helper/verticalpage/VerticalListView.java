package com.velvolor.app.helper.verticalpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView inside a {@link VerticalViewPager} page. While it can scroll in the direction of the
 * drag it keeps the drag; at its top (dragging down) or its end (dragging up) it lets the pager
 * take the drag, so the user can move back to the page above.
 */
public class VerticalListView extends ListView {

    private float downX;
    private float downY;
    private float lastY;

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Only a mainly vertical drag; a sideways one stays free for a horizontal pager.
                boolean vertical = Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX);
                if (vertical && dy != 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy > 0 ? -1 : 1));
                }
                lastY = ev.getY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

package com.velvolor.app.helper.side;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * A ListView whose rows slide sideways to show buttons kept past their right edge. A row is a
 * horizontal layout whose first child fills the row's width and whose further children (the
 * buttons) lie beyond it; in {@link #MOD_RIGHT} a drag to the left slides the row open by the
 * buttons' width. Only one row is open at a time: touching another row, or
 * {@link #slideBack()}, closes it.
 */
public class SlideListView extends ListView {

    /** Rows slide to the left, showing the buttons on their right. */
    public static final int MOD_RIGHT = 2;

    private final int touchSlop;
    private final Scroller scroller;

    private int mode;
    private float downX;
    private float downY;
    private boolean sliding;
    /** The gesture only closed the open row; the list does nothing else with it. */
    private boolean closing;
    /** The row under the finger, the open row, and the row the scroller moves. */
    private View touchedRow;
    private View openRow;
    private View scrollingRow;
    /** Scroll of the touched row when the finger went down. */
    private int startScrollX;

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void initSlideMode(int mode) {
        this.mode = mode;
    }

    /** Closes the open row. */
    public void slideBack() {
        if (openRow != null) {
            smoothScrollRow(openRow, 0);
            openRow = null;
        }
    }

    /** How far the row slides: the width of its children beyond its right edge. */
    private static int buttonsWidth(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        return Math.max(0, group.getChildAt(group.getChildCount() - 1).getRight() - row.getWidth());
    }

    private View rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        return getChildAt(position - getFirstVisiblePosition());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode != MOD_RIGHT) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                finishRowScroll();
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                closing = false;
                touchedRow = rowAt(downX, downY);
                if (openRow != null && openRow != touchedRow) {
                    // A touch on another row only closes the open one.
                    slideBack();
                    touchedRow = null;
                    closing = true;
                    return true;
                }
                startScrollX = touchedRow == null ? 0 : touchedRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedRow != null && isSideDrag(ev)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isSideDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode != MOD_RIGHT) {
            return super.onTouchEvent(ev);
        }
        if (closing) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (touchedRow == null) {
                    break;
                }
                if (!sliding && isSideDrag(ev)) {
                    sliding = true;
                }
                if (sliding) {
                    int max = buttonsWidth(touchedRow);
                    int scroll = (int) (startScrollX + downX - ev.getX());
                    touchedRow.scrollTo(Math.max(0, Math.min(max, scroll)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    int max = buttonsWidth(touchedRow);
                    if (max > 0 && touchedRow.getScrollX() > max / 2) {
                        smoothScrollRow(touchedRow, max);
                        openRow = touchedRow;
                    } else {
                        smoothScrollRow(touchedRow, 0);
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    // Ends the list's own handling of the gesture (no click, no fling).
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Puts a row still sliding at the place it was sliding to. */
    private void finishRowScroll() {
        if (!scroller.isFinished() && scrollingRow != null) {
            scrollingRow.scrollTo(scroller.getFinalX(), 0);
            scroller.abortAnimation();
        }
    }

    private void smoothScrollRow(View row, int targetX) {
        finishRowScroll();
        scrollingRow = row;
        int startX = row.getScrollX();
        scroller.startScroll(startX, 0, targetX - startX, 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scrollingRow != null && scroller.computeScrollOffset()) {
            scrollingRow.scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
        super.computeScroll();
    }
}

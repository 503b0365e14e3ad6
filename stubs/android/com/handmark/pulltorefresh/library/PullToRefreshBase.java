/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), which no
 * registry serves: the base of the pull-to-refresh views, with the members the app calls. It is a
 * vertical LinearLayout built in code holding a header line, the refreshable view and a footer
 * line. A pull down while the view shows its start, past a threshold, calls onPullDownToRefresh;
 * a pull up while it shows its end calls onPullUpToRefresh (as the Mode allows). The view then
 * stays refreshing until onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** 不能拉动 */
        DISABLED,
        /** 只能下拉刷新 */
        PULL_FROM_START,
        /** 下拉刷新, 上拉加载 */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The line grows by half the finger's travel. */
    private static final float FRICTION = 2.0f;

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private final TextView headerLine;
    private final TextView footerLine;
    private final FrameLayout refreshableViewWrapper;
    private final T refreshableView;
    private final int touchSlop;
    private final int threshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;
    private int state = STATE_RESET;
    private boolean pullFromStart;
    private boolean beingDragged;
    private float initialY;
    private float lastX;
    private float lastY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        headerLine = createLine(context);
        footerLine = createLine(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(headerLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableViewWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView createLine(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        line.setTextColor(Color.GRAY);
        return line;
    }

    /** Creates the view that scrolls inside this one (the ListView of PullToRefreshListView). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first line, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last line, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /** Ends the refreshing state: the header or footer line closes. */
    public final void onRefreshComplete() {
        if (state != STATE_RESET) {
            reset();
        }
    }

    private boolean canPullFromStart() {
        return mode != Mode.DISABLED && isReadyForPullStart();
    }

    private boolean canPullFromEnd() {
        return mode == Mode.BOTH && isReadyForPullEnd();
    }

    /** Starts a drag when the finger has moved far enough vertically in a direction that may pull. */
    private void checkStartDrag(float x, float y) {
        float dy = y - lastY;
        float dx = x - lastX;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && canPullFromStart()) {
                pullFromStart = true;
                beingDragged = true;
                lastY = y;
            } else if (dy < 0 && canPullFromEnd()) {
                pullFromStart = false;
                beingDragged = true;
                lastY = y;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = ev.getY();
                lastX = ev.getX();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkStartDrag(ev.getX(), ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached here when no child took the touch (an empty list): keep the gesture if a
                // pull can start.
                if (canPullFromStart() || canPullFromEnd()) {
                    initialY = lastY = ev.getY();
                    lastX = ev.getX();
                    beingDragged = false;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkStartDrag(ev.getX(), ev.getY());
                }
                if (beingDragged) {
                    lastY = ev.getY();
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == STATE_RELEASE_TO_REFRESH && refreshListener != null) {
                        startRefreshing();
                    } else {
                        reset();
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    private void pullEvent() {
        float travel = pullFromStart ? lastY - initialY : initialY - lastY;
        int distance = Math.max(0, Math.round(travel / FRICTION));
        state = distance >= threshold ? STATE_RELEASE_TO_REFRESH : STATE_PULLING;
        if (pullFromStart) {
            headerLine.setText(state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
            setLineHeight(headerLine, distance);
        } else {
            footerLine.setText(state == STATE_RELEASE_TO_REFRESH ? "释放立即加载" : "上拉加载更多");
            setLineHeight(footerLine, distance);
        }
    }

    private void startRefreshing() {
        state = STATE_REFRESHING;
        if (pullFromStart) {
            headerLine.setText("正在刷新...");
            setLineHeight(headerLine, threshold);
            refreshListener.onPullDownToRefresh(this);
        } else {
            footerLine.setText("正在加载...");
            setLineHeight(footerLine, threshold);
            refreshListener.onPullUpToRefresh(this);
        }
    }

    private void reset() {
        state = STATE_RESET;
        setLineHeight(headerLine, 0);
        setLineHeight(footerLine, 0);
    }

    private static void setLineHeight(View line, int height) {
        ViewGroup.LayoutParams lp = line.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            line.setLayoutParams(lp);
        }
    }
}

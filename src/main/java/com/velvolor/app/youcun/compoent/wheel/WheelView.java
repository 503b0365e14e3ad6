/*
 * Drives the wheel from one float, position, counted in items, while the Scroller works in pixels
 * at position times itemHeight, and computeScroll converts back on each frame. Touch moves through
 * the states: dragging changes position directly, release starts a fling or a settle, a fling that
 * stops ends in a settle, and a settle that ends calls onSettled. onSettled and setCurrentItem
 * change currentItem and notify listeners; on a cyclic wheel position may run past the item range
 * until onSettled wraps it back.
 */
package com.velvolor.app.youcun.compoent.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件: shows the adapter's items in rows, the current item in the middle row between two
 * lines. Dragging or flinging turns the wheel; it stops with an item in the middle row, which
 * becomes the current item. Every change of the current item, by the user or by
 * setCurrentItem, is reported to the changing listeners.
 */
public class WheelView extends View {

    /**
     * Idle rests on a row and dragging follows the finger, while flinging and settling are both
     * driven by the scroller; computeScroll does nothing in any other state.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_FLINGING = 2;
    private static final int STATE_SETTLING = 3;

    /** Rows shown above and below the middle row. */
    protected int visibleOffset = 2;
    protected int textSizePx;
    protected int textColor = 0xFF999999;
    protected int selectedTextColor = 0xFF333333;
    protected boolean lineVisible = true;
    protected int lineColor = 0xFFDDDDDD;
    /** Whether the last item is followed by the first again. */
    protected boolean cyclic;

    private WheelAdapter adapter;
    /**
     * Adapter index of the row last settled on or set; unlike position, it is wrapped back into
     * the item range on a cyclic wheel.
     */
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    /** Where the wheel stands, in items: 2.5 is half way between items 2 and 3. */
    private float position;
    private int state = STATE_IDLE;
    /**
     * downY is where the touch began, used for the touch-slop test; lastY is the previous event's
     * Y, used for the step of each drag move.
     */
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(DensityUtil.dipToPx(context, 1));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Any running fling or settle is stopped, so the wheel cannot go on to land on a row of
        // the old items.
        scroller.forceFinished(true);
        state = STATE_IDLE;
        int count = getItemsCount();
        // The current item stays, within the new items.
        if (currentItem >= count) {
            // For example, current item 7 with 5 new items becomes 4, and with no items it becomes
            // 0.
            currentItem = Math.max(0, count - 1);
        }
        position = currentItem;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out of range indexes are brought into range (wrapped round on a cyclic wheel). */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // The double modulo brings negatives into range: with 5 items, -1 gives 4 and 12 gives 2,
        // while a non-cyclic wheel clamps 12 to 4 and -1 to 0.
        int newItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        // The jump is instant with no animation, and onItemChanged gets byUser false.
        state = STATE_IDLE;
        position = newItem;
        invalidate();
        if (newItem != currentItem) {
            int oldItem = currentItem;
            currentItem = newItem;
            onItemChanged(oldItem, newItem, false);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Called when the current item changes; byUser when the wheel was turned by hand. */
    protected void onItemChanged(int oldItem, int newItem, boolean byUser) {
        // Listeners run in the order they were added; byUser reaches only subclasses that override
        // this method, not the listeners.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldItem, newItem);
        }
    }

    private int itemHeight() {
        // Setting the text size here also prepares the paint for onDraw, which reads the font
        // metrics right after calling this.
        textPaint.setTextSize(textSizePx);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return (int) (metrics.descent - metrics.ascent) + DensityUtil.dipToPx(getContext(), 16);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSizePx);
        float widest = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            String item = adapter.getItem(i);
            if (item != null) {
                widest = Math.max(widest, textPaint.measureText(item));
            }
        }
        int padding = DensityUtil.dipToPx(getContext(), 12);
        int width = (int) widest + 2 * padding + getPaddingLeft() + getPaddingRight();
        // The height fits 2 * visibleOffset + 1 rows, so the default of 2 gives five rows.
        int height = itemHeight() * (2 * visibleOffset + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the baseline so the text's visual middle, not its baseline, sits on y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;

        if (count > 0) {
            int first = (int) Math.floor(position);
            // Draws enough rows on each side to cover half the height plus one spare: height 250
            // with rows of 50 px gives centerY 125 and rows ceil(2.5) + 1 = 4, so k runs from -4
            // to 4.
            int rows = (int) Math.ceil(centerY / itemHeight) + 1;
            for (int k = -rows; k <= rows; k++) {
                int index = first + k;
                int item = cyclic ? ((index % count) + count) % count : index;
                if (item < 0 || item >= count) {
                    continue;
                }
                String text = adapter.getItem(item);
                if (text == null) {
                    continue;
                }
                // Each row sits at its distance from position, measured in rows: at position 2.5,
                // index 3 is drawn half a row below the centre.
                float y = centerY + (index - position) * itemHeight;
                // Only a row within half a row of the centre gets the selected colour, so the
                // colour switches as the wheel passes the halfway point.
                boolean middle = Math.abs(index - position) < 0.5f;
                textPaint.setColor(middle ? selectedTextColor : textColor);
                canvas.drawText(text, centerX, y + baselineShift, textPaint);
            }
        }

        if (lineVisible) {
            linePaint.setColor(lineColor);
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemsCount();
        if (!isEnabled() || count == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                // Touching a wheel that is still moving goes straight to dragging, so it catches
                // at once; from rest it waits for the touch slop, so a tap stays a tap.
                if (state != STATE_IDLE) {
                    state = STATE_DRAGGING;
                }
                // Keeps the parent views from taking over the gesture once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_DRAGGING && Math.abs(event.getY() - downY) > touchSlop) {
                    state = STATE_DRAGGING;
                }
                if (state == STATE_DRAGGING) {
                    // Moving the finger down lowers position and shows earlier items: with rows of
                    // 50 px, a 25 px move down takes position 3 to 2.5.
                    position = limit(position - (event.getY() - lastY) / itemHeight());
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == STATE_DRAGGING) {
                    // Velocity is in pixels per second, capped at the system's maximum fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The sign is flipped because the scroller's Y grows with position, which
                        // moves opposite to the finger.
                        fling(-velocity);
                    } else {
                        settle();
                    }
                } else {
                    // A tap on a row above or below the middle turns the wheel to it.
                    int rowsAway = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    // rowsAway counts rows from the centre to the tap: height 250 with rows of 50
                    // px and a tap at y 210 give round(1.7) = 2, two rows down.
                    if (rowsAway != 0) {
                        settleTo(Math.round(position) + rowsAway);
                    } else {
                        settle();
                    }
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps to the nearest row, so the wheel never rests
                // between items.
                settle();
                recycleVelocityTracker();
                return true;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Keeps a non-cyclic wheel between its first and last items. */
    private float limit(float newPosition) {
        if (cyclic) {
            return newPosition;
        }
        // Clamps to the first and last items; touch handling never reaches this with zero items,
        // because onTouchEvent returns early then.
        return Math.max(0, Math.min(getItemsCount() - 1, newPosition));
    }

    private void fling(float velocityY) {
        int itemHeight = itemHeight();
        int start = Math.round(position * itemHeight);
        // A cyclic wheel gets bounds at half the int range so the scroller's sums stay clear of
        // overflow, while a plain wheel stops at the first and last rows.
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (getItemsCount() - 1) * itemHeight;
        scroller.fling(0, start, 0, (int) velocityY, 0, 0, min, max);
        state = STATE_FLINGING;
        invalidate();
    }

    private void settle() {
        settleTo(Math.round(position));
    }

    /** Turns the wheel to the row at index (in wheel positions, not yet wrapped). */
    private void settleTo(int index) {
        int target = Math.round(limit(index));
        int itemHeight = itemHeight();
        int start = Math.round(position * itemHeight);
        int end = target * itemHeight;
        // When the wheel is already on the target row it finishes at once instead of running a
        // zero-length scroll.
        if (start == end) {
            position = target;
            state = STATE_IDLE;
            onSettled();
            return;
        }
        // Otherwise the wheel glides over the pixel distance in 200 ms, and computeScroll ends the
        // settle.
        scroller.startScroll(0, start, 0, end - start, 200);
        state = STATE_SETTLING;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (state != STATE_FLINGING && state != STATE_SETTLING) {
            return;
        }
        // While the scroller runs, each frame turns its pixel Y back into position and asks for
        // another frame.
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY() / (float) itemHeight();
            invalidate();
            return;
        }
        position = scroller.getFinalY() / (float) itemHeight();
        // A fling can stop between rows, so a settle follows it; a finished settle rounds off the
        // last fraction and stops.
        if (state == STATE_FLINGING) {
            settle();
        } else {
            position = Math.round(position);
            state = STATE_IDLE;
            onSettled();
            invalidate();
        }
    }

    /** The wheel stopped on a row by hand: that row's item is the current item. */
    private void onSettled() {
        int count = getItemsCount();
        int index = Math.round(position);
        // Wraps the landed row into range and stores it back in position, so a cyclic wheel's
        // position stays small: with 5 items, landing on 7 gives item and position 2, and landing
        // on -1 gives 4.
        int newItem = cyclic ? ((index % count) + count) % count : index;
        position = newItem;
        if (newItem != currentItem) {
            int oldItem = currentItem;
            currentItem = newItem;
            onItemChanged(oldItem, newItem, true);
        }
    }
}

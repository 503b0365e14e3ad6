/*
 * Adapts WheelView to a list of strings. An inner adapter reads an items list that this view owns.
 * The setters write straight into WheelView's inherited drawing fields, then redraw, or lay out
 * again when the size changes. setItems copies the list, sets the adapter and index, then posts
 * the first report; onItemChanged reports only moves made by the user.
 */
package com.velvolor.app.youcun.ui.widget;

import android.content.Context;
import android.util.TypedValue;

import com.velvolor.app.youcun.compoent.wheel.WheelAdapter;
import com.velvolor.app.youcun.compoent.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件 of the pickers (picker/WheelPicker): a {@link WheelView} over a list of strings.
 * The selection is reported to the OnWheelListener after setItems (isUserScroll false, once the
 * view has been laid out, so a listener set after setItems hears it too) and whenever the user
 * turns the wheel to another item (isUserScroll true).
 */
public class WheelViews extends WheelView {

    public interface OnWheelListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }

    /**
     * setItems copies the caller's list into this one, so later changes to the caller's list do
     * not reach the wheel.
     */
    private final List<String> items = new ArrayList<>();
    private OnWheelListener onWheelListener;

    private final WheelAdapter itemsAdapter = new WheelAdapter() {
        @Override
        public int getMaxLength() {
            // Returns the length of the longest item in characters, for example 2 for 00 to 59,
            // and 0 for an empty list.
            int max = 0;
            for (String item : items) {
                max = Math.max(max, item.length());
            }
            return max;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public String getItem(int index) {
            // An index out of range returns null instead of throwing.
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }
    };

    public WheelViews(Context context) {
        super(context);
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        // Converts sp to px with the display metrics, for example 16 sp at a scaled density of 1.5
        // gives 24 px. A new size changes the row height, so a layout is requested as well as a
        // redraw.
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor, int selectedTextColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) {
        // The visible row count sets the view's height, so this needs a layout pass and not only a
        // redraw.
        visibleOffset = offset;
        requestLayout();
    }

    public void setCycleDisable(boolean cycleDisable) {
        // The flag is inverted: cycleDisable true means the wheel does not wrap around.
        cyclic = !cycleDisable;
        invalidate();
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    public void setItems(List<String> list, int index) {
        // The list is cleared and refilled rather than replaced, because the adapter reads this
        // same list object.
        items.clear();
        items.addAll(list);
        setAdapter(itemsAdapter);
        setCurrentItem(index);
        // Posting runs the report after the current call returns, so a listener set right after
        // setItems still hears the initial selection.
        post(new Runnable() {
            @Override
            public void run() {
                reportSelection(false);
            }
        });
    }

    @Override
    protected void onItemChanged(int oldItem, int newItem, boolean byUser) {
        super.onItemChanged(oldItem, newItem, byUser);
        // Changes not made by the user are not reported here; setItems reports the initial
        // selection itself.
        if (byUser) {
            reportSelection(true);
        }
    }

    private void reportSelection(boolean isUserScroll) {
        // Nothing is reported when there is no listener or no items. The index comes from the
        // wheel's current item, not from setItems' argument.
        if (onWheelListener != null && !items.isEmpty()) {
            int index = getCurrentItem();
            onWheelListener.onSelected(isUserScroll, index, items.get(index));
        }
    }
}

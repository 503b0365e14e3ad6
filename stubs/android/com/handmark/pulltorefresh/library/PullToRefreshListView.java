/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), which no
 * registry serves: the pull-to-refresh list, with the members the app calls, including those of
 * the app's fork (addHeaderView, showEmptyView, hideEmptyView). It wraps a ListView
 * (getRefreshableView()) in PullToRefreshBase; the list's empty view and a built-in empty slot
 * (picture and text) sit over the list in the same frame. android:divider and
 * android:dividerHeight written on this view in a layout go to the list.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private LinearLayout emptySlot;
    private ImageView emptyImage;
    private TextView emptyText;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list takes the divider and divider height written on this view in the layout. */
    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.divider, android.R.attr.dividerHeight});
        if (a.hasValue(0)) {
            list.setDivider(a.getDrawable(0));
        }
        if (a.hasValue(1)) {
            list.setDividerHeight(a.getDimensionPixelSize(1, 0));
        }
        a.recycle();
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        int lastPosition = list.getLastVisiblePosition();
        if (lastPosition < list.getCount() - 1) {
            return false;
        }
        View lastChild = list.getChildAt(lastPosition - list.getFirstVisiblePosition());
        return lastChild != null && lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void addHeaderView(View header) {
        getRefreshableView().addHeaderView(header);
    }

    /**
     * Moves the view into this one's frame, over the list, and hands it to the list, which shows
     * it (and hides itself) while its adapter has no rows.
     */
    public void setEmptyView(View emptyView) {
        FrameLayout wrapper = getRefreshableViewWrapper();
        ViewGroup parent = (ViewGroup) emptyView.getParent();
        if (parent != wrapper) {
            ViewGroup.LayoutParams old = emptyView.getLayoutParams();
            int width = old == null || old.width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : old.width;
            int height = old == null || old.height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : old.height;
            if (parent != null) {
                parent.removeView(emptyView);
            }
            wrapper.addView(emptyView, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        }
        getRefreshableView().setEmptyView(emptyView);
    }

    /** Shows the built-in empty slot (picture and text) over the list. */
    public void showEmptyView(int imageRes, String text) {
        if (emptySlot == null) {
            Context context = getContext();
            emptySlot = new LinearLayout(context);
            emptySlot.setOrientation(LinearLayout.VERTICAL);
            emptySlot.setGravity(Gravity.CENTER_HORIZONTAL);
            emptyImage = new ImageView(context);
            emptySlot.addView(emptyImage, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyText = new TextView(context);
            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            emptyText.setTextColor(Color.GRAY);
            emptyText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            emptySlot.addView(emptyText, textParams);
            getRefreshableViewWrapper().addView(emptySlot, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        emptyImage.setImageResource(imageRes);
        emptyText.setText(text);
        emptySlot.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        if (emptySlot != null) {
            emptySlot.setVisibility(View.GONE);
        }
    }
}

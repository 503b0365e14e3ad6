/*
 * Gives every RecyclerView item the same fixed offsets on each side. Neighbouring items each add
 * their own offset, so the gap between two stacked items is bottom plus top, for example 8 + 8 =
 * 16 px.
 */
package com.velvolor.app.youcun.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距: the same space, in px, around every item (left, top, right, bottom).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}

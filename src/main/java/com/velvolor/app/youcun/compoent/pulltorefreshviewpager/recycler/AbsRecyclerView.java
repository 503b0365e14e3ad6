/*
 * Extends RecyclerView with list-style queries that read from the attached LayoutManager.
 * getTotalItemCount and setSeletion call the layout manager directly, so one must be set before
 * they are used.
 */
package com.velvolor.app.youcun.compoent.pulltorefreshviewpager.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AbsRecyclerView extends RecyclerView {

    public AbsRecyclerView(Context context) {
        super(context);
    }

    public AbsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gives 0 for layout managers that are not a LinearLayoutManager. GridLayoutManager extends
     * LinearLayoutManager, so grids are covered too.
     */
    public int getFirstVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        return 0;
    }

    /**
     * Any layout other than a grid reports 0 spans.
     */
    public int getSpanCount() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 0;
    }

    public int getTotalItemCount() {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager.getItemCount();
    }

    /**
     * Counts the child views currently attached, not the adapter's items.
     */
    public int getVisibleItemCount() {
        return getChildCount();
    }

    /**
     * Jumps straight to the position without smooth scrolling.
     */
    public void setSeletion(int position) {
        LayoutManager manager = getLayoutManager();
        manager.scrollToPosition(position);
    }

}

/*
 * A staggered grid layout manager whose vertical scrolling can be switched off through a flag. The
 * base class's own vertical check still has to pass as well, and horizontal scrolling is not
 * affected by the flag.
 */
package com.velvolor.app.youcun.widget;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * 声明控制滑动的 StaggeredGridLayoutManager
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    // 是否可以滑动RecyclerView
    private boolean scrollEnabled = true;

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The new value is read on each later canScrollVertically call; no relayout is needed.
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    // 只有允许滑动时才可滚动
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}

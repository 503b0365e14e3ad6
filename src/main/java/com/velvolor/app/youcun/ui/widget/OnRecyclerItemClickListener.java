/*
 * Turns raw touch events on a RecyclerView into item click and long-press callbacks. Every event
 * passes through a GestureDetectorCompat. Its single-tap and long-press handlers find the child
 * under the touch point and pass that child's ViewHolder to the abstract onItemClick or
 * onItemLongClick. A touch outside every child produces no callback.
 */
package com.velvolor.app.youcun.ui.widget;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    // 创建一个Constructor，把RecyclerView传进去
    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // 初始化GestureDetectorCompat
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // 把event传进gestureDetector里面
        gestureDetector.onTouchEvent(e);
        // 返回false，不拦截事件，条目里的button等控件仍可点击
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // 把event传进gestureDetector里面
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }


    /**
     * Both are called from the gesture detector on the thread that delivers touch events, with the
     * holder found under the touch point.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder vh);
    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    // 继承SimpleOnGestureListener，就可以选择性使用，点击，长按，快速滑动，和滑动的事件了
    private class ItemTouchHelperGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        // 长按事件
        // 根据Event的x，y找到RecyclerView里的View
        @Override
        public void onLongPress(MotionEvent e) {
            // findChildViewUnder returns null over gaps and padding, and in that case nothing is
            // reported.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView
                        .getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }

        // 单击事件
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView
                        .getChildViewHolder(child);
                onItemClick(vh);
            }
            // Returning true only tells the detector the tap was handled. It does not stop the
            // RecyclerView from handling the touch, because onInterceptTouchEvent always returns
            // false.
            return true;
        }
    }
}

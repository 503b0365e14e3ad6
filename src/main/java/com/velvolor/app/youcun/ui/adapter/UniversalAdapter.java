/*
 * A generic ListView adapter that a subclass finishes by implementing convert. getView inflates
 * the given layout id only when there is no view to reuse, keeps a ViewHoder in the row's tag, and
 * then calls convert with that holder, the item and the position. ViewHoder caches child views by
 * id, so each findViewById runs only the first time an id is requested for that row.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public abstract class UniversalAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> dataList;
    private int layoutId;

    public UniversalAdapter(Context context, List<T> dataList, int layoutID) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutID;
    }

    @Override
    public int getCount() {
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder holder = null;
        if (convertView == null) {
            // Inflated against the parent without being attached, so the layout's root attributes
            // apply.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHoder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoder) convertView.getTag();
        }
        // The subclass fills the row on every bind, so it must set every view it uses to clear
        // values from recycled rows.
        convert(holder, getItem(position), position);

        return convertView;
    }


    public static class ViewHoder {
        private SparseArray<View> views = new SparseArray<>();
        private View itemView;

        public ViewHoder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Looks in the SparseArray first and calls findViewById only on a miss. A null result is
         * not cached, so a missing id is searched again on each call and the method returns null.
         */
        public <T extends View> T getView(int viewID) {

            View view = views.get(viewID);
            if (view == null) {
                view = itemView.findViewById(viewID);
                if (view != null) {
                    views.put(viewID, view);
                }
            }
            // An unchecked cast: asking for the wrong view type fails with ClassCastException
            // where the caller assigns the result.
            return (T) view;
        }


        /**
         * Returns the holder so that calls can be chained; the id must resolve to a TextView in
         * this row.
         */
        public ViewHoder setText(int viewId, String text) {
            TextView textView = getView(viewId);
            textView.setText(text);
            return this;
        }

    }

    /**
     * Called on every getView, for new and for recycled rows alike.
     */
    public abstract void convert(ViewHoder holder, T item, int position);
}

/*
 * Fills a ListView with five rows of the select_peasant_item layout, inflating a row only when no
 * recycled view is given.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.IncomeDetail;

import java.util.List;

/**
 * 选择农户item适配器
 */

public class SelectPeasantItemAdapter extends BaseAdapter {

    private Context context;
    private List<IncomeDetail> items;

    public SelectPeasantItemAdapter(Context context, List<IncomeDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Like the other peasant lists, five placeholder rows; items is never read.
        return 5;
    }

    @Override
    public Object getItem(int i) {
        // The only member that reads the list; neither the row count nor the row content depends
        // on it.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is returned as it is, since nothing in a row is bound.
            view = LayoutInflater.from(context).inflate(R.layout.select_peasant_item, viewGroup, false);
        }
        // The row shows the layout's placeholder text.
        return view;
    }

}

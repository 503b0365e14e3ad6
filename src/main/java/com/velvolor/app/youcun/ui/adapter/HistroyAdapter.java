/*
 * Binds each keyword string to a reused row through a ViewHolder kept in the view tag. The list is
 * stored as given, not copied.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvolor.app.youcun.R;

import java.util.List;

/**
 * 搜索历史列表（search_item 行）：每行一个关键字，最后一行不显示分隔线
 */
public class HistroyAdapter extends BaseAdapter {
    private Context context;
    private List<String> historyList;

    public HistroyAdapter(Context context, List<String> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return historyList != null ? historyList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.hist_tv);
            holder.view = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(historyList.get(position));
        // Example: with 3 keywords, positions 0 and 1 show the divider and position 2 hides it.
        // Visibility is set both ways because a row recycled from the last position would
        // otherwise keep the divider hidden.
        holder.view.setVisibility(position == historyList.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
        View view;
    }
}

/*
 * Lists plain strings for a drop-down menu and highlights one selected entry. setSelectedPosition
 * stores the index and calls notifyDataSetChanged so the list redraws, and every visible row is
 * rebound through bindView with its new color. Rows are recycled through a ViewHolder kept in the
 * row's tag.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;

import java.util.List;

/**
 * 用于一个文本的下拉适配器
 * 父类 BaseAdapter
 */
public class ListDropDownAdapter extends BaseAdapter {

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    private List<String> items ;
    /**
     * Starts at 0, so the first item is highlighted until another selection is set; -1 turns off
     * coloring.
     */
    private int selectedPosition = 0;


    public ListDropDownAdapter(Context mContext, List<String> item) {
        this.context = mContext;
        this.items  = item;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size, read on every call.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, so the row uses default layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Binding runs for both new and recycled rows, so the text and colors always match the
        // current position.
        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        holder.mText.setText(items.get(position));
        // With -1, only the text is set, and a recycled row keeps its earlier color. For example,
        // selectedPosition 2 colors row 2 with app_color_ff4f4f and every other row with
        // app_color_666, all on a white background.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.app_color_ff4f4f));
                holder.mText.setBackgroundResource(R.color.white);

            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.app_color_666));
                holder.mText.setBackgroundResource(R.color.white);
            }
        }
    }
}

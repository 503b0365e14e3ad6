/*
 * A ListView adapter for search entries: each row shows a SearchBeen's content and a divider view.
 * Rows are recycled, and the ViewHolder is kept in the row's tag. ButterKnife fills the holder's
 * fields when a row is first inflated, and getView resets the text and the divider on every bind.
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
import com.velvolor.app.youcun.been.SearchBeen;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private Context context;
    private List<SearchBeen> searchList;
    /**
     * Used only in the log line in getView; it does not change what the rows show.
     */
    private int type;

    public SearchAdapter(Context context, List<SearchBeen> searchList, int type) {
        this.context = context;
        this.searchList = searchList;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, the same as an empty one.
        return searchList != null && !searchList.isEmpty() ? searchList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when convertView is null. Otherwise the holder stored in its tag
        // is reused, so the text and divider state left by an earlier position must be overwritten
        // here.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Logs the adapter's type on every bind; this is the only place the field is read.
        MyLog.logWarning("myy","==SearchAdapter====type===="+type);
        holder.tv.setText(searchList.get(position).getContent());
        int size = position + 1;
        // The divider is shown on every row except the last, where it is hidden. With a single item both
        // checks match, and GONE wins because it runs second.
        if (position == 0){
            holder.view.setVisibility(View.VISIBLE);
        }
        if (searchList.size() == size){
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.hist_tv)
        TextView tv;
        @BindView(R.id.view)
        View view;
        /**
         * ButterKnife.bind fills tv from hist_tv and view from the view id inside the inflated
         * row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

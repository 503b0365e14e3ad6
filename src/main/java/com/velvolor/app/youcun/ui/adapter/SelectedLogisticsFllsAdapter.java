/*
 * A RecyclerView adapter that shows a list of name strings, one text row each. onCreateViewHolder
 * and onBindViewHolder hand off to createItemHolder, which inflates the row and finds its TextView
 * once, and to bindHolder, which only sets the text for the position.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvolor.app.youcun.R;

import java.util.List;

public class SelectedLogisticsFllsAdapter extends RecyclerView.Adapter {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    private List<String> logisticsNames;

    public SelectedLogisticsFllsAdapter(Context context, List<String> logisticsNames){
        this.logisticsNames = logisticsNames;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, the same as an empty one.
        return logisticsNames != null && !logisticsNames.isEmpty() ? logisticsNames.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder,position);
    }


    public void bindHolder(ViewHolder holder, int position) {
        // The position must be within the list; the string is shown as it is.
        holder.name.setText(logisticsNames.get(position));
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {

        View itemview = inflater.inflate(R.layout.selected_logistics_flls_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemview);
        // The TextView is looked up once per holder, so binding only sets the text.
        viewHolder.name = (TextView) itemview.findViewById(R.id.nameTx);
        return viewHolder;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

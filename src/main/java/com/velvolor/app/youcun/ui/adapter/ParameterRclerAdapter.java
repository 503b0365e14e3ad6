/*
 * Shows a RecyclerView list of named parameters that the user toggles on and off. Each row's
 * selected state is kept in its ParameterBean. A tap flips that flag, reports the name through
 * OptionImage and redraws the list so the row's image shows the new state. The click handler calls
 * the listener without a null check, so setListener must be called before any row is tapped.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ParameterBean;

import java.util.List;

public class ParameterRclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ParameterBean> items;
    private OptionImage listener;

    public ParameterRclerAdapter(Context context, List<ParameterBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }


    /**
     * Delegates to newViewHolder and returns the adapter's own ViewHolder, which onBindViewHolder
     * casts back.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void setListener(OptionImage listener) {
        this.listener = listener;
    }

    /**
     * The image's selected state mirrors the bean's flag, so a bean with isSellected true draws
     * its image as selected.
     */
    public void bindItem(ViewHolder holder, final int position) {
        final ParameterBean parameterBean = items.get(position);
        holder.nameTx.setText(parameterBean.getName());
        holder.imageView.setSelected(parameterBean.isSellected());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected bean becomes unselected and triggers onOptionUnselected(name). An
                // unselected bean becomes selected and triggers onOptionSelected(name). The flag
                // changes before the callback, so the listener already sees the new value.
                if (parameterBean.isSellected()) {
                    parameterBean.setSellected(false);
                    listener.onOptionUnselected(parameterBean.getName());
                } else {
                    parameterBean.setSellected(true);
                    listener.onOptionSelected(parameterBean.getName());
                }
                // Rebinds every row, not only the tapped one, so each image picks up its bean's
                // current flag.
                ParameterRclerAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks the three views up once per created holder and keeps them on its fields, so bindItem
     * does no lookups.
     */
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.parameter_rcler_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.nameTx = (TextView) view.findViewById(R.id.name_tx);
        holder.imageView = (ImageView) view.findViewById(R.id.image);
        holder.itemLayout = (LinearLayout) view.findViewById(R.id.layout);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTx;
        ImageView imageView;
        LinearLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the parameter name on each toggle, with one method per direction.
     */
    public interface OptionImage {
        void onOptionUnselected(String name);

        void onOptionSelected(String name);
    }

}

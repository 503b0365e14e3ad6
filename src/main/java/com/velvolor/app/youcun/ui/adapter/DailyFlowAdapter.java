/*
 * Draws one bar per day of visit data in a RecyclerView, each cell a MyChartBar taken from
 * activity_index_gallery_item. bindViewHolder passes the bar the shared maxVisit, that day's visit
 * count and its selected flag, with false as the last argument where DailyTradingAdapter passes
 * true. When a click listener is set, a click reports the cell's item view and its position.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.VisitDataBean;
import com.velvolor.app.youcun.view.MyChartBar;

import java.util.List;

public class DailyFlowAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<VisitDataBean> visits;
    /**
     * Every bar receives this same maximum, which the caller supplies rather than it being
     * computed from the list.
     */
    private double maxVisit;
    private double minVisit;

    public DailyFlowAdapter(Context context, List<VisitDataBean> visits, double maxVisit, double minVisit) {
        inflater = LayoutInflater.from(context);
        this.visits = visits;
        this.maxVisit = maxVisit;
        this.minVisit = minVisit;

    }

    @Override
    public int getItemCount() {
        // Unlike the comment and company adapters, this count has no null check, so the
        // constructor must receive a list.
        return visits.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        MyChartBar chartBar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener itemClickListener;

    public void setItemClickListener(OnItemClickLitener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }


    /**
     * The listener is attached only if itemClickListener was set before this bind; setting it
     * later affects only cells bound afterwards.
     */
    public void bindViewHolder(final ViewHolder holder, final int position) {
        holder.chartBar.setData(maxVisit, visits.get(position).getData().getVisitAccount(), visits.get(position).isSelected(), false);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the position captured when this cell was bound.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }


    /**
     * chartBar is assigned here, so bindViewHolder needs holders made by this method.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_index_gallery_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.chartBar = (MyChartBar) view.findViewById(R.id.bar_chat);
        return holder;
    }
}

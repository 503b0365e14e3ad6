/*
 * Draws one bar per day of sales data, following the same pattern as DailyFlowAdapter with
 * DailyTradingBean in place of visit data. bindViewHolder logs the maximum and minimum totals. It
 * then passes MyChartBar the shared maxTrading, the day's getCreateSaleAmount value and its
 * selected flag, with true as the last argument. Clicks reach the listener with the item view and
 * position, but only on cells bound after setItemClickListener.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.DailyTradingBean;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.view.MyChartBar;

import java.util.List;

public class DailyTradingAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<DailyTradingBean> trades;
    /**
     * Shared by every bar and supplied by the caller.
     */
    private double maxTrading;
    private double minTrading;

    public DailyTradingAdapter(Context context, List<DailyTradingBean> trades, double maxTrading, double minTrading) {
        inflater = LayoutInflater.from(context);
        this.trades = trades;
        this.maxTrading = maxTrading;
        this.minTrading = minTrading;

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so trades must be a list.
        return trades.size();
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


    public void bindViewHolder(final ViewHolder holder, final int position) {
        // Writes both stored totals to the warning log on every bind, so once for each cell bound
        // as it scrolls into view.
        MyLog.logWarning("myy","======maxVisit======="+maxTrading+"=======minVisit======"+minTrading);
        holder.chartBar.setData(maxTrading, trades.get(position).getData().getCreateSaleAmount(), trades.get(position).isSelected(), true);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }


    /**
     * chartBar is found here by the bar_chat id, so bindViewHolder needs holders made by this
     * method.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_index_gallery_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.chartBar = (MyChartBar) view.findViewById(R.id.bar_chat);
        return holder;
    }
}

/*
 * Shows tracking entries as a vertical timeline in a ListView. The row at position 0 is
 * highlighted in green, with the qf_icn_now icon and its line hidden. Every later row is gray,
 * with qf_icn_before and a visible line. Views are looked up once per inflated row and stored in a
 * ViewHold in the row's tag, and each bind writes all the row's styling and text again from the
 * LogisticsListEntity at that position.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.LogisticsListEntity;

import java.util.List;

public class TimeLineAdapter extends BaseAdapter {
    private List<LogisticsListEntity> logisticsList = null;
    private LayoutInflater inflater;

    public TimeLineAdapter(Context context, List<LogisticsListEntity> logisticsList) {
        inflater = LayoutInflater.from(context);
        this.logisticsList = logisticsList;
    }

    @Override
    public int getCount() {
        // Only null is checked here; an empty list also gives zero through size().
        return logisticsList != null ? logisticsList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null when the list is null; otherwise the position must be within range.
        return logisticsList != null ? logisticsList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHold holder;
        if (convertView == null) {
            holder = new ViewHold();
            // The row is inflated with no parent, so the layout attributes on the root of
            // logistics_item are not resolved against the list; the lint warning about this is
            // suppressed above.
            convertView = inflater.inflate(R.layout.logistics_item, null);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.mgView_logistic_tracking_status);
            holder.addressTx = (TextView)convertView.findViewById(R.id.tv_logistic_tracking_address);
            holder.timeTx = (TextView)convertView.findViewById(R.id.tv_logistic_tracking_time);
            holder.line = convertView.findViewById(R.id.View_logistic_tracking_line1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        // Both branches set the line visibility, the icon and both text colors, so a recycled row
        // never keeps the first row's highlight. INVISIBLE hides the line but keeps its space,
        // which keeps the alignment.
        if (position == 0){
            holder.line.setVisibility(View.INVISIBLE);
            holder.statusImage.setImageResource(R.drawable.qf_icn_now);
            holder.addressTx.setTextColor(Color.parseColor("#289701"));
            holder.timeTx.setTextColor(Color.parseColor("#289701"));
          }else {
            holder.addressTx.setTextColor(Color.parseColor("#999999"));
            holder.timeTx.setTextColor(Color.parseColor("#999999"));
            holder.line.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(R.drawable.qf_icn_before);
        }

        // The three parts are joined with single spaces; for example, area "A", context "B" and
        // status "C" give "A B C". A null part appears as "null" through string concatenation.
        holder.addressTx.setText(logisticsList.get(position).getAreaName() + " "+logisticsList.get(position).getLogisticsContext() +" "+logisticsList.get(position).getLogisticsStatus());
        holder.timeTx.setText(logisticsList.get(position).getLogisticsTime());
        return convertView;
    }

    static class ViewHold{
        ImageView statusImage;
        TextView addressTx;
        TextView timeTx;
        View line;
    }
}

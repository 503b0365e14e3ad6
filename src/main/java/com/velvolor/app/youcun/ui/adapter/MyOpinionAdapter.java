/*
 * Lists the user's submitted opinions, each row showing content, creation time and status, and
 * opens OpinionDetailsActivity for the tapped entry. getView reuses row views through ViewHolder
 * and sets the texts and the click listener again on every call.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.MyOpinionListBean;
import com.velvolor.app.youcun.ui.activities.OpinionDetailsActivity;

import java.util.List;

public class MyOpinionAdapter extends BaseAdapter {

    private Context context;
    private List<MyOpinionListBean> items;

    public MyOpinionAdapter(Context context, List<MyOpinionListBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null or empty list yields no rows.
        return items == null || items.isEmpty() ? 0 : items.size();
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
        // Final so the click listener below captures this row's own bean.
        final MyOpinionListBean opinion = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_opinion_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.contentTx.setText(opinion.getContent());
        holder.timeTx.setText(opinion.getCreateTime());
        holder.statusTx.setText(opinion.getStatus());
        // The listener is replaced on every bind, so a recycled row opens the opinion it now
        // shows. The intent passes that opinion's id under the key "id".
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpinionDetailsActivity.class);
                intent.putExtra("id",opinion.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.content_tx)
        TextView contentTx;
        @BindView(R.id.time_tx)
        TextView timeTx;
        @BindView(R.id.status_tx)
        TextView statusTx;
        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

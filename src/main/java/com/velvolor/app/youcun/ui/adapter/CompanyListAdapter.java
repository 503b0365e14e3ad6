/*
 * Lists logistics companies in a ListView, one row per CompanyListBean, each showing the company
 * name. getView reuses the tagged ViewHolder when a recycled row is given and rebinds the name on
 * every call. Tapping a row's layout passes that company's name and logistics company code to the
 * LayoutOnClick callback set through setListener.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.CompanyListBean;

import java.util.List;

public class CompanyListAdapter extends BaseAdapter {
    private Context context;
    private List<CompanyListBean> companies;

    public CompanyListAdapter(Context context, List<CompanyListBean> companies) {
        this.context = context;
        this.companies = companies;
    }

    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    private LayoutOnClick listener;

    public void setListener(LayoutOnClick listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return (companies == null || companies.isEmpty()) ? 0 : companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.company_list_item, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameTx.setText(companies.get(position).getName());

        // Set again on every bind, so the captured position matches the company a recycled row now
        // shows. The list is read at tap time, not when the row is bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCompanyClick(companies.get(position).getName(),companies.get(position).getLogisticsCompanyCode());

            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name_tx)
        TextView nameTx;
        @BindView(R.id.layout)
        RelativeLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface LayoutOnClick {
        void onCompanyClick(String name,String code);
    }
}

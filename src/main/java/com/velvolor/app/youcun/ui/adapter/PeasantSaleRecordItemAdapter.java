/*
 * Shows five rows of the sale-record layout with no data bound into them. getView only inflates a
 * view, or reuses one, and keeps its holder as the tag. items is read only by getItem.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.IncomeDetail;

import java.util.List;

/**
 * 农产品出售记录item适配器
 */

public class PeasantSaleRecordItemAdapter extends BaseAdapter {

    private Context context;
    private List<IncomeDetail> items;

    public PeasantSaleRecordItemAdapter(Context context, List<IncomeDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The constant 5 ignores the list, so getItem(i) needs items to hold more than i entries.
        return 5;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PeasantSaleRecordItemAdapter.ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.peasant_sale_record_item, viewGroup, false);
            viewHolder = new PeasantSaleRecordItemAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PeasantSaleRecordItemAdapter.ViewHolder) view.getTag();
        }
        return view;
    }

    /**
     * Has no annotated fields, so ButterKnife.bind has nothing to assign here.
     */
    static class ViewHolder {
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}

/*
 * Lists items awaiting settlement, one row per bean with its product name, price and creation
 * time. getView inflates settled_item only when no recycled row is available; otherwise it reuses
 * the ViewHolder stored in the row's tag.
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
import com.velvolor.app.youcun.been.AmountToBeSettledBean;

import java.util.List;

public class AmountToBeSettledAdapter extends BaseAdapter {


    private Context context;
    private List<AmountToBeSettledBean>beans;

    public AmountToBeSettledAdapter(Context context, List<AmountToBeSettledBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // Zero rows when beans is null or empty.
        return beans != null && !beans.isEmpty() ?beans.size():0;
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AmountToBeSettledBean bean = beans.get(position);
        ViewHolder holder ;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.settled_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTx.setText(bean.getProductName());
        // The price is prefixed with the currency sign by string concatenation, so a price of 12.5
        // shows as ￥12.5.
        holder.priceTx.setText("￥"+bean.getProductPrice());
        holder.timeTx.setText(bean.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name_tx)
        TextView nameTx;
        @BindView(R.id.price_tx)
        TextView priceTx;
        @BindView(R.id.time_tx)
        TextView timeTx;
        /**
         * Binding here fills the three annotated fields once for each inflated row, so later
         * getView calls only set text.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

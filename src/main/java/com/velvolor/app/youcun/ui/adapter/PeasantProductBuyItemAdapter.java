/*
 * Shows a list of product rows whose edit and sale-record buttons open EditPeasantProductActivity
 * and PeasantProductSaleRecordActivity. getView reuses row views through ViewHolder but does not
 * fill their text views from items; only getItem reads the list. Neither launch adds extras, so
 * the opened screens receive nothing identifying the tapped row.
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
import com.velvolor.app.youcun.been.IncomeDetail;
import com.velvolor.app.youcun.ui.activities.EditPeasantProductActivity;
import com.velvolor.app.youcun.ui.activities.PeasantProductSaleRecordActivity;

import java.util.List;

/**
 * 农产品管理item适配器
 */

public class PeasantProductBuyItemAdapter extends BaseAdapter {
    private Context context;
    private List<IncomeDetail> items;

    public PeasantProductBuyItemAdapter(Context context, List<IncomeDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count is the constant 5 whatever items holds. getItem(i) therefore needs items
        // to hold at least i+1 entries, for example six entries for getItem(5).
        return 5;
    }

    @Override
    public Object getItem(int i) {
        // Reads straight from the list, so a null list or a short list makes this call fail.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Both listeners are set again on every bind, whether the view is new or reused. The delete
     * layout gets no listener here.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PeasantProductBuyItemAdapter.ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.peasant_product_sale_item, viewGroup, false);
            viewHolder = new PeasantProductBuyItemAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PeasantProductBuyItemAdapter.ViewHolder) view.getTag();
        }

        viewHolder.peasantProductEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View return_v) {
                Intent intent = new Intent(context, EditPeasantProductActivity.class);
                context.startActivity(intent);
            }
        });
        viewHolder.peasantProductSaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View return_v) {
                Intent intent = new Intent(context, PeasantProductSaleRecordActivity.class);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * ButterKnife assigns these fields in the constructor, so they are set as soon as the holder
     * exists.
     */
    static class ViewHolder {
        @BindView(R.id.peasant_user_name)
        TextView peasantUserName;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.product_num)
        TextView productNum;
        @BindView(R.id.product_price)
        TextView productPrice;
        @BindView(R.id.product_time)
        TextView productTime;
        @BindView(R.id.peasant_product_edit_layout)
        LinearLayout peasantProductEditLayout;
        @BindView(R.id.peasant_product_delete_layout)
        LinearLayout peasantProductDeleteLayout;
        @BindView(R.id.peasant_product_sale_layout)
        LinearLayout peasantProductSaleLayout;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}

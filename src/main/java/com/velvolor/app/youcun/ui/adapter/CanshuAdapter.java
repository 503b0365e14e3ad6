/*
 * Adapts a list of custom property entities to a ListView, with one name and value row per entity.
 * Row views are reused through a ViewHolder kept in the view tag. The list is stored as given, not
 * copied, so a caller changes it and then notifies the adapter.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.CustomPropertiesListEntity;

import java.util.List;

/**
 * 商品参数列表：每行一个参数名和参数值
 */
public class CanshuAdapter extends BaseAdapter {
    private Context context;
    private List<CustomPropertiesListEntity> propertyList;

    public CanshuAdapter(Context context, List<CustomPropertiesListEntity> propertyList) {
        this.context = context;
        this.propertyList = propertyList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return propertyList != null ? propertyList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return propertyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The parent supplies layout params, but attachToRoot is false because the ListView
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.canshu_item, parent, false);
            holder = new ViewHolder();
            holder.nameTx = (TextView) convertView.findViewById(R.id.prop_name_tx);
            holder.valueTx = (TextView) convertView.findViewById(R.id.prop_value_tx);
            // The holder saves the two findViewById lookups each time a row is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomPropertiesListEntity entity = propertyList.get(position);
        // Both texts are set on every bind, because a reused row still shows the previous entity's
        // name and value.
        holder.nameTx.setText(entity.getPropName());
        holder.valueTx.setText(entity.getPropValue());
        return convertView;
    }

    static class ViewHolder {
        TextView nameTx;
        TextView valueTx;
    }
}

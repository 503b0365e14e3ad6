/*
 * Renders each province as a row with its name, a divider line and a selected-province flag,
 * recycling row views through a ViewHoler held in the row tag. The count is 0 when the list is
 * null or empty. The adapter keeps the caller's list and reads it at display time, so the caller
 * must notify the adapter after changing that list.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ProvinceEntity;

import java.util.List;

/**
 * 省级选择适配器
 */
public class AddressProvinceAdapter extends BaseAdapter {

    private Context context;
    private List<ProvinceEntity> provinces;

    public AddressProvinceAdapter(Context context, List<ProvinceEntity> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces != null && !provinces.isEmpty() ? provinces.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler viewHoler;
        if (convertView == null) {
            viewHoler = new ViewHoler();
            // Inflating with the parent but with attachToRoot false gives the row its layout
            // parameters from the list without adding it; the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.address_item, parent, false);
            viewHoler.nameView = (TextView) convertView.findViewById(R.id.address);
            viewHoler.flagView = (TextView) convertView.findViewById(R.id.address_flag);
            viewHoler.lineView = convertView.findViewById(R.id.line);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHoler) convertView.getTag();
        }
        viewHoler.nameView.setText(provinces.get(position).getName());
        if (position == provinces.size() - 1) {
            viewHoler.lineView.setVisibility(View.GONE);
        } else {
            viewHoler.lineView.setVisibility(View.VISIBLE);
        }
        // Each call sets the flag's visibility one way or the other, so a recycled row always
        // matches the current province's isSelect value.
        if (provinces.get(position).isSelect()) {
            viewHoler.flagView.setVisibility(View.VISIBLE);
            viewHoler.flagView.setText("已选省");
        } else {
            viewHoler.flagView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHoler {
        TextView nameView;
        TextView flagView;
        View lineView;
    }
}

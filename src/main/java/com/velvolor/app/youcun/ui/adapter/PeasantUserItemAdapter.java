/*
 * Supplies the rows of an Android list, each inflated from peasant_user_item with its views held
 * in a ViewHolder stored as the row's tag. getView reuses a recycled convertView when it gets one
 * and takes the holder back from the tag, so inflating and binding happen once per row view. It
 * then wires the row's scan area to open PeasantScanActivity. The list given to the constructor is
 * kept as passed and is read only by getItem.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.IncomeDetail;
import com.velvolor.app.youcun.ui.activities.PeasantScanActivity;

import java.util.List;

/**
* 类描述: 农户列表适配器
*/
public class PeasantUserItemAdapter extends BaseAdapter {
    private List<IncomeDetail> incomeDetails; //进账明细
    private Context context;

    public PeasantUserItemAdapter(Context context, List<IncomeDetail> incomeDetails) {
        this.incomeDetails = incomeDetails;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at five and does not follow the size of incomeDetails.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return incomeDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.peasant_user_item, parent, false);
            holder = new ViewHolder(convertView);
            //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, replacing whatever listener a recycled row view still carries; the
        // click starts PeasantScanActivity from the adapter's context with no extras.
        holder.peasantUserScanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PeasantScanActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.peasant_user_name)
        TextView peasantUserName;
        @BindView(R.id.peasant_user_leve)
        ImageView peasantUserLeve;
        @BindView(R.id.peasant_user_edit_layout)
        LinearLayout peasantUserEditLayout;
        @BindView(R.id.peasant_user_delete_layout)
        LinearLayout peasantUserDeleteLayout;
        @BindView(R.id.peasant_user_scan_layout)
        LinearLayout peasantUserScanLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a list of IncomeDetail records as rows with a business number, a time, a type description
 * and a signed amount. getView reuses a recycled row when it gets one and reads its ViewHolder
 * back from the row's tag; otherwise it inflates a new row and binds a new holder. The direction
 * field picks the amount's sign and color. The type field picks which screen a tap on the row
 * opens, passing the business number as an extra. The list is kept by reference, so rows show
 * whatever the caller's list holds when they are drawn.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.IncomeDetail;
import com.velvolor.app.youcun.ui.activities.OrderTakebackActivity;
import com.velvolor.app.youcun.ui.activities.WithdrawDetailsActivity;

import java.util.List;

public class IncomItemAdapter extends BaseAdapter {
    private Context context;
    private List<IncomeDetail> incomeList;

    public IncomItemAdapter(Context mContext, List<IncomeDetail> incomeList) {
        this.context = mContext;
        this.incomeList = incomeList;
    }

    @Override
    public int getCount() {
        // Treats a null list the same as an empty one, giving zero rows instead of throwing.
        return incomeList != null && !(incomeList.isEmpty()) ? incomeList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return incomeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so an item's id changes when items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (convertView == null) {
            // Inflated against the parent without attaching it (false), so the row gets its layout
            // params from the parent while the list attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_income,viewGroup,false);
            vh = new ViewHolder(convertView);
            // Stores the holder as the row's tag, so a recycled row gets its bound views back
            // without another lookup.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Final so that the click listeners below can capture this record.
        final IncomeDetail income = incomeList.get(position);
        vh.incomeContent.setText("业务单号:"+income.getBusinessNo());
        vh.incomeTime.setText(income.getCreateTime());
        vh.incomeBeizhu.setText("("+income.getTypeDesc()+")");
        // Direction "INCOME" gets a plus sign and a fixed hex color. Any other value, including
        // null, gets a minus sign and app_color_ff9600. For example, direction "INCOME" with
        // change fund "12.50" shows +12.50 followed by the currency suffix.
        if ("INCOME".equals(income.getDirection())) {
            vh.incomeValue.setText("+"+income.getStrChangeFund()+"元");
            vh.incomeValue.setTextColor(Color.parseColor("#45c01a"));
        } else {
            vh.incomeValue.setText("-"+income.getStrChangeFund()+"元");
            vh.incomeValue.setTextColor(context.getResources().getColor(R.color.app_color_ff9600));
        }

        // WITHDRAW opens the withdraw details screen, passing the business number as withdrawNo.
        if ("WITHDRAW".equals(income.getType())) {
            vh.rlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,WithdrawDetailsActivity.class);
                    intent.putExtra("withdrawNo",income.getBusinessNo());
                    context.startActivity(intent);
                }
            });
        } else if ("ORDER_INCOME".equals(income.getType())) {
            // ORDER_INCOME and ORDER_REFUND both open the order screen, passing the business
            // number as orderNo.
            vh.rlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,OrderTakebackActivity.class);
                    intent.putExtra("orderNo",income.getBusinessNo());
                    context.startActivity(intent);
                }
            });
        } else if ("ORDER_REFUND".equals(income.getType())) {
            vh.rlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,OrderTakebackActivity.class);
                    intent.putExtra("orderNo",income.getBusinessNo());
                    context.startActivity(intent);
                }
            });
        } else {
            // Any other type gets a listener that does nothing. This replaces the listener a
            // reused row may still carry from the record it showed before.
            vh.rlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        return convertView;
    }

    /**
     * Holds the five child views of one row, found once when that row is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.income_content)
        TextView incomeContent;
        @BindView(R.id.income_time)
        TextView incomeTime;
        @BindView(R.id.income_value)
        TextView incomeValue;
        @BindView(R.id.income_beizhu)
        TextView incomeBeizhu;
        @BindView(R.id.rlayout)
        RelativeLayout rlayout;
        ViewHolder(View view) {
            // Fills the @BindView fields from the row view; each id must exist in item_income, or
            // the bind fails.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Supplies list rows for withdrawal records, one inflated row per record, and recycles rows
 * through a ViewHolder stored in each row's tag. getView fills the row texts, makes the whole row
 * open a details screen keyed by the withdrawal number, and shows a revoke button only for records
 * in status INIT. Tapping revoke opens a confirmation dialog. Confirming passes the record's
 * withdrawal number to the OnSectCallBack given through setCallBack, which performs the
 * revocation. The list is held by reference, so a caller that changes it has to call
 * notifyDataSetChanged itself.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.WithdrawRecord;
import com.velvolor.app.youcun.ui.activities.WithdrawDetailsActivity;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;

import java.util.List;

public class WithdrawItemAdapter extends BaseAdapter {
    private Context context;
    private List<WithdrawRecord> records;

    public WithdrawItemAdapter(Context context, List<WithdrawRecord> list) {
        this.context = context;
        this.records = list;
    }


    /**
     * Confirming only reaches the callback when one is set; with no callback the confirm button
     * does nothing. Cancel is a no-op.
     */
    public void showRevokeConfirm(final WithdrawRecord currRecord, String text) {
        MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.showDialog(text, "取消","确定");
        dialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onConfirm() {
                if (callBack!=null){
                    callBack.onRevokeConfirmed(currRecord.getWithdrawNo());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * This field stays null until setCallBack runs, and showRevokeConfirm checks for that null
     * before calling it.
     */
    public OnSectCallBack callBack;


    /**
     * 设置撤销提现确认后的回调
     *
     * @param sectCallBack
     */
    public void setCallBack(OnSectCallBack sectCallBack) {
        this.callBack = sectCallBack;
    }

    /**
     * 撤销提现确认回调接口
     */
    public interface OnSectCallBack {
        void onRevokeConfirmed(String withdrawNo);


    }


    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so getItem and getView are not asked for
        // positions in that case.
        return records != null && !records.isEmpty() ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the id, so ids change whenever records are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is nothing to recycle. Recycled rows carry their
        // ViewHolder in the tag, which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WithdrawRecord record = records.get(position);
        holder.txBank.setText("提现单号:" + record.getWithdrawNo());
        holder.txNum.setText("提现  " + record.getWithdrawAmountStr() + "元");
        // Concatenating with an empty string turns the apply time into text whatever its type; a
        // null value shows as "null".
        holder.txTime.setText(record.getApplyTime() + "");
        holder.txStatue.setText(record.getStatusDesc());
        // Every status is drawn in the same orange, whatever its value.
        holder.txStatue.setTextColor(Color.parseColor("#ff9600"));

        // A fresh listener is set on every bind, so a recycled row opens the record now shown
        // rather than the one it last held.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WithdrawDetailsActivity.class);
                intent.putExtra("withdrawNo", record.getWithdrawNo());
                context.startActivity(intent);
            }
        });
        // Only INIT records can be revoked. The other known statuses hide the button and replace
        // its listener with a no-op, so a recycled row that last showed an INIT record cannot
        // still fire that record's revoke.
        if ("INIT".equals(record.getStatus())) {
            holder.revokeTx.setVisibility(View.VISIBLE);
            holder.revokeTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRevokeConfirm(record,"确认撤销提现？");
                }
            });
        } else if ("PAYING".equals(record.getStatus())) {
            holder.revokeTx.setVisibility(View.GONE);
            holder.revokeTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if ("SUCCESS".equals(record.getStatus())) {
            holder.revokeTx.setVisibility(View.GONE);
            holder.revokeTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if ("FAIL".equals(record.getStatus())) {
            holder.revokeTx.setVisibility(View.GONE);
            holder.revokeTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if ("CANCEL".equals(record.getStatus())) {
            holder.revokeTx.setVisibility(View.GONE);
            holder.revokeTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these package-private fields through the generated
     * WithdrawItemAdapter$ViewHolder$$ViewBinder, which assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.tx_num)
        TextView txNum;
        @BindView(R.id.tx_bank)
        TextView txBank;
        @BindView(R.id.tx_time)
        TextView txTime;
        @BindView(R.id.tx_statue)
        TextView txStatue;
        @BindView(R.id.revoke_tx)
        TextView revokeTx;
        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows saved bank cards as rows with the bank name, the last four account characters and a check
 * mark on the default card. Each row's set-default and delete buttons pass that row's BankInfo to
 * an OnSectCallBack registered through setCallback. Until a callback is set, those clicks do
 * nothing.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.BankInfo;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    private Context context;
    private List<BankInfo>banks;
    public OnSectCallBack callback;

    public BankAdapter(Context context, List<BankInfo> banks) {
        this.context = context;
        this.banks = banks;
    }

    public void setCallback(OnSectCallBack callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return banks != null && !banks.isEmpty() ?banks.size():0;
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BankInfo bank = banks.get(position);
        // The label is the bank name plus the last four characters of the account: account
        // 12345678 gives name(*5678). The account must be non-null and at least four characters
        // long for substring to succeed.
        holder.carNum.setText(bank.getBankName()+"(*"+ bank.getAccount().substring(bank.getAccount().length()- 4,bank.getAccount().length())+")");
        // Only the exact lowercase value y marks the default card; any other value, null included,
        // hides the check mark.
        if("y".equals(bank.getIsDefault())){
            holder.isChecked.setVisibility(View.VISIBLE);
        }else {
            holder.isChecked.setVisibility(View.GONE);
        }
        // Listeners are attached on every getView and replace those of a recycled row, so each
        // click reports the bank now shown in that row rather than the one the row was created
        // for.
        holder.setDafaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so a callback set after the rows were drawn
                // still receives clicks.
                if(callback != null){
                    callback.onSetDefault(bank);
                }
            }
        });
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onDelete(bank);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.bank_card_mun)
        TextView carNum;
        @BindView(R.id.is_checked)
        ImageView isChecked;
        @BindView(R.id.banck_item)
        LinearLayout itemLayout;
        @BindView(R.id.set_default)
        RelativeLayout setDafaultLayout;
        @BindView(R.id.delete)
        RelativeLayout deleteLayout;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the BankInfo of the row whose set-default or delete button was tapped.
     */
    public interface OnSectCallBack {
        public void onSetDefault(BankInfo bank);
        public void onDelete(BankInfo bank);
    }
}

/*
 * Lists ShelvesSkuListBean rows, each showing spec, stock, wholesale price, a profit line and an
 * editable sale price. Typing in the price box runs MyTextWatcher.onTextChanged. It tidies the
 * text, stores the price in the bean, recomputes profit as price minus wholesale price and redraws
 * the profit line. Rows are recycled: each watcher is tied to its row's holder once, and only its
 * position changes per getView call, so the bean it writes to follows whichever row is shown.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ShelvesSkuListBean;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.List;

public class DistributionShelvesAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself; the watcher writes price and profit into these beans.
     */
    private List<ShelvesSkuListBean> shelves;
    public DistributionShelvesAdapter(Context context, List<ShelvesSkuListBean> shelves) {
        this.context = context;
        this.shelves = shelves;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return shelves == null || shelves.isEmpty() ? 0 : shelves.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every index, so beans are not reachable through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ShelvesSkuListBean bean = shelves.get(i);
        ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.distribution_shelves_item, viewGroup, false);

            viewHolder = new ViewHolder(view);

            viewHolder.watcher = new MyTextWatcher(viewHolder);
            viewHolder.setPriceEtx.addTextChangedListener(viewHolder.watcher);
            // The position is set before the setText calls below, because setPriceEtx.setText runs
            // onTextChanged, which writes into shelves.get(position).
            viewHolder.watcher.setPosition(i);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            // Without this update a recycled row's watcher would keep writing into the bean of the
            // row it showed before.
            viewHolder.watcher.setPosition(i);
        }
        viewHolder.standardTx.setText(bean.getFirstStandard() );
        viewHolder.stocksTx.setText(bean.getStock() + "件");
        //批发价
        viewHolder.costPriceTx.setText("￥" + AppUtil.formatMoney(bean.getWholesalePrice()));
        //利润
        Spannable spannable = new SpannableString("利润  ");
        // The profit line is two spans: a grey label set here, then a red amount appended to the
        // same TextView.
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_999)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的字体颜色
        viewHolder.profitTx.setText(spannable);
        Spannable spannable1 = new SpannableString("￥" + AppUtil.formatMoney(bean.getProfit()));
        spannable1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_ff2d2d)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的字体颜色
        viewHolder.profitTx.append(spannable1);
        // Runs onTextChanged, which parses this text back into setPricel and recomputes and
        // redraws the profit for this row.
        viewHolder.setPriceEtx.setText(AppUtil.formatMoney(bean.getSetPricel()) );
        viewHolder.setPriceEtx.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(8) });
        return view;
    }

     class MyTextWatcher implements TextWatcher {
        private int position;
        /**
         * Fixed for the watcher's life; it is the holder of the row the watcher was attached to.
         */
        private ViewHolder holder;
        public MyTextWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            try {
                 // A leading dot gets a zero in front, so ".5" becomes "0.5". The setText
                 // re-enters this watcher, and this call then continues with "0.5" as well.
                 if(holder.setPriceEtx.getText().toString().indexOf(".") == 0){
                     charSequence =  "0" +charSequence;
                     holder.setPriceEtx.setText(charSequence);
                     holder.setPriceEtx.setSelection(charSequence.length());
                 }
                 if (holder.setPriceEtx.getText().toString().contains(".")) {
                     // Searching from just past the first dot finds a second one. The newly
                     // entered text is then dropped, so "1.2." becomes "1.2" and "1.|.2" becomes "1.2".
                     // A whole-text replacement drops its last character instead.
                     if (holder.setPriceEtx.getText().toString().indexOf(".",holder.setPriceEtx.getText().toString().indexOf(".")+1) > 0) {
                         Toast.makeText(context, "已经输入\".\"不能重复输入", Toast.LENGTH_SHORT).show();
                         String text = holder.setPriceEtx.getText().toString();
                         // i is where the change starts and i3 how many characters were inserted.
                         // The removed range is [i, i+i3) when the insert is shorter than the
                         // text, otherwise just the last character.
                         int cut = i3 < text.length() ? i : text.length() - 1;
                         int cutEnd = i3 < text.length() ? i + i3 : text.length();
                         holder.setPriceEtx.setText(text.substring(0, cut) + text.substring(cutEnd));
                         // The cursor goes where the removed text was.
                         holder.setPriceEtx.setSelection(cut);
                         // the setText above already re-ran this watcher with the corrected text
                         return;
                     }
                 }
                 //保留小数点两位
                 if (charSequence.toString().contains(".")) {
                     // Counts digits after the dot; for "3.456" that is 5-1-1 = 3, more than 2, so
                     // the text is cut at dot index + 3 to "3.45".
                     if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                         charSequence = charSequence.toString().subSequence(0,
                                 charSequence.toString().indexOf(".") + 3);
                         holder.setPriceEtx.setText(charSequence);
                         holder.setPriceEtx.setSelection(charSequence.length());
                     }
                 }
                 // Empty text stores a price of 0.00. Text that fails to parse as a double jumps
                 // to the catch block.
                 if(!TextUtils.isEmpty(charSequence.toString())) {
                     shelves.get(position).setSetPricel(Double.valueOf(charSequence.toString()));
                 }else {
                     shelves.get(position).setSetPricel(0.00);
                 }

                 // Profit is price minus wholesale price, for example 15.00 - 12.50 = 2.50. It is
                 // negative when the price is below the wholesale price.
                 double profit = shelves.get(position).getSetPricel() - shelves.get(position).getWholesalePrice();
                 shelves.get(position).setProfit(profit);
                 //利润
                 Spannable spannable = new SpannableString("利润  ");
                 spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_999)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的字体颜色
                 holder.profitTx.setText(spannable);
                 Spannable spannable1 = new SpannableString("￥" + AppUtil.formatMoney(shelves.get(position).getProfit()));
                 spannable1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_ff2d2d)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的字体颜色
                 holder.profitTx.append(spannable1);
            } catch (Exception e) {
                // Clearing the box re-runs this watcher with empty text, which stores a price of 0
                // and a profit of minus the wholesale price.
                holder.setPriceEtx.setText("");
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * ButterKnife.bind fills the five annotated widgets; watcher is assigned by getView.
     */
    static class ViewHolder {
        @BindView(R.id.standard_tx)
        TextView standardTx;
        @BindView(R.id.stocks_tx)
        TextView stocksTx;
        @BindView(R.id.cost_price_tx)
        TextView costPriceTx;
        @BindView(R.id.set_price_etx)
        EditText setPriceEtx;
        @BindView(R.id.profit_tx)
        TextView profitTx;
        DistributionShelvesAdapter.MyTextWatcher watcher;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

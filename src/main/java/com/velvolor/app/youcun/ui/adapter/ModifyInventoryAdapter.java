/*
 * Shows an editable stock list in which each row displays a product variant's spec and prices and
 * lets the user type a new stock count. getView reuses row views through ViewHolder and fills them
 * from the bean at that position, choosing the price block by saleMode. Each inflated row gets one
 * MyTextWatcher, which writes every edit back into the items list at the row's current position.
 * The adapter stores the caller's list reference, so the caller reads the edited stock values from
 * that same list.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ModifyInventoryBean;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.List;

public class ModifyInventoryAdapter extends BaseAdapter {

    private Context context;
    private List<ModifyInventoryBean> items;
    /**
     * Picks which price block a row shows; getView handles only "SELF" and "SELFANDDISTRIBUTION".
     */
    private String saleMode;

    public ModifyInventoryAdapter(Context context,List<ModifyInventoryBean> items,String saleMode){
        this.context = context;
        this.items = items;
        this.saleMode = saleMode;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never called against a null list.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID, so IDs shift when items are inserted or removed.
        return position;
    }

    /**
     * The watcher is created and attached once per inflated view, and a reused view keeps its
     * watcher. Binding a row therefore has to move the watcher to the new position before the text
     * is replaced, or that change would be written to the item the view showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModifyInventoryBean modifyInventoryBean = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.modify_inventory_item, parent, false);
            holder = new ViewHolder(convertView);
            holder.watcher = new MyTextWatcher();
            holder.inventoryEdts.addTextChangedListener(holder.watcher);
            // Set before setText further down, whose change event reaches this watcher and writes
            // to items at this position.
            holder.watcher.setPosition(position);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
            holder.watcher.setPosition(position);
        }
        // A row with no first spec hides the whole spec block, so a recycled row does not keep the
        // previous row's spec text.
        if (!TextUtils.isEmpty(modifyInventoryBean.getFirstStandard())) {
            holder.specLayout.setVisibility(View.VISIBLE);
            holder.specTx.setText("规格："+modifyInventoryBean.getFirstStandard());
        } else {
            holder.specLayout.setVisibility(View.GONE);
        }
        // "SELF" shows a single sale price, and "SELFANDDISTRIBUTION" shows postage, wholesale and
        // sale price in totalLayout. For any other saleMode neither branch runs, and both layouts
        // keep the visibility they already had.
        if("SELF".equals(saleMode)){
            holder.totalLayout.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.priceTx.setText("价格：" + AppUtil.formatMoney(modifyInventoryBean.getSalePrice()));
        }else if("SELFANDDISTRIBUTION".equals(saleMode)){
            holder.totalLayout.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);
            holder.logisticsCostTx.setText(AppUtil.formatMoney(modifyInventoryBean.getPostage()));
            holder.wholesalePriceTx.setText(AppUtil.formatMoney(modifyInventoryBean.getWholesalePrice()));
            holder.retailPriceTx.setText(AppUtil.formatMoney(modifyInventoryBean.getSalePrice()));
        }
        // A stock of 12 becomes "12". That change fires the watcher, which parses "12" and stores
        // 12 back on the same item, leaving the value unchanged.
        holder.inventoryEdts.setText("" + modifyInventoryBean.getStock());
        // A new key listener is set on every bind. It limits typed characters to
        // AppConfig.NUMBER_CHARS and reports a numeric input type, so the soft keyboard offers
        // digits.
        holder.inventoryEdts.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.NUMBER_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
        return convertView;
    }

    static class ViewHolder {
        // Each recycled row keeps its own watcher, re-pointed at the row's current position
        MyTextWatcher watcher;
        @BindView(R.id.spec_tx)
        TextView specTx;
        @BindView(R.id.logistics_cost_tx)
        TextView logisticsCostTx;
        @BindView(R.id.wholesale_price_tx)
        TextView wholesalePriceTx;
        @BindView(R.id.retail_price_tx)
        TextView retailPriceTx;
        @BindView(R.id.inventoryEdts)
        EditText inventoryEdts;
        @BindView(R.id.spec_layout)
        LinearLayout specLayout;
        @BindView(R.id.total_layout)
        LinearLayout totalLayout;
        @BindView(R.id.price_layout)
        LinearLayout priceLayout;
        @BindView(R.id.price_tx)
        TextView priceTx;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not static so it can reach the adapter's items. setPosition must run before any text change
     * reaches it.
     */
    public class MyTextWatcher implements TextWatcher {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Empty text stores 0, so clearing the field sets stock to 0 rather than keeping the old
         * value. Otherwise the text is parsed as an integer, so "7" stores 7.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                items.get(position).setStock(Integer.valueOf(s.toString()));
            }else {
                items.get(position).setStock(0);
            }
        }

    }
}

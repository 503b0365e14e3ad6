/*
 * Feeds a list with one row per WaitSendOrderListBean: product image, name, sku info, already-sent
 * count, ordered quantity and an editable number for this shipment. Rows are recycled. getView
 * inflates a row once and attaches a ViewHolder with its own MyTextWatcher, then on every call
 * points that watcher at the current position and refills each widget. The watcher writes the
 * typed number back into the matching bean, so after editing the caller's list holds the entered
 * quantities.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.WaitSendOrderListBean;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.List;

public class DeliverGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list reference, so quantities written by the watcher land in the
     * caller's bean objects.
     */
    private List<WaitSendOrderListBean> beans;


    public DeliverGoodsAdapter(Context context, List<WaitSendOrderListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return beans == null || beans.isEmpty() ? 0 : beans.size();
    }

    @Override
    public Object getItem(int i) {
        // A bean can't be fetched through getItem; it returns null for every index.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeliverGoodsAdapter.ViewHolder viewHolder;
        final WaitSendOrderListBean bean = beans.get(i);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.deliver_goods_item, viewGroup, false);
            viewHolder = new DeliverGoodsAdapter.ViewHolder(view);

            // The watcher is created and attached once per inflated row. On reuse the same watcher
            // stays attached and only its position changes.
            viewHolder.watcher = new DeliverGoodsAdapter.MyTextWatcher();
            viewHolder.thisShipmentEtx.addTextChangedListener(viewHolder.watcher);
            viewHolder.watcher.setPosition(i);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DeliverGoodsAdapter.ViewHolder) view.getTag();
            // The position must be updated before setText below. That call fires the watcher,
            // which would otherwise write the new row's number into the previous row's bean.
            viewHolder.watcher.setPosition(i);
        }
        ImageLoaderManager.loadImage(context, AppUtil.getImageUrl(bean.getProductPicPath()),
                R.drawable.qf_list_loading, viewHolder.image);
        viewHolder.commodityNameTx.setText(bean.getProductName());
        viewHolder.standardTx.setText(bean.getProductSkuInfo());
        viewHolder.historicalShipmentTx.setText("已发货数  " + bean.getAlreadySendCount());
        viewHolder.numberTx.setText("x" + bean.getProductQuantity());
        // Eight characters at most, for example "99999999", which keeps the parsed value inside
        // int range.
        viewHolder.thisShipmentEtx.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(8) });
        // There are three cases. REFUNDING disables and greys the input; any other non-empty
        // status shows its description but keeps the input editable; an empty status hides
        // refundTx. Every branch sets enabled, background and colour because a recycled row may
        // still carry the previous row's state.
        if(!TextUtils.isEmpty(bean.getRefundStatus())){
            viewHolder.refundTx.setVisibility(View.VISIBLE);
            if("REFUNDING".equals(bean.getRefundStatus())){
                viewHolder.refundTx.setText(bean.getRefundStatusDesc());
                viewHolder.thisShipmentEtx.setEnabled(false);
                viewHolder.thisShipmentEtx.setBackgroundResource(R.drawable.input_box_bg);
                viewHolder.thisShipmentEtx.setTextColor(context.getResources().getColor(R.color.app_color_999));
            }else{
                viewHolder.refundTx.setText(bean.getRefundStatusDesc());
                viewHolder.thisShipmentEtx.setEnabled(true);
                viewHolder.thisShipmentEtx.setBackgroundResource(R.drawable.shape_bg_line_fd);
                viewHolder.thisShipmentEtx.setTextColor(context.getResources().getColor(R.color.app_color_ff2d2d));
            }
        }else {
            viewHolder.refundTx.setVisibility(View.GONE);
            viewHolder.thisShipmentEtx.setEnabled(true);
            viewHolder.thisShipmentEtx.setBackgroundResource(R.drawable.shape_bg_line_fd);
            viewHolder.thisShipmentEtx.setTextColor(context.getResources().getColor(R.color.app_color_ff2d2d));
        }
        // Fires afterTextChanged with the bean's own value, which writes the same number back. For
        // example, sendNum 3 shows "3" and then calls setSendNum(3).
        viewHolder.thisShipmentEtx.setText(bean.getSendNum() + "");
        // Limits typed characters to AppConfig.NUMBER_ACCEPTED_CHARS and requests a numeric
        // keyboard.
        viewHolder.thisShipmentEtx.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.NUMBER_ACCEPTED_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
        return view;
    }

    /**
     * Holds the index of the bean that its row currently shows; getView updates it on each bind.
     */
    class MyTextWatcher implements TextWatcher {
        private int position;
        private String lastText;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            lastText = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text records 0 for this shipment. Otherwise the text is parsed as an int and
            // stored in the bean at position.
            if(!TextUtils.isEmpty(editable.toString())) {
                beans.get(position).setSendNum(Integer.valueOf(editable.toString()));
            }else {
                beans.get(position).setSendNum(0);
            }
        }
    }

    /**
     * ButterKnife.bind fills the annotated widgets through the ViewBinder for this class. watcher
     * is not bound and is set by getView.
     */
    static class ViewHolder {
        @BindView(R.id.test)
        ImageView image;
        @BindView(R.id.commodity_name_tx)
        TextView commodityNameTx;
        @BindView(R.id.standard_tx)
        TextView standardTx;
        @BindView(R.id.historical_shipment_tx)
        TextView historicalShipmentTx;
        @BindView(R.id.number_tx)
        TextView numberTx;
        @BindView(R.id.this_shipment_etx)
        EditText thisShipmentEtx;
        @BindView(R.id.refund_tx)
        TextView refundTx;
        DeliverGoodsAdapter.MyTextWatcher watcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

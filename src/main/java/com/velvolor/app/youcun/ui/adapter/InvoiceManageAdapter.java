/*
 * Shows a list of OrderWholeBean orders. Each row has an order number, a time, a status text, a
 * remark marker, a styled total line, and one nested sub-row per product in the order's detail
 * list. getView reuses a recycled row's ViewHolder from its tag, clears the product container, and
 * inflates a fresh sub-row for each detail entry. Tapping the product area or the outer row layout
 * opens the order screen with the order number. The single visible button is labelled for remarks
 * and hands the order to the ButtonOnClick set through setButtonListener.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.velvolor.app.youcun.been.DetailListBean;
import com.velvolor.app.youcun.been.OrderWholeBean;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.ui.activities.OrderTakebackActivity;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.List;

public class InvoiceManageAdapter extends BaseAdapter {
    private Context context;
    private List<OrderWholeBean> orderList;

    public InvoiceManageAdapter(Context mContext, List<OrderWholeBean> orderList) {
        this.context = mContext;
        this.orderList = orderList;
    }

    /**
     * Maps a detail's refund status to a string resource. For any other non-empty status the text
     * is left as is, so the newly inflated sub-row keeps its layout's default text.
     */
    private void setRefundStatusText(TextView tx, String status) {
        if ("REFUNDING".equals(status)) {
            tx.setText(R.string.refund);
        } else if ("REFUND_CLOSED".equals(status)) {
            tx.setText(R.string.refundover);
        } else if ("REFUND_SUCCESS".equals(status)) {
            tx.setText(R.string.refundsuccess);
        }

    }

    /**
     * Callback for the remark button; it receives the order of the row that was tapped.
     */
    public interface ButtonOnClick{
        void onButtonClick(OrderWholeBean orderWholeBean);
    }
    /**
     * Set through setButtonListener; the remark button's click handler calls it directly.
     */
    private ButtonOnClick buttonListener;

    public void setButtonListener(ButtonOnClick buttonListener) {
        this.buttonListener = buttonListener;
    }
    @Override
    public int getCount() {
        // Treats a null list the same as an empty one, giving zero rows instead of throwing.
        return orderList != null && !(orderList.isEmpty()) ? orderList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (convertView == null) {
            // Inflated against the parent without attaching it; the list attaches the returned row
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_fragment_whole_item_test,viewGroup,false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Final so that the row's click handlers capture this order.
        final OrderWholeBean order = orderList.get(position);
        vh.orderWholeItem1Text1.setText(order.getOrderNo());
        vh.orderWholeItem1Time.setText(order.getCreateTime());
        vh.orderWholeItemText2.setText(order.getStatusDesc());
        // Shows the marker for a non-empty sale remark and hides it otherwise. Because both cases
        // are set explicitly, a reused row is reset as well.
        if (order.getSaleRemark()!=null&&!TextUtils.isEmpty(order.getSaleRemark())){
            vh.remarksImage.setVisibility(View.VISIBLE);
        }else {
            vh.remarksImage.setVisibility(View.GONE);
        }

        // The total is built from three spans in order, all colored app_color_333: a label at 0.75
        // size, the payment amount at normal size, then the freight note in parentheses at 0.75
        // size. setText first replaces any text a reused row had, and the two appends then add to
        // it. For example, payment 99.00 and freight 10.00 give the label, then 99.00, then the
        // freight note holding 10.00.
        Spannable span2 = new SpannableString("合计:￥");
        span2.setSpan(new RelativeSizeSpan(0.75f), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_333)), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.totalTx.setText(span2);

        Spannable span3 = new SpannableString(order.getTotalPayment());
        span3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_333)), 0, span3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.totalTx.append(span3);

        Spannable span4 = new SpannableString("(含运费￥" + order.getTotalFreight()+")");
        span4.setSpan(new RelativeSizeSpan(0.75f), 0, span4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_333)), 0, span4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.totalTx.append(span4);

        // Visibility, text and listener are set on every bind because the row may be reused; the
        // second button is always hidden.
        vh.orderFragment1Button1.setVisibility(View.VISIBLE);
        vh.orderFragment1Button2.setVisibility(View.GONE);
        vh.orderFragment1Button1.setText("备注");
        vh.orderFragment1Button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onButtonClick(order);
            }
        });
        // Removes the product sub-rows of the order this row showed before; without this, a reused
        // row would stack old and new products.
        vh.addLayout.removeAllViews();
        // Tapping the product area opens the order screen, passing this order's number as orderNo.
        vh.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderTakebackActivity.class);
                intent.putExtra("orderNo",order.getOrderNo());
                context.startActivity(intent);
            }
        });
        // A final copy lets the listener reach the holder. Tapping the outer layout forwards to
        // addLayout.performClick, so both areas open the same screen.
        final ViewHolder finalVh = vh;
        vh.ordreFragment1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalVh.addLayout.performClick();
            }
        });
        // A null detail list leaves the product area empty. Otherwise each entry gets its own
        // freshly inflated sub-row, so no state from earlier binds carries into it.
        List<DetailListBean> detaillList = order.getDetailList();
        if (detaillList != null ) {
            int len = detaillList.size();
            for (int i = 0; i < len; i++) {
                // Inflated without a parent and added to addLayout below; sub-rows have no holder,
                // so their views are looked up directly.
                View addView = LayoutInflater.from(context).inflate(R.layout.order_list_item_addview,null);

                TextView text1 = (TextView) addView.findViewById(R.id.on_sale_text1);
                TextView text = (TextView) addView.findViewById(R.id.on_sale_text);
                ImageView groupsImages = (ImageView) addView.findViewById(R.id.groups_images);
                TextView text3 = (TextView) addView.findViewById(R.id.order_fill_text3);
                TextView text2 = (TextView) addView.findViewById(R.id.order_fill_text2);
                TextView refundText = (TextView) addView.findViewById(R.id.refund_text);
                ImageView image = (ImageView) addView.findViewById(R.id.test);
                View view = addView.findViewById(R.id.view);
                vh.addLayout.addView(addView);

                // The refund label is shown only when this detail has a non-empty refund status.
                if (!TextUtils.isEmpty(detaillList.get(i).getRefundStatus())) {
                    refundText.setVisibility(View.VISIBLE);
                    setRefundStatusText(refundText, detaillList.get(i).getRefundStatus());
                } else {
                    refundText.setVisibility(View.GONE);
                }

                // The group icon is decided by two checks in order, and the order type check runs
                // second, so a non-empty type overrides the status result. For example, status
                // WAIT_GROUP_PURCHASE with type GROUP_DISTRIBUTION shows the icon, while the same
                // status with any other non-empty type hides it. If both are empty, the layout's
                // default visibility stays.
                if (!TextUtils.isEmpty(order.getStatus())) {
                    if (order.getStatus().equals("WAIT_GROUP_PURCHASE")) {
                        groupsImages.setVisibility(View.VISIBLE);
                    } else {
                        groupsImages.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(order.getOrderType())) {
                    if (order.getOrderType().equals("GROUP_DISTRIBUTION")) {
                        groupsImages.setVisibility(View.VISIBLE);
                    } else {
                        groupsImages.setVisibility(View.GONE);
                    }
                }
                // Hides the divider under the last product only; every other sub-row keeps the
                // layout's default.
                if (i == len - 1) {
                    view.setVisibility(View.GONE);
                }
                text.setText(detaillList.get(i).getProductSkuInfo());
                // Quantity gets an x prefix and price a currency-sign prefix; for example,
                // quantity 2 shows x2.
                text3.setText("x"+detaillList.get(i).getProductQuantity());
                text2.setText("￥"+ detaillList.get(i).getProductPrice());
                text1.setText(detaillList.get(i).getProductName());
                // The picture path passes through AppUtil.getImageUrl before loading, with
                // qf_list_loading as the placeholder.
                ImageLoaderManager.loadImage(context, AppUtil.getImageUrl(detaillList.get(i).getProductPicPath()), R.drawable.qf_list_loading,image);

            }
        }
        return convertView;
    }

    /**
     * Holds the views of one order row, bound once for each inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.order_whole_item1_text1)
        TextView orderWholeItem1Text1;
        @BindView(R.id.order_whole_item1_time)
        TextView orderWholeItem1Time;
        @BindView(R.id.order_whole_item_text2)
        TextView orderWholeItemText2;
        @BindView(R.id.remarks_image)
        ImageView remarksImage;
        @BindView(R.id.ordre_fragment1_layout)
        RelativeLayout ordreFragment1Layout;
        @BindView(R.id.add_layout)
        LinearLayout addLayout;
        @BindView(R.id.totalTx)
        TextView totalTx;
        @BindView(R.id.order_fragment1_button1)
        TextView orderFragment1Button1;
        @BindView(R.id.order_fragment1_button2)
        TextView orderFragment1Button2;
        @BindView(R.id.button_layout)
        LinearLayout buttonLayout;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

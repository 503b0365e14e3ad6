/*
 * A ListView adapter for goods cards. Each card shows an image, a name, a sales count, a styled
 * cost line and a shelf icon. getView reuses the holder stored in the row's tag and fills every
 * view from the SelectedGoodsBean at that position. It also sets tap listeners that start
 * SelectedGoodsDetailActivity or DistributionShelvesActivity, both with the product id as an
 * extra. The listeners are replaced on every bind, so a recycled row never keeps the actions of
 * the item it showed before.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.helper.AspectRatioImageView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.SelectedGoodsBean;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.ui.activities.DistributionShelvesActivity;
import com.velvolor.app.youcun.ui.activities.SelectedGoodsDetailActivity;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.List;

public class SelecteGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; getItem and getView index it directly, so positions must be within its
     * size.
     */
    private List<SelectedGoodsBean> goodsList;

    public SelecteGoodsAdapter(Context context, List<SelectedGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList != null && !goodsList.isEmpty() ? goodsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is captured as final so that the tap listeners created below use this row's
        // product even after the view is recycled.
        final SelectedGoodsBean goods = goodsList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.selecte_goods_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoaderManager.loadImage(context, AppUtil.getImageUrl(goods.getProductPic()), R.drawable.qf_list_loading, holder.test);
        holder.goodsNameTx.setText(goods.getName());
        // For example, a sale count of 12 gives "销量  12件".
        holder.salesVolumeTx.setText("销量  " + goods.getSaleCount() + "件");
        // The cost line is built from three parts: the label at 75% size in gray, the currency
        // sign at 75% size in red, and the amount from AppUtil.formatMoney at full size in red.
        // setText clears what a recycled row held, and the two appends follow it.
        Spannable spannable = new SpannableString("成本  ");
        spannable.setSpan(new RelativeSizeSpan(0.75f), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_999)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.costTx.setText(spannable);
        spannable = new SpannableString("￥");
        spannable.setSpan(new RelativeSizeSpan(0.75f), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_ff2d2d)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.costTx.append(spannable);
        spannable = new SpannableString(AppUtil.formatMoney(goods.getMinCost()));
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_ff2d2d)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.costTx.append(spannable);
        // qf_grounding is shown only for an item that is not put and not the seller's own. Items
        // that are put, and own items that are not put, both show qf_shelves.
        if (!goods.isPut()) {
            if (!goods.isSelfGoods()) {
                holder.groundingImage.setImageResource(R.drawable.qf_grounding);
            } else {
                holder.groundingImage.setImageResource(R.drawable.qf_shelves);
            }

        } else {
            holder.groundingImage.setImageResource(R.drawable.qf_shelves);
        }

        // Tapping the card opens the detail screen for this item's productId.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelectedGoodsDetailActivity.class);
                intent.putExtra("productId", goods.getProductId());
                context.startActivity(intent);
            }
        });

        // Only items that are not put open DistributionShelvesActivity, passing status "UP"
        // together with the product id.
        if (!goods.isPut()) {
            holder.groundingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DistributionShelvesActivity.class);
                    intent.putExtra("productId", goods.getProductId());
                    intent.putExtra("status", "UP");
                    context.startActivity(intent);

                }
            });
        } else {
            // An empty listener replaces any listener a recycled row kept from an earlier item
            // that was not put, so tapping the icon of a put item does nothing.
            holder.groundingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.test)
        AspectRatioImageView test;
        @BindView(R.id.grounding_image)
        ImageView groundingImage;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.goods_name_tx)
        TextView goodsNameTx;
        @BindView(R.id.sales_volume_tx)
        TextView salesVolumeTx;
        @BindView(R.id.cost_tx)
        TextView costTx;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a RecyclerView of DistributionRangeBean entries. Each row has a name and a choice image
 * whose selected state mirrors the entry's select flag. Tapping a row flips that flag in the list,
 * asks for every row to be redrawn with notifyDataSetChanged, and then calls the CheckAll listener
 * so the owner can react to the new selection. The list is kept by reference, so flags changed
 * here are seen by whoever passed it in.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.DistributionRangeBean;

import java.util.List;

public class LogisticsFllsAdapter extends RecyclerView.Adapter {

    private List<DistributionRangeBean> rangeList;
    private LayoutInflater inflater;

    /**
     * Called after each row toggle, once the flag has changed and the redraw has been requested.
     */
    public interface CheckAll{
        void onCheckAll();
    }
    private CheckAll checkAllListener;

    public void setCheckAllListener(CheckAll checkAllListener) {
        this.checkAllListener = checkAllListener;
    }

    public LogisticsFllsAdapter(Context context, List<DistributionRangeBean> rangeList) {
        this.rangeList = rangeList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return rangeList != null && !(rangeList.isEmpty()) ? rangeList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

   /**
    * The listener captures position. Since every toggle rebinds all rows through
    * notifyDataSetChanged, each row's listener is replaced with its current index.
    */
   public void bindItem(ViewHolder holder, final int position) {
       holder.nameText.setText(rangeList.get(position).getName());
       holder.choiceImage.setSelected(rangeList.get(position).isSelect());
       holder.itemLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // Flips the flag: false becomes true and true becomes false.
               if (!rangeList.get(position).isSelect()) {
                   rangeList.get(position).setIsSelect(true);
               } else {
                   rangeList.get(position).setIsSelect(false);
               }
               notifyDataSetChanged();
               checkAllListener.onCheckAll();
           }
       });
   }


    /**
     * Every view type gets the same logistics_flls_item layout, inflated against the parent
     * without attaching it. The row's three views are looked up once here and stored in the
     * holder.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int holder) {
        ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.logistics_flls_item, parent, false);
        viewHolder = new ViewHolder(view);
        viewHolder.nameText = (TextView) view.findViewById(R.id.nameTx);
        viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
        viewHolder.choiceImage = (ImageView) view.findViewById(R.id.choice_image);
        return viewHolder;
    }


    /**
     * Its three view fields are assigned by createItemHolder right after construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView choiceImage;
        LinearLayout itemLayout;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

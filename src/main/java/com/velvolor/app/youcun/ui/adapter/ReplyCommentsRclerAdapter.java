/*
 * Shows the images attached to a reply comment in a RecyclerView, with one cell for each
 * UpLoadFileResp in the caller's list. The RecyclerView callbacks hand off to createItemHolder,
 * which inflates the cell and looks up its two ImageViews, and to bindHolder, which loads the
 * image and sets the delete icon and the tap behaviour. Taps reach the caller through the
 * OptionImage listener. When showDelete is true, setOptionImage must be called before the user
 * taps a cell.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.List;

public class ReplyCommentsRclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<UpLoadFileResp> fileList;
    /**
     * When true, bindHolder attaches a tap handler to each image cell; when false, it attaches
     * none.
     */
    private boolean showDelete;
    private OptionImage listener;

    /**
     * The list is kept by reference, so changes the caller makes to it appear once the adapter is
     * notified.
     */
    public ReplyCommentsRclerAdapter(Context context, List<UpLoadFileResp> fileList, Boolean showDelete) {
        this.context = context;
        this.fileList = fileList;
        this.showDelete = showDelete;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, the same as an empty one.
        return fileList != null && !fileList.isEmpty() ? fileList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder,position);
    }

    public  void setOptionImage(OptionImage listener){
        this.listener = listener;
    }

    public void bindHolder(ViewHolder holder, int position) {
        final UpLoadFileResp file = fileList.get(position);
        // The delete icon shows only for items that have a display URL; a null or empty display
        // URL hides it.
        if (TextUtils.isEmpty(file.getDisplayUrl())){
            holder.deleteImage.setVisibility(View.GONE);
        }else {
            holder.deleteImage.setVisibility(View.VISIBLE);
        }
        // The URL comes from AppUtil.getImageUrl applied to the display URL, and yc_ico_photo is
        // the drawable the loader is given for the cell.
        ImageLoaderManager.loadImage(context, AppUtil.getImageUrl(file.getDisplayUrl()), R.drawable.yc_ico_photo, holder.commentImage);
        if (showDelete){
            holder.commentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is routed by the submit URL: a null or empty one calls
                    // onPlaceholderClick, and any other value is passed to onUrlClick.
                    if (TextUtils.isEmpty(file.getSubmitUrl())){
                        listener.onPlaceholderClick();
                    }else {
                        listener.onUrlClick(file.getSubmitUrl());
                    }
                }
            });
        }
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reply_comments_rvadapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.commentImage = (ImageView) view.findViewById(R.id.comment_image);
        holder.deleteImage = (ImageView) view.findViewById(R.id.delete_image);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView commentImage, deleteImage;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives taps on image cells, either with the item's submit URL or as a placeholder tap.
     */
    public interface OptionImage{
        void onUrlClick(String url);
        void onPlaceholderClick();
    }
}

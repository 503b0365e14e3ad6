/*
 * Shows a list of picture strings as images in a RecyclerView and opens ImageBrowseActivity on
 * tap. inflateViewHolder creates each cell from comment_picturelist_rvadapter and keeps its
 * comment_image view on the holder. bindPicture loads the image for a position through
 * ImageLoaderManager, using the URL that AppUtil.getImageUrl builds from the stored string. A tap
 * starts ImageBrowseActivity with the tapped index under "index" and the whole list under "datas".
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.ui.activities.ImageBrowseActivity;
import com.velvolor.app.youcun.utils.AppUtil;

import java.io.Serializable;
import java.util.List;

public class CommentPictureListRclerAdapter extends  RecyclerView.Adapter {
    private Context context;
    private List<String> pictures;
    private LayoutInflater inflater;

    public CommentPictureListRclerAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        // A null list and an empty list both mean no cells.
        return (pictures == null || pictures.isEmpty()) ? 0 : pictures.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this class's ViewHolder.
        ViewHolder position_holder = (ViewHolder) holder;
        bindPicture(position_holder, position);
    }

    /**
     * The list goes into the intent as one Serializable extra. The cast is checked at tap time and
     * throws ClassCastException if the List passed to the constructor is not Serializable; an
     * ArrayList passes.
     */
    public void bindPicture(CommentPictureListRclerAdapter.ViewHolder holder, final int position) {
        ImageLoaderManager.loadImage(context, AppUtil.getImageUrl(pictures.get(position)), holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                intent.putExtra("index",position);
                intent.putExtra("datas", (Serializable) pictures);
                context.startActivity(intent);
            }
        });
    }


    public CommentPictureListRclerAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.comment_picturelist_rvadapter, parent, false);
        CommentPictureListRclerAdapter.ViewHolder holder = new CommentPictureListRclerAdapter.ViewHolder(view);
        // image is assigned here rather than in the ViewHolder constructor, so bindPicture needs
        // holders made by this method.
        holder.image = (ImageView) view.findViewById(R.id.comment_image);
        return holder;
    }
}

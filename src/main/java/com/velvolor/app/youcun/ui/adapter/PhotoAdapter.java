/*
 * Shows a flat list of upload entries as rows of five slots in an AdapterView. getCount turns the
 * list size into a row count by ceiling division, and getView maps row p to entries 5p through
 * 5p+4 and hides slots past the end of the list. An entry with an empty display URL is drawn as a
 * placeholder icon whose click calls OptionImage.onAddClick; any other entry loads its display
 * URL, shows its delete icon, and its click passes the entry's submit URL to onPhotoClick. The
 * adapter keeps the caller's list itself, so later getCount and getView calls see any changes made
 * to it.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Flat entry list in which row p covers indices 5p to 5p+4.
     */
    private List<UpLoadFileResp> uploads;
    /**
     * Optional; every click handler checks it for null when clicked, so clicks do nothing until it
     * is set, and it may be set before or after rows are built.
     */
    private OptionImage optionImage;

    public void setOptionImage(OptionImage optionImage) {
        this.optionImage = optionImage;
    }

    public PhotoAdapter(Context context, List<UpLoadFileResp> uploads) {
        this.context = context;
        this.uploads = uploads;
    }

    // Each row shows up to five photos.
    @Override
    public int getCount() {
        // Zero rows for a null or empty list means getView is not asked for any row in that case.
        if (uploads == null || uploads.isEmpty()) return 0;
        int size = uploads.size();
        // Ceiling of size/5: 10 entries give 2 rows, while 11 give 3, the last of which fills only
        // its first slot.
        return size % 5 == 0 ? size / 5 : (size / 5 + 1);
    }

    @Override
    public Object getItem(int position) {
        // Returns only the row's first entry, not the whole row; row 2 gives uploads.get(10).
        return uploads.get(position * 5);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row carries its holder in its tag, so the view lookups run only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_goods_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bounds the later four slots; the first slot needs no check because getCount only offers
        // rows whose index 5p is below size.
        int size = uploads.size();
        MyLog.log("========count==========" + getCount());
        final UpLoadFileResp upload = uploads.get(position * 5);
        holder.layout1.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so either marks the add slot.
        if (TextUtils.isEmpty(upload.getDisplayUrl())) {
            ImageLoaderManager.loadImage(context, R.drawable.yc_ico_photo, holder.imageView1);
            // A new listener replaces whatever a recycled row carried, so a click always acts on
            // the entry bound in this call.
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) optionImage.onAddClick();
                }
            });
            // The delete icon is set in both branches because a recycled row may still show it
            // from an earlier photo.
            holder.del1.setVisibility(View.GONE);
        } else {
            // The click hands over the submit URL rather than the display URL used for loading.
            ImageLoaderManager.loadImage(context, upload.getDisplayUrl(), R.drawable.yc_ico_photo, R.drawable.qf_list_loading, holder.imageView1);
            holder.del1.setVisibility(View.VISIBLE);
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) optionImage.onPhotoClick(upload.getSubmitUrl());
                }
            });
        }
        // Slot k of row p holds index 5p+k-1; with 7 entries, row 1 uses indices 5 and 6, so slots
        // 1 and 2 show and slots 3 to 5 are hidden.
        if ((position * 5 + 1) < size) {
            // Visibility is reset on every bind because a recycled row may have had this slot
            // hidden.
            holder.layout2.setVisibility(View.VISIBLE);
            final UpLoadFileResp resp = uploads.get(position * 5 + 1);
            if (TextUtils.isEmpty(resp.getDisplayUrl())) {
                ImageLoaderManager.loadImage(context, R.drawable.yc_ico_photo, holder.imageView2);
                holder.layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) optionImage.onAddClick();
                    }
                });
                holder.del2.setVisibility(View.GONE);
            } else {
                ImageLoaderManager.loadImage(context, resp.getDisplayUrl(), R.drawable.yc_ico_photo, R.drawable.qf_list_loading, holder.imageView2);
                holder.del2.setVisibility(View.VISIBLE);
                holder.layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) optionImage.onPhotoClick(resp.getSubmitUrl());
                    }
                });
            }
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout, and a view
            // that is not visible takes no clicks, so its stale listener is not reached.
            holder.layout2.setVisibility(View.INVISIBLE);
        }
        // Third slot, index 5p+2, handled the same way as the second.
        if ((position * 5 + 2) < size) {
            holder.layout3.setVisibility(View.VISIBLE);
            final UpLoadFileResp resp = uploads.get(position * 5 + 2);
            if (TextUtils.isEmpty(resp.getDisplayUrl())) {
                ImageLoaderManager.loadImage(context, R.drawable.yc_ico_photo, holder.imageView3);
                holder.layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) optionImage.onAddClick();
                    }
                });
                holder.del3.setVisibility(View.GONE);
            } else {
                ImageLoaderManager.loadImage(context, resp.getDisplayUrl(), R.drawable.yc_ico_photo, R.drawable.qf_list_loading, holder.imageView3);
                holder.del3.setVisibility(View.VISIBLE);
                holder.layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) optionImage.onPhotoClick(resp.getSubmitUrl());
                    }
                });
            }
        } else {
            holder.layout3.setVisibility(View.INVISIBLE);
        }
        // Fourth slot, index 5p+3; it shows only when at least four entries remain from 5p.
        if ((position * 5 + 3) < size) {
            holder.layout4.setVisibility(View.VISIBLE);
            final UpLoadFileResp resp = uploads.get(position * 5 + 3);
            if (TextUtils.isEmpty(resp.getDisplayUrl())) {
                ImageLoaderManager.loadImage(context, R.drawable.yc_ico_photo, holder.imageView4);
                holder.layout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) optionImage.onAddClick();
                    }
                });
                holder.del4.setVisibility(View.GONE);
            } else {
                ImageLoaderManager.loadImage(context, resp.getDisplayUrl(), R.drawable.yc_ico_photo, R.drawable.qf_list_loading, holder.imageView4);
                holder.del4.setVisibility(View.VISIBLE);
                holder.layout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) optionImage.onPhotoClick(resp.getSubmitUrl());
                    }
                });
            }
        } else {
            holder.layout4.setVisibility(View.INVISIBLE);
        }
        // Fifth slot, index 5p+4; it shows only when the row is full.
        if ((position * 5 + 4) < size) {
            holder.layout5.setVisibility(View.VISIBLE);
            final UpLoadFileResp resp = uploads.get(position * 5 + 4);
            if (TextUtils.isEmpty(resp.getDisplayUrl())) {
                ImageLoaderManager.loadImage(context, R.drawable.yc_ico_photo, holder.imageView5);
                holder.layout5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) optionImage.onAddClick();
                    }
                });
                holder.del5.setVisibility(View.GONE);
            } else {
                ImageLoaderManager.loadImage(context, resp.getDisplayUrl(), R.drawable.yc_ico_photo, R.drawable.qf_list_loading, holder.imageView5);
                holder.del5.setVisibility(View.VISIBLE);
                holder.layout5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) optionImage.onPhotoClick(resp.getSubmitUrl());
                    }
                });
            }
        } else {
            // Hidden for any last row holding fewer than five entries.
            holder.layout5.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches one row's fifteen views; the layout, image and delete icon of slot k share the suffix
     * k.
     */
    static class ViewHolder {
        @BindView(R.id.item_1)
        FrameLayout layout1;
        @BindView(R.id.item_2)
        FrameLayout layout2;
        @BindView(R.id.item_3)
        FrameLayout layout3;
        @BindView(R.id.item_4)
        FrameLayout layout4;
        @BindView(R.id.item_5)
        FrameLayout layout5;
        @BindView(R.id.test)
        ImageView imageView1;
        @BindView(R.id.test2)
        ImageView imageView2;
        @BindView(R.id.test3)
        ImageView imageView3;
        @BindView(R.id.test4)
        ImageView imageView4;
        @BindView(R.id.test5)
        ImageView imageView5;
        @BindView(R.id.del_1)
        ImageView del1;
        @BindView(R.id.del_2)
        ImageView del2;
        @BindView(R.id.del_3)
        ImageView del3;
        @BindView(R.id.del_4)
        ImageView del4;
        @BindView(R.id.del_5)
        ImageView del5;

        ViewHolder(View view) {
            // Fills the annotated fields from view, failing here if the inflated row lacks any of
            // the ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives slot clicks: onAddClick for a placeholder slot, and onPhotoClick with the entry's
     * submit URL for a loaded one.
     */
    public interface OptionImage {
        void onAddClick();

        void onPhotoClick(String photoUrl);
    }
}

/*
 * Renders one row of up to five photo slots from a list of uploaded files, choosing each slot's
 * image, visibility and click action from the list size counted once in the constructor. getView
 * inflates photo_goods_item or reuses a recycled view through its tagged ViewHolder, then branches
 * on fileCount. With n entries for n from 2 to 4, slots 1 to n-1 load entry images, slot n shows
 * the add placeholder, and later slots are hidden but keep their space. Taps go to the OptionImage
 * callback, which receives an entry's submit URL or an add request. The callback and the list are
 * read at tap time, so setOptionImage may be called after the views are built.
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
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.List;

/**
 * 类描述: 图片适配器
 */
public class PictureAdapter extends BaseAdapter{
    /**
     * Kept as passed; each branch of getView reads indices no higher than fileCount-2, or up to 4
     * once fileCount reaches 5.
     */
    private List<UpLoadFileResp> uploadFiles;
    private Context context;
    /**
     * Size of uploadFiles taken once in the constructor; later changes to the list do not change
     * which branch getView takes.
     */
    private int fileCount;
    /**
     * May stay null; every click handler checks it and then does nothing.
     */
    private OptionImage optionImage;

    public PictureAdapter(Context context, List<UpLoadFileResp> uploadFiles){
        this.uploadFiles = uploadFiles;
        this.context = context;
        // Without a list, fileCount keeps its default 0.
        if (uploadFiles != null) {
            this.fileCount = uploadFiles.size();
            MyLog.logWarning("myy","======size================="+fileCount);
        }

    }

    /**
     * Can be called before or after getView, because the handlers look up optionImage at click
     * time.
     */
    public void setOptionImage(OptionImage optionImage){
        this.optionImage = optionImage;
    }

    @Override
    public int getCount() {
        // A single row holds all five slots, so the count is always one whatever the list size.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return uploadFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row view already carries its ViewHolder in the tag, so inflation and view
        // lookup run only for a new view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_goods_item, parent, false);
            holder = new ViewHolder(convertView);
            //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // fileCount 0 or 1 both land here: only slot 1 shows, as the add slot, and uploadFiles is
        // never indexed, so a null or empty list is not touched on this path.
        if (fileCount <= 1){
            holder.layout1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the unused slots' space, so the shown slots stay in
            // their positions.
            holder.layout2.setVisibility(View.INVISIBLE);
            holder.layout3.setVisibility(View.INVISIBLE);
            holder.layout4.setVisibility(View.INVISIBLE);
            holder.layout5.setVisibility(View.INVISIBLE);
            // The add slot shows the yc_ico_photo drawable through the loadImage overload that
            // takes a resource id.
            ImageLoaderManager.loadImage(context,R.drawable.yc_ico_photo,holder.imageView1);
            // Listeners are set on every pass, so a recycled slot drops the action it had for a
            // different file count.
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onAddClick();
                    }
                }
            });
            // The add slot has no delete icon; the other delete icons are not changed in this
            // branch and keep the visibility the layout or an earlier pass gave them.
            holder.del1.setVisibility(View.GONE);
        }else if (2 == fileCount){
            // Two entries: slot 1 shows entry 0 and slot 2 is the add slot.
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.VISIBLE);
            holder.layout3.setVisibility(View.INVISIBLE);
            holder.layout4.setVisibility(View.INVISIBLE);
            holder.layout5.setVisibility(View.INVISIBLE);
            // Display URLs pass through getImageUrl. The two drawables are the loading image
            // and the fallback image.
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(0).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView1);
            // Slot 2 shows the add placeholder, so entry 1 has no slot of its own here.
            ImageLoaderManager.loadImage(context,R.drawable.yc_ico_photo,holder.imageView2);
            holder.del2.setVisibility(View.GONE);
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        // Tapping a filled slot passes that entry's submit URL, not the display
                        // URL used to load its image.
                        optionImage.onItemClick(uploadFiles.get(0).getSubmitUrl());
                    }
                }
            });
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onAddClick();
                    }
                }
            });
        }else if (3 == fileCount){
            // Three entries: slots 1 and 2 show entries 0 and 1, slot 3 is the add slot, and slots
            // 4 and 5 keep their space while hidden.
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.VISIBLE);
            holder.layout3.setVisibility(View.VISIBLE);
            holder.layout4.setVisibility(View.INVISIBLE);
            holder.layout5.setVisibility(View.INVISIBLE);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(0).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView1);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(1).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView2);
            ImageLoaderManager.loadImage(context,R.drawable.yc_ico_photo,holder.imageView3);
            // Hidden on the add slot only; del1 and del2 are left as they are.
            holder.del3.setVisibility(View.GONE);
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(0).getSubmitUrl());
                    }
                }
            });
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        // Each handler reads its own fixed index of uploadFiles when tapped.
                        optionImage.onItemClick(uploadFiles.get(1).getSubmitUrl());
                    }
                }
            });
            holder.layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onAddClick();
                    }
                }
            });
        }else if (4 == fileCount){
            // Four entries: entries 0 to 2 fill slots 1 to 3, slot 4 is the add slot and slot 5 is
            // hidden.
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.VISIBLE);
            holder.layout3.setVisibility(View.VISIBLE);
            holder.layout4.setVisibility(View.VISIBLE);
            holder.layout5.setVisibility(View.INVISIBLE);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(0).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView1);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(1).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView2);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(2).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView3);
            ImageLoaderManager.loadImage(context,R.drawable.yc_ico_photo,holder.imageView4);
            // Entry 3 is not shown; slot 4 is the add slot, so its delete icon is hidden.
            holder.del4.setVisibility(View.GONE);
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(0).getSubmitUrl());
                    }
                }
            });
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(1).getSubmitUrl());
                    }
                }
            });
            holder.layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(2).getSubmitUrl());
                    }
                }
            });
            // The last visible slot turns taps into an add request instead of an item click.
            holder.layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onAddClick();
                    }
                }
            });
        }else if (5 == fileCount){
            // Five entries: all slots are visible and entries 0 to 3 fill slots 1 to 4; what slot
            // 5 becomes depends on entry 4.
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.VISIBLE);
            holder.layout3.setVisibility(View.VISIBLE);
            holder.layout4.setVisibility(View.VISIBLE);
            holder.layout5.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(0).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView1);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(1).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView2);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(2).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView3);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(3).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView4);
            // TextUtils.isEmpty is true for a null or empty display URL. In that case entry 4 is
            // treated as the add slot; otherwise it becomes a fifth photo with its delete icon
            // shown.
            if (TextUtils.isEmpty(uploadFiles.get(4).getDisplayUrl())) {
                ImageLoaderManager.loadImage(context,R.drawable.yc_ico_photo,holder.imageView5);
                holder.del5.setVisibility(View.GONE);
                holder.layout5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) {
                            optionImage.onAddClick();
                        }
                    }
                });
            }else{
                ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(4).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView5);
                // Both cases set del5 explicitly, so a recycled row view never keeps the other
                // case's icon state.
                holder.del5.setVisibility(View.VISIBLE);
                holder.layout5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionImage != null) {
                            optionImage.onItemClick(uploadFiles.get(4).getSubmitUrl());
                        }
                    }
                });
            }
            // Slots 1 to 4 always hold entries 0 to 3 in this branch, whichever case slot 5 took.
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(0).getSubmitUrl());
                    }
                }
            });
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(1).getSubmitUrl());
                    }
                }
            });
            holder.layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(2).getSubmitUrl());
                    }
                }
            });
            holder.layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(3).getSubmitUrl());
                    }
                }
            });
        }else{
            // Reached when fileCount is above 5. It reads indices 0 to 4, so it needs at
            // least five entries, and only the first five are shown.
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.VISIBLE);
            holder.layout3.setVisibility(View.VISIBLE);
            holder.layout4.setVisibility(View.VISIBLE);
            holder.layout5.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(0).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView1);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(1).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView2);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(2).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView3);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(3).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView4);
            ImageLoaderManager.loadImage(context,AppUtil.getImageUrl(uploadFiles.get(4).getDisplayUrl()),R.drawable.qf_list_loading,R.drawable.yc_ico_photo,holder.imageView5);
            // No slot offers the add action in this branch; del5 is shown and slot 5 opens entry
            // 4.
            holder.del5.setVisibility(View.VISIBLE);
            holder.layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(4).getSubmitUrl());
                    }
                }
            });
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(0).getSubmitUrl());
                    }
                }
            });
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(1).getSubmitUrl());
                    }
                }
            });
            holder.layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(2).getSubmitUrl());
                    }
                }
            });
            holder.layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionImage != null) {
                        optionImage.onItemClick(uploadFiles.get(3).getSubmitUrl());
                    }
                }
            });
        }

        // The row view is returned whether it was newly inflated or recycled.
        return convertView;
    }

    //图片点击回调
    public interface OptionImage{
        /**
         * Receives the submit URL of the entry behind the tapped slot.
         */
        void onItemClick(String url);
        /**
         * Called when the slot showing the add placeholder is tapped.
         */
        void onAddClick();
    }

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
        /**
         * Image targets for the slots, bound to ids test and test2 to test5.
         */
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
        /**
         * Delete icons, one per slot; getView only hides the add slot's icon and shows del5 when
         * slot 5 holds a photo.
         */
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
            ButterKnife.bind(this, view);
        }
    }
}

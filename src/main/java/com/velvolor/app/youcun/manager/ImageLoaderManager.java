/*
 * Static helpers that start Glide loads into an ImageView, each with its own set of options: a
 * local resource id, URLs with or without placeholder and error images and with or without disk
 * caching, and a circle-cropped URL. Each request goes through Glide.with on the given Context,
 * which ties it to that context's lifecycle.
 */
package com.velvolor.app.youcun.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvolor.app.helper.transformations.CropCircleTransformation;

public class ImageLoaderManager {

    /**
     * 加载本地图片
     *
     * @param localImage 本地图片资源id
     * @param imageView  ImageView控件
     */
    public static void loadImage(Context context, int localImage, ImageView imageView) {
        // Boxing the id to Integer selects Glide's resource-id load; dontAnimate drops the
        // fade-in.
        Glide.with(context)
                .load(Integer.valueOf(localImage))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param imageUrl  网络图片路径
     * @param errorRes  加载错误的图片
     * @param imageView ImageView控件
     */
    public static void loadImage(Context context, String imageUrl, int loadingRes, int errorRes, ImageView imageView) {
        // asBitmap decodes a still bitmap, so an animated image shows one frame; errorRes takes
        // the place of the placeholder if the load fails.
        Glide.with(context)
                .load(imageUrl)
                .asBitmap()
                .placeholder(loadingRes)
                .centerCrop()
                .error(errorRes)
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param imageUrl  网络图片路径
     * @param imageView ImageView控件
     */
    public static void loadImage(Context context, String imageUrl, int loadingRes, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so later loads of the same URL at the same size skip the network.
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .placeholder(loadingRes)
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param imageUrl  网络图片路径
     * @param imageView ImageView控件
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // Same as the overload above but without a placeholder, so the view keeps its current
        // content until the image arrives.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String imageUrl, int placeholderId, ImageView imageView) {
        // The loaded bitmap is cut to a circle by CropCircleTransformation; no error image or disk
        // strategy is set, so Glide's defaults apply.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholderId)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(imageView);
    }

}

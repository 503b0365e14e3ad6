/*
 * Feeds a ViewPager a ready-built list of ImageViews, one page per image. Each view is also the
 * page's key object, so isViewFromObject compares by identity.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 轮播图：每页一张已建好的 ImageView
 */
public class ImagesPageAdapter extends PagerAdapter {
    private ArrayList<ImageView> images;

    public ImagesPageAdapter(ArrayList<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = images.get(position);
        // A page view may still sit in the old pager after a reload.
        if (image.getParent() != null) {
            ((ViewGroup) image.getParent()).removeView(image);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed, not discarded, so the same ImageView can be added again when its
        // page returns.
        container.removeView((View) object);
    }
}

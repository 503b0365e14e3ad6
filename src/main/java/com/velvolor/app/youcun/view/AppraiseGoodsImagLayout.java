/*
 * Shows up to five review images in fixed slots and opens a full-screen browser when one is
 * tapped. onFinishInflate looks up the five slot containers and their image views among the
 * inflated children, so setData works only on a view built from layout XML that has those ids.
 * setData chooses how many slots to show from the list size. For each shown slot it turns the
 * entry into a URL with AppUtil.getImageUrl, hands that URL to ImageLoaderManager for the matching
 * image view, and attaches a listener from createClickListener. That listener starts
 * ImageBrowseActivity with the whole list and the tapped slot's index.
 */
package com.velvolor.app.youcun.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.ui.activities.ImageBrowseActivity;
import com.velvolor.app.youcun.utils.AppUtil;

import java.io.Serializable;
import java.util.List;

public class AppraiseGoodsImagLayout extends LinearLayout {
    /**
     * Slot container itemLayoutN and image view imageViewN with the same number always go together
     * in setData; all ten fields stay null until onFinishInflate runs.
     */
    private RelativeLayout itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    /**
     * Kept from the constructor and used both to load images and to start the browser, so taps
     * start the activity from this context.
     */
    private Context context;

    public AppraiseGoodsImagLayout(Context context) {
        super(context);
        this.context = context;
    }

    public AppraiseGoodsImagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AppraiseGoodsImagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * findViewById returns null for an id not among the children, so a layout missing item_1 to
     * item_5 or test to test5 leaves that field null, and setData then throws a
     * NullPointerException on it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemLayout1 = (RelativeLayout) findViewById(R.id.item_1);
        itemLayout2 = (RelativeLayout) findViewById(R.id.item_2);
        itemLayout3 = (RelativeLayout) findViewById(R.id.item_3);
        itemLayout4 = (RelativeLayout) findViewById(R.id.item_4);
        itemLayout5 = (RelativeLayout) findViewById(R.id.item_5);

        // imagView
        imageView1 = (ImageView) findViewById(R.id.test);
        imageView2 = (ImageView) findViewById(R.id.test2);
        imageView3 = (ImageView) findViewById(R.id.test3);
        imageView4 = (ImageView) findViewById(R.id.test4);
        imageView5 = (ImageView) findViewById(R.id.test5);
    }

    /**
     * datas must not be null. The number of slots shown is the list size capped at five, filled in
     * order from slot 1; a list of three shows slots 1 to 3, loads entries 0 to 2 into imageView1
     * to imageView3 and hides slots 4 and 5.
     */
    public void setData(final List<String> datas) {
        int size = datas.size();
        // An empty list matches no branch, so visibility, images and listeners all stay as the
        // previous call, or the layout XML, left them.
        if (size == 1) {
            itemLayout1.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps each hidden slot's space, so the shown images keep
            // the same position and size whatever the count.
            itemLayout2.setVisibility(INVISIBLE);
            itemLayout3.setVisibility(INVISIBLE);
            itemLayout4.setVisibility(INVISIBLE);
            itemLayout5.setVisibility(INVISIBLE);
            String url = AppUtil.getImageUrl(datas.get(0));
            ImageLoaderManager.loadImage(context, url, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView1);
            itemLayout1.setOnClickListener(createClickListener(datas, 0));
        } else if (size == 2) {
            itemLayout1.setVisibility(VISIBLE);
            itemLayout2.setVisibility(VISIBLE);
            itemLayout3.setVisibility(INVISIBLE);
            itemLayout4.setVisibility(INVISIBLE);
            itemLayout5.setVisibility(INVISIBLE);
            String url1 = AppUtil.getImageUrl(datas.get(0));
            String url2 = AppUtil.getImageUrl(datas.get(1));
            ImageLoaderManager.loadImage(context, url1, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView1);
            ImageLoaderManager.loadImage(context, url2, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView2);
            itemLayout1.setOnClickListener(createClickListener(datas, 0));
            itemLayout2.setOnClickListener(createClickListener(datas, 1));
        } else if (size == 3) {
            itemLayout1.setVisibility(VISIBLE);
            itemLayout2.setVisibility(VISIBLE);
            itemLayout3.setVisibility(VISIBLE);
            itemLayout4.setVisibility(INVISIBLE);
            itemLayout5.setVisibility(INVISIBLE);
            String url1 = AppUtil.getImageUrl(datas.get(0));
            String url2 = AppUtil.getImageUrl(datas.get(1));
            String url3 = AppUtil.getImageUrl(datas.get(2));
            ImageLoaderManager.loadImage(context, url1, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView1);
            ImageLoaderManager.loadImage(context, url2, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView2);
            ImageLoaderManager.loadImage(context, url3, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView3);
            itemLayout1.setOnClickListener(createClickListener(datas, 0));
            itemLayout2.setOnClickListener(createClickListener(datas, 1));
            itemLayout3.setOnClickListener(createClickListener(datas, 2));
        } else if (size == 4) {
            itemLayout1.setVisibility(VISIBLE);
            itemLayout2.setVisibility(VISIBLE);
            itemLayout3.setVisibility(VISIBLE);
            itemLayout4.setVisibility(VISIBLE);
            itemLayout5.setVisibility(INVISIBLE);

            String url1 = AppUtil.getImageUrl(datas.get(0));
            String url2 = AppUtil.getImageUrl(datas.get(1));
            String url3 = AppUtil.getImageUrl(datas.get(2));
            String url4 = AppUtil.getImageUrl(datas.get(3));
            ImageLoaderManager.loadImage(context, url1, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView1);
            ImageLoaderManager.loadImage(context, url2, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView2);
            ImageLoaderManager.loadImage(context, url3, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView3);
            ImageLoaderManager.loadImage(context, url4, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView4);
            itemLayout1.setOnClickListener(createClickListener(datas, 0));
            itemLayout2.setOnClickListener(createClickListener(datas, 1));
            itemLayout3.setOnClickListener(createClickListener(datas, 2));
            itemLayout4.setOnClickListener(createClickListener(datas, 3));
        } else if (size >= 5) {
            itemLayout1.setVisibility(VISIBLE);
            itemLayout2.setVisibility(VISIBLE);
            itemLayout3.setVisibility(VISIBLE);
            itemLayout4.setVisibility(VISIBLE);
            itemLayout5.setVisibility(VISIBLE);
            String url1 = AppUtil.getImageUrl(datas.get(0));
            String url2 = AppUtil.getImageUrl(datas.get(1));
            String url3 = AppUtil.getImageUrl(datas.get(2));
            String url4 = AppUtil.getImageUrl(datas.get(3));
            String url5 = AppUtil.getImageUrl(datas.get(4));

            ImageLoaderManager.loadImage(context, url1, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView1);
            ImageLoaderManager.loadImage(context, url2, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView2);
            ImageLoaderManager.loadImage(context, url3, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView3);
            ImageLoaderManager.loadImage(context, url4, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView4);
            ImageLoaderManager.loadImage(context, url5, R.drawable.qf_list_loading, R.drawable.qf_list_loading, imageView5);
            itemLayout1.setOnClickListener(createClickListener(datas, 0));
            itemLayout2.setOnClickListener(createClickListener(datas, 1));
            itemLayout3.setOnClickListener(createClickListener(datas, 2));
            itemLayout4.setOnClickListener(createClickListener(datas, 3));
            itemLayout5.setOnClickListener(createClickListener(datas, 4));
        }

    }

    /**
     * Each call makes a new listener holding this list and index; it keeps a reference to the
     * list, not a copy, so changes made to the list before the tap are what the browser receives.
     */
    private View.OnClickListener createClickListener(final List<String> datas, final int index) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                // The cast needs a Serializable list such as an ArrayList; any other List type
                // throws ClassCastException at tap time, not in setData.
                intent.putExtra("datas", (Serializable) datas);
                // The index is zero-based, one less than the slot number.
                intent.putExtra("index", index);
                context.startActivity(intent);
            }
        };
    }
}

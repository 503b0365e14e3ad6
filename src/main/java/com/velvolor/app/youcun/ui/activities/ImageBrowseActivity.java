/*
 * Full-screen image gallery that takes a list of image strings and a start index from the
 * launching Intent and shows one zoomable PhotoView per page, each loaded by Glide. A page-change
 * listener keeps an "n/total" counter in step with the pager. Tapping a photo toggles the top
 * action bar through an animation. Visibility is switched only when that animation ends, so the
 * tap check reads the state from before any animation still running. The back control finishes the
 * activity.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.view.HackyViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageBrowseActivity extends AppCompatActivity {

    private ViewPager viewPager;
    RelativeLayout topActionBar;
    LinearLayout galleryMarkLayout;
    private List<String> imageUrls;
    private TextView commentNumText;

    /**
     * Plays the show animation and sets VISIBLE only in onAnimationEnd, so a second tap during the
     * animation still sees the bar as not visible and starts the show animation again.
     */
    private void showTopBar() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_image_content_show);
        topActionBar.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topActionBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The bar stays VISIBLE while the hide animation plays and is set to GONE only at its end, so
     * it is still drawn while it animates out.
     */
    private void hideTopBar() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_image_content_hide);
        topActionBar.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topActionBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_brows_activity);
        galleryMarkLayout = (LinearLayout) findViewById(R.id.home_pop_gallery_mark);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        topActionBar = (RelativeLayout) findViewById(R.id.topActionbar);
        commentNumText = (TextView) findViewById(R.id.comment_num);
        LinearLayout back = (LinearLayout) findViewById(R.id.back1);
        // Null when the "datas" extra is absent; the adapter then reports zero pages.
        imageUrls = getIntent().getStringArrayListExtra("datas");

        // Falls back to the first image when no "index" extra is given.
        int position = getIntent().getIntExtra("index",0);
        SamplePagerAdapter mAdaper = new SamplePagerAdapter();
        viewPager.setAdapter(mAdaper);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Converts the zero-based page to a one-based count, e.g. page 2 of 5 images shows
                // "3/5".
                commentNumText.setText((i + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setCurrentItem(position);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageBrowseActivity.this.finish();
            }
        });
        // Set directly because selecting the page that is already current does not call
        // onPageSelected, e.g. index 0 with 4 images shows "1/4" only through this line.
        commentNumText.setText((position + 1) + "/" + mAdaper.getCount());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the PhotoViews the adapter added to the pager.
        viewPager.removeAllViewsInLayout();
        viewPager.removeAllViews();

    }


    /**
     * Builds each page on demand and removes it in destroyItem. The page key object is the
     * PhotoView itself, which is why isViewFromObject compares by identity.
     */
    private class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null or empty list gives zero pages, so instantiateItem is not reached with a bad
            // index.
            return (imageUrls != null && !imageUrls.isEmpty()) ? imageUrls.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return  createPhotoView(container,position);
        }

        public View createPhotoView(ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            // The stored string is passed through AppUtil.getImageUrl before loading. The request
            // is tied to this activity, caches on disk with ALL, and shows the loading drawable
            // until the image arrives.
            Glide.with(ImageBrowseActivity.this)
                    .load(AppUtil.getImageUrl(imageUrls.get(position))).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.qf_list_loading).dontAnimate().into(photoView);
            // The view has to be in the container before it is returned, as the PagerAdapter
            // contract expects.
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            // a tap on the photo toggles the top bar
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                public void onOutsidePhotoTap() {

                }

                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    // A bar that is GONE, or not yet set VISIBLE because a show animation is still
                    // running, counts as hidden here.
                    if (topActionBar.getVisibility() == View.VISIBLE) {
                        hideTopBar();
                    } else {
                        showTopBar();
                    }
                }
            });


            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added and returned for this page.
            container.removeView((View) object);
        }
    }
}

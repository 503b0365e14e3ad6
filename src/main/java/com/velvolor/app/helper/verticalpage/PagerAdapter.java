package com.velvolor.app.helper.verticalpage;

import android.view.ViewGroup;

/**
 * Adapter of {@link VerticalViewPager}. Pages are added to and removed from the pager by the
 * subclass (instantiateItem adds, destroyItem removes), so the base destroyItem has nothing to
 * do and may be called through super.
 */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}

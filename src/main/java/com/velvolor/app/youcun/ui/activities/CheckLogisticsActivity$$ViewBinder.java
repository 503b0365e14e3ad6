/*
 * Connects six fields of the logistics screen (title bar, pager, tab strip, two spacer views and a
 * LinearLayout) to views found by id in the given source. bind uses findRequiredView for every
 * field and casts where the field type is narrower than View. The returned InnerUnbinder later
 * sets each of those fields back to null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.compoent.pulltorefreshviewpager.PagerSlidingTabStrip;

public class CheckLogisticsActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.CheckLogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field name commonTiltleBar must match the field declared in CheckLogisticsActivity,
    // because it is assigned directly here.
    target.commonTiltleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.frag_viewpager, "field 'viewPager'"), R.id.frag_viewpager, "field 'viewPager'");
    target.tAbs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tAbs'"), R.id.tabs, "field 'tAbs'");
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.space = finder.findRequiredView(source, R.id.space, "field 'space'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.CheckLogisticsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call sets target to null after clearing the
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind set, so the activity no longer holds the views.
     */
    protected void unbindViews(T target) {
      target.commonTiltleBar = null;
      target.viewPager = null;
      target.tAbs = null;
      target.line = null;
      target.space = null;
      target.content = null;
    }
  }
}

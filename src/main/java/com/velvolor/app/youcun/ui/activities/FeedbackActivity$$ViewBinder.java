/*
 * Binds three views from a source to a FeedbackActivity's fields and returns an unbinder that
 * later sets those fields back to null. bind looks up each view by id as a required view, casts it
 * to the field's type and assigns it. The unbinder holds the target only until the first unbind,
 * so a second call fails instead of clearing fields twice.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.compoent.pulltorefreshviewpager.PagerSlidingTabStrip;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and it is returned only after all three fields
    // are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.commonTiltleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'");
    target.tAbs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tAbs'"), R.id.tabs, "field 'tAbs'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    return unbinder;
  }
  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
     return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    @Override 
    public final void unbind() {
      // A null target means unbind already ran, because the target is dropped after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
    protected void clearFields(T target) {
      target.commonTiltleBar = null;
      target.tAbs = null;
      target.viewPager = null;
    }
  }
}

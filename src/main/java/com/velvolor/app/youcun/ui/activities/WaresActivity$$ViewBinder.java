/*
 * Connects each @BindView field of WaresActivity to its view in the bound layout, and returns an
 * Unbinder that later nulls those fields. bind() looks up every view by id, checks its type and
 * assigns it to the target; the matching unbind() clears the same twelve fields. No click
 * listeners are attached here, so unbinding only drops references.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.pulltorefreshviewpager.PagerSlidingTabStrip;

public class WaresActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.WaresActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it can be returned once every field is set; it holds the
    // target until unbind() is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line follows the same pattern: findRequiredView fails with an exception naming the
    // field if the id is absent from the layout, and castView fails if the view is not the field's
    // type.
    target.icBack = finder.castView(finder.findRequiredView(source, R.id.ic_back, "field 'icBack'"), R.id.ic_back, "field 'icBack'");
    target.backLayout = finder.castView(finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'"), R.id.back_layout, "field 'backLayout'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.groupingTx = finder.castView(finder.findRequiredView(source, R.id.groupingTx, "field 'groupingTx'"), R.id.groupingTx, "field 'groupingTx'");
    target.groupingLayout = finder.castView(finder.findRequiredView(source, R.id.grouping_layout, "field 'groupingLayout'"), R.id.grouping_layout, "field 'groupingLayout'");
    target.titleBarView = finder.castView(finder.findRequiredView(source, R.id.titleBar_view, "field 'titleBarView'"), R.id.titleBar_view, "field 'titleBarView'");
    target.tAbs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tAbs'"), R.id.tabs, "field 'tAbs'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.order_frag_viewpager, "field 'viewPager'"), R.id.order_frag_viewpager, "field 'viewPager'");
    target.choiceBt = finder.castView(finder.findRequiredView(source, R.id.choiceBt, "field 'choiceBt'"), R.id.choiceBt, "field 'choiceBt'");
    target.numberTx = finder.castView(finder.findRequiredView(source, R.id.number_tx, "field 'numberTx'"), R.id.number_tx, "field 'numberTx'");
    target.distributionBt = finder.castView(finder.findRequiredView(source, R.id.distributionBt, "field 'distributionBt'"), R.id.distributionBt, "field 'distributionBt'");
    target.searchLayout = finder.castView(finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'"), R.id.search_layout, "field 'searchLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target so the fields can be cleared later; subclasses can widen what unbind(T)
   * clears.
   */
  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.WaresActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() call throws, because the target reference is dropped after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind() is cleared here; a field added to bind() needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.icBack = null;
      target.backLayout = null;
      target.title = null;
      target.groupingTx = null;
      target.groupingLayout = null;
      target.titleBarView = null;
      target.tAbs = null;
      target.viewPager = null;
      target.choiceBt = null;
      target.numberTx = null;
      target.distributionBt = null;
      target.searchLayout = null;
    }
  }
}

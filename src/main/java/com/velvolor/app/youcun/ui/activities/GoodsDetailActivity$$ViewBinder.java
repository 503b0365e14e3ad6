/*
 * Wires the detail screen's layout views into the fields of a GoodsDetailActivity or a subclass,
 * and returns a handle that undoes the wiring. bind looks up each of ten ids in the source through
 * the Finder, casts each result to its field's type and stores it on the target. The returned
 * InnerUnbinder keeps the same target until unbind clears those ten fields. Every lookup is
 * required, so bind must run after the layout holding these ids has been set.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.helper.verticalpage.VerticalViewPager;
import com.velvolor.app.youcun.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails here with the quoted field name in
   * the message rather than leaving a null field. The unbinder is created before any lookup and
   * refers to the same target.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.verticalViewPager, "field 'verticalViewPager'");
    target.verticalViewPager = finder.castView(view, R.id.verticalViewPager, "field 'verticalViewPager'");
    view = finder.findRequiredView(source, R.id.goods_top, "field 'goodsTop'");
    target.goodsTop = finder.castView(view, R.id.goods_top, "field 'goodsTop'");
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.editLayout, "field 'editLayout'");
    target.editLayout = finder.castView(view, R.id.editLayout, "field 'editLayout'");
    view = finder.findRequiredView(source, R.id.shelvesLayout, "field 'shelvesLayout'");
    target.shelvesLayout = finder.castView(view, R.id.shelvesLayout, "field 'shelvesLayout'");
    view = finder.findRequiredView(source, R.id.groupingLayoout, "field 'groupingLayoout'");
    target.groupingLayoout = finder.castView(view, R.id.groupingLayoout, "field 'groupingLayoout'");
    view = finder.findRequiredView(source, R.id.deleteLayout, "field 'deleteLayout'");
    target.deleteLayout = finder.castView(view, R.id.deleteLayout, "field 'deleteLayout'");
    view = finder.findRequiredView(source, R.id.shelvesImage, "field 'shelvesImage'");
    target.shelvesImage = finder.castView(view, R.id.shelvesImage, "field 'shelvesImage'");
    view = finder.findRequiredView(source, R.id.shelvesTx, "field 'shelvesTx'");
    target.shelvesTx = finder.castView(view, R.id.shelvesTx, "field 'shelvesTx'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass whose clearFields also clears
   * its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once only: the first call clears the fields and drops the target, so a second call
     * finds null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity stops referencing these views
     * after unbind.
     */
    protected void clearFields(T target) {
      target.verticalViewPager = null;
      target.goodsTop = null;
      target.backLayout = null;
      target.bottomLayout = null;
      target.editLayout = null;
      target.shelvesLayout = null;
      target.groupingLayoout = null;
      target.deleteLayout = null;
      target.shelvesImage = null;
      target.shelvesTx = null;
    }
  }
}

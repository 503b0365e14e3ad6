/*
 * Connects a ChooseGoodsFragment to its inflated views. bind looks up each required view id in
 * source, casts it and stores it in the target's fields, and for six ids attaches a debouncing
 * click listener that forwards to target.onClick. The six clickable views are also kept in the
 * returned InnerUnbinder, so a later unbind can detach their listeners after nulling the target's
 * fields. bind must run before any bound field is read, and unbind works once per bind.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.pulltorefreshviewpager.PagerSlidingTabStrip;

public class ChooseGoodsFragment$$ViewBinder<T extends ChooseGoodsFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from source and puts the description
   * string in its message. Binding therefore stops at the first missing view, and fields assigned
   * before that point stay set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.order_frag_viewpager, "field 'viewPager'"), R.id.order_frag_viewpager, "field 'viewPager'");
    target.tAbs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tAbs'"), R.id.tabs, "field 'tAbs'");
    target.priceImageUp = finder.castView(finder.findRequiredView(source, R.id.price_image_up, "field 'priceImageUp'"), R.id.price_image_up, "field 'priceImageUp'");
    target.priceImageDown = finder.castView(finder.findRequiredView(source, R.id.price_image_down, "field 'priceImageDown'"), R.id.price_image_down, "field 'priceImageDown'");
    // The view is stored both as colligateTx and in the unbinder, so clearFields can detach the
    // listener from the exact view it was set on without reading the target's field.
    view = finder.findRequiredView(source, R.id.colligate_tx, "field 'colligateTx' and method 'onClick'");
    target.colligateTx = finder.castView(view, R.id.colligate_tx, "field 'colligateTx'");
    unbinder.colligateView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // rapid double tap reaches onClick once. All six listeners pass the clicked view along, which
    // lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_volume_tx, "field 'salesVolumeTx' and method 'onClick'");
    target.salesVolumeTx = finder.castView(view, R.id.sales_volume_tx, "field 'salesVolumeTx'");
    unbinder.salesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.popularity_tx, "field 'popularityTx' and method 'onClick'");
    target.popularityTx = finder.castView(view, R.id.popularity_tx, "field 'popularityTx'");
    unbinder.popularityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_tx, "field 'priceTx' and method 'onClick'");
    target.priceTx = finder.castView(view, R.id.price_tx, "field 'priceTx'");
    unbinder.priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // price_layout and search_layout have a click handler but no field, so the unbinder holds the
    // only reference to each.
    view = finder.findRequiredView(source, R.id.price_layout, "method 'onClick'");
    unbinder.priceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    unbinder.searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views from one bind call. A null target marks the bindings
   * as already cleared.
   */
  protected static class InnerUnbinder<T extends ChooseGoodsFragment> implements Unbinder {
    private T target;

    View colligateView;

    View salesVolumeView;

    View popularityView;

    View priceView;

    View priceLayoutView;

    View searchLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of running
      // clearFields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each of the six click listeners. This requires a
     * completed bind, because every saved view must be non-null.
     */
    protected void clearFields(T target) {
      target.viewPager = null;
      target.tAbs = null;
      target.priceImageUp = null;
      target.priceImageDown = null;
      colligateView.setOnClickListener(null);
      target.colligateTx = null;
      salesVolumeView.setOnClickListener(null);
      target.salesVolumeTx = null;
      popularityView.setOnClickListener(null);
      target.popularityTx = null;
      priceView.setOnClickListener(null);
      target.priceTx = null;
      priceLayoutView.setOnClickListener(null);
      searchLayoutView.setOnClickListener(null);
    }
  }
}

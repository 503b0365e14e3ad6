/*
 * Wires a ShopInfoActivity to its views. bind looks up seventeen views through the Finder and
 * casts sixteen of them into the activity's fields. It attaches a debouncing click listener to
 * nine of them, and each listener forwards the click to the activity's onClick. Each clicked view
 * is also stored in an InnerUnbinder, which is created before any lookup and is what bind returns.
 * Calling unbind on it clears those listeners and nulls the activity's fields, and it works once
 * per bind.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

/**
 * The type parameter T lets one binder serve ShopInfoActivity and its subclasses. Every field
 * write goes through target, so those activity fields must stay non-private.
 */
public class ShopInfoActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.ShopInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as its listener is set.
    // createUnbinder can be overridden to supply a subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, using the description string in its message, when the id is absent
    // from source. The same view reference is then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar' and method 'onClick'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    unbinder.titleBarView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, then
    // calls doClick. The listener captures target, which is why unbind removes it later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_logo, "field 'shopLogo' and method 'onClick'");
    target.shopLogo = finder.castView(view, R.id.shop_logo, "field 'shopLogo'");
    unbinder.shopLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get a field but no listener, and they are not stored on the unbinder
    // because there is nothing to detach from them.
    target.shopNameValue = finder.castView(finder.findRequiredView(source, R.id.shop_name_value, "field 'shopNameValue'"), R.id.shop_name_value, "field 'shopNameValue'");
    view = finder.findRequiredView(source, R.id.shop_name_layout, "field 'shopNameLayout' and method 'onClick'");
    target.shopNameLayout = finder.castView(view, R.id.shop_name_layout, "field 'shopNameLayout'");
    unbinder.shopNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopTimeTv = finder.castView(finder.findRequiredView(source, R.id.shop_time_tv, "field 'shopTimeTv'"), R.id.shop_time_tv, "field 'shopTimeTv'");
    target.shopDesValue = finder.castView(finder.findRequiredView(source, R.id.shop_des_value, "field 'shopDesValue'"), R.id.shop_des_value, "field 'shopDesValue'");
    view = finder.findRequiredView(source, R.id.shop_des_layout, "field 'shopDesLayout' and method 'onClick'");
    target.shopDesLayout = finder.castView(view, R.id.shop_des_layout, "field 'shopDesLayout'");
    unbinder.shopDesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopAddressValue = finder.castView(finder.findRequiredView(source, R.id.shop_address_value, "field 'shopAddressValue'"), R.id.shop_address_value, "field 'shopAddressValue'");
    view = finder.findRequiredView(source, R.id.shop_address_layout, "field 'shopAddressLayout' and method 'onClick'");
    target.shopAddressLayout = finder.castView(view, R.id.shop_address_layout, "field 'shopAddressLayout'");
    unbinder.shopAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopUserNameValue = finder.castView(finder.findRequiredView(source, R.id.shop_user_name_value, "field 'shopUserNameValue'"), R.id.shop_user_name_value, "field 'shopUserNameValue'");
    view = finder.findRequiredView(source, R.id.shop_user_name_layout, "field 'shopUserNameLayout' and method 'onClick'");
    target.shopUserNameLayout = finder.castView(view, R.id.shop_user_name_layout, "field 'shopUserNameLayout'");
    unbinder.shopUserNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopUserTelValue = finder.castView(finder.findRequiredView(source, R.id.shop_user_tel_value, "field 'shopUserTelValue'"), R.id.shop_user_tel_value, "field 'shopUserTelValue'");
    view = finder.findRequiredView(source, R.id.shop_user_tel_layout, "field 'shopUserTelLayout' and method 'onClick'");
    target.shopUserTelLayout = finder.castView(view, R.id.shop_user_tel_layout, "field 'shopUserTelLayout'");
    unbinder.shopUserTelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopUserKfValue = finder.castView(finder.findRequiredView(source, R.id.shop_user_kf_value, "field 'shopUserKfValue'"), R.id.shop_user_kf_value, "field 'shopUserKfValue'");
    view = finder.findRequiredView(source, R.id.shop_user_kf_layout, "field 'shopUserKfLayout' and method 'onClick'");
    target.shopUserKfLayout = finder.castView(view, R.id.shop_user_kf_layout, "field 'shopUserKfLayout'");
    unbinder.shopUserKfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopAddressDetailTv = finder.castView(finder.findRequiredView(source, R.id.shop_address_detail_tv, "field 'shopAddressDetailTv'"), R.id.shop_address_detail_tv, "field 'shopAddressDetailTv'");
    // image_layout has no field on the activity. It is looked up only to route its clicks to
    // onClick, and it is stored so unbind can detach that listener.
    view = finder.findRequiredView(source, R.id.image_layout, "method 'onClick'");
    unbinder.imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook. Whatever it returns must have every view field filled by bind before unbind
   * runs, because unbindViews calls setOnClickListener on each of them.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each view that received a listener, so unbinding needs no second lookup.
   */
  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.ShopInfoActivity> implements Unbinder {
    View titleBarView;

    View shopLogoView;

    View shopNameLayoutView;

    View shopDesLayoutView;

    View shopAddressLayoutView;

    View shopUserNameLayoutView;

    View shopUserTelLayoutView;

    View shopUserKfLayoutView;

    View imageLayoutView;

    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Cleared after unbindViews so the unbinder no longer references the activity.
      target = null;
    }

    /**
     * Undoes bind in the same order. For each clickable view the listener is removed and then the
     * field pointing at it is nulled. Display-only fields are simply nulled, and image_layout only
     * loses its listener.
     */
    protected void unbindViews(T target) {
      titleBarView.setOnClickListener(null);
      target.commonTitleBar = null;
      shopLogoView.setOnClickListener(null);
      target.shopLogo = null;
      target.shopNameValue = null;
      shopNameLayoutView.setOnClickListener(null);
      target.shopNameLayout = null;
      target.shopTimeTv = null;
      target.shopDesValue = null;
      shopDesLayoutView.setOnClickListener(null);
      target.shopDesLayout = null;
      target.shopAddressValue = null;
      shopAddressLayoutView.setOnClickListener(null);
      target.shopAddressLayout = null;
      target.shopUserNameValue = null;
      shopUserNameLayoutView.setOnClickListener(null);
      target.shopUserNameLayout = null;
      target.shopUserTelValue = null;
      shopUserTelLayoutView.setOnClickListener(null);
      target.shopUserTelLayout = null;
      target.shopUserKfValue = null;
      shopUserKfLayoutView.setOnClickListener(null);
      target.shopUserKfLayout = null;
      target.shopAddressDetailTv = null;
      imageLayoutView.setOnClickListener(null);
    }
  }
}

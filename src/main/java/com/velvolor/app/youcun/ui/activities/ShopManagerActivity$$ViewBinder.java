/*
 * Wires a ShopManagerActivity to its inflated layout. bind looks up eight views by id and stores
 * each in the matching field of the activity. It also attaches click listeners to five layouts,
 * and all five forward to the activity's single onClick(View). The returned InnerUnbinder keeps
 * those five clickable views so that unbind can later detach their listeners and null every field.
 * bind must run after the layout is set, and unbind may run only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class ShopManagerActivity$$ViewBinder<T extends ShopManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source. A layout missing any of these ids therefore stops binding here rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.shop_logo, "field 'shopLogo'");
    target.shopLogo = finder.castView(view, R.id.shop_logo, "field 'shopLogo'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.shop_info_layout, "field 'shopInfoLayout' and method 'onClick'");
    target.shopInfoLayout = finder.castView(view, R.id.shop_info_layout, "field 'shopInfoLayout'");
    unbinder.shopInfoLayoutView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap starts only one screen. The clicked view is passed through so that onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.prew_store_layout, "field 'prewStoreLayout' and method 'onClick'");
    target.prewStoreLayout = finder.castView(view, R.id.prew_store_layout, "field 'prewStoreLayout'");
    unbinder.prewStoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.extension_store_layout, "field 'extensionStoreLayout' and method 'onClick'");
    target.extensionStoreLayout = finder.castView(view, R.id.extension_store_layout, "field 'extensionStoreLayout'");
    unbinder.extensionStoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qrcode_store_layout, "field 'qrcodeStoreLayout' and method 'onClick'");
    target.qrcodeStoreLayout = finder.castView(view, R.id.qrcode_store_layout, "field 'qrcodeStoreLayout'");
    unbinder.qrcodeStoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_return_address_layout, "field 'salesReturnAddressLayout' and method 'onClick'");
    target.salesReturnAddressLayout = finder.castView(view, R.id.sales_return_address_layout, "field 'salesReturnAddressLayout'");
    unbinder.salesReturnAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate hook so that a subclass can return its own InnerUnbinder with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShopManagerActivity> implements Unbinder {
    private T target;

    /**
     * Each clickable view is held here instead of being read back from the target, so clearViews
     * can reach the view to remove its listener independently of the target's fields.
     */
    View shopInfoLayoutView;

    View prewStoreLayoutView;

    View extensionStoreLayoutView;

    View qrcodeStoreLayoutView;

    View salesReturnAddressLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after clearing makes a second unbind fail here instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.shopLogo = null;
      target.shopName = null;

      // The listener is removed before the field is nulled, so the view no longer holds the
      // anonymous listener that references the activity.
      shopInfoLayoutView.setOnClickListener(null);
      target.shopInfoLayout = null;

      prewStoreLayoutView.setOnClickListener(null);
      target.prewStoreLayout = null;

      extensionStoreLayoutView.setOnClickListener(null);
      target.extensionStoreLayout = null;

      qrcodeStoreLayoutView.setOnClickListener(null);
      target.qrcodeStoreLayout = null;

      salesReturnAddressLayoutView.setOnClickListener(null);
      target.salesReturnAddressLayout = null;
    }
  }
}

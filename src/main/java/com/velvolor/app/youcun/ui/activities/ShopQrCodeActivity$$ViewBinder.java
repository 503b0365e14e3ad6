/*
 * Wires a ShopQrCodeActivity to its layout. bind finds the title bar, QR image and save button by
 * id and stores them in the activity's fields. It also sends debounced clicks on the save button
 * to the activity's no-argument onClick. The returned unbinder keeps the button view so that
 * unbind can detach its listener before nulling the fields, and it may run only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class ShopQrCodeActivity$$ViewBinder<T extends ShopQrCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.shop_qr_image, "field 'shopQrImage'");
    target.shopQrImage = finder.castView(view, R.id.shop_qr_image, "field 'shopQrImage'");
    view = finder.findRequiredView(source, R.id.save_qr_btn, "field 'saveQrBtn' and method 'onClick'");
    target.saveQrBtn = finder.castView(view, R.id.save_qr_btn, "field 'saveQrBtn'");
    unbinder.saveQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument; only one
        // view is wired to it.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShopQrCodeActivity> implements Unbinder {
    private T target;

    /**
     * Kept so that clearViews can remove the listener without reading the button back from the
     * activity.
     */
    View saveQrView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.shopQrImage = null;

      saveQrView.setOnClickListener(null);
      target.saveQrBtn = null;
    }
  }
}

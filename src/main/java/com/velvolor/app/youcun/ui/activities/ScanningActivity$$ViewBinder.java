/*
 * Connects ScanningActivity to its layout. bind looks up the flashlight image into the activity's
 * field and gives the close and flashlight layouts click listeners that forward to the activity's
 * onClick. The returned unbinder keeps those two layout views so that unbind can later detach
 * their listeners and null the image field; it can be used only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class ScanningActivity$$ViewBinder<T extends ScanningActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.flashlightImage = finder.castView(finder.findRequiredView(source, R.id.flashlightImage, "field 'flashlightImage'"), R.id.flashlightImage, "field 'flashlightImage'");
    unbinder.closeLayoutView = finder.findRequiredView(source, R.id.closeLayout, "method 'onClick'");
    // With a debouncing listener, a repeat click that arrives before the previous one has been
    // handled is dropped instead of being passed to onClick.
    unbinder.closeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.flashlightLayoutView = finder.findRequiredView(source, R.id.flashlightLayout, "method 'onClick'");
    unbinder.flashlightLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScanningActivity> implements Unbinder {
    private T target;

    View closeLayoutView;

    View flashlightLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so listeners and the field are never
      // cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flashlightImage = null;

      closeLayoutView.setOnClickListener(null);
      flashlightLayoutView.setOnClickListener(null);
    }
  }
}

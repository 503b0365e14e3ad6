/*
 * Copies three image views from a view source into the start activity's fields and returns an
 * unbinder that clears them again. Each lookup goes through findRequiredView with the view id and
 * a field description used in its failure message, then castView to the field's type. The unbinder
 * keeps the target until unbind, which nulls the same three fields; a second unbind throws
 * IllegalStateException.
 */
package com.velvolor.app.youcun.ui.activities;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class AppStartActivity$$ViewBinder<T extends AppStartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.startBg = finder.castView(finder.findRequiredView(source, R.id.start_bg, "field 'startBg'"), R.id.start_bg, "field 'startBg'");
    target.appbg = finder.castView(finder.findRequiredView(source, R.id.app_bg, "field 'appbg'"), R.id.app_bg, "field 'appbg'");
    target.appbg2 = finder.castView(finder.findRequiredView(source, R.id.app_bg2, "field 'appbg2'"), R.id.app_bg2, "field 'appbg2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AppStartActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(this.target);
      // Dropping the target is what makes a repeated unbind fail the null check above.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.startBg = null;
      target.appbg = null;
      target.appbg2 = null;
    }
  }
}

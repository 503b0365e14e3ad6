/*
 * Binds OrderActivity's backLayout and mDropDownMenu fields to views found by id, and returns an
 * unbinder that sets those fields back to null. Each lookup uses findRequiredView, so bind has to
 * run after the activity's content view exists.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.widget.DropDownMenu;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent and castView checks the view's type, so a
    // layout that drops or changes either view fails here at bind time, not later at first use.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.backLayout = (LinearLayout) finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = (DropDownMenu) finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks the bindings as cleared: it is nulled only after the fields are reset,
      // so a second unbind throws instead of repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.backLayout = null;
      target.mDropDownMenu = null;
    }
  }
}

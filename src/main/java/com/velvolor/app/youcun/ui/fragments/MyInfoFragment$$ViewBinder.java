/*
 * Binds the about_layout and setting_layout rows into a MyInfoFragment's aboutLayout and
 * settingLayout fields, and bind throws at the first missing id. No listeners are attached here,
 * so the fragment sets its own. The returned unbinder nulls both fields once and throws on a
 * second unbind.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.aboutLayout = finder.castView(finder.findRequiredView(source, R.id.about_layout, "field 'aboutLayout'"), R.id.about_layout, "field 'aboutLayout'");
    target.settingLayout = finder.castView(finder.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'"), R.id.setting_layout, "field 'settingLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.aboutLayout = null;
      target.settingLayout = null;
    }
  }
}

/*
 * Binds the tab host of a StatisticsActivity: bind finds the view with the platform id
 * android.R.id.tabhost, casts it to FragmentTabHost and stores it in mTabHost. No listeners are
 * attached, so the unbinder holds only the activity. It nulls that one field and refuses a second
 * unbind.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StatisticsActivity$$ViewBinder<T extends StatisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Binding fails here if the layout lacks that id or holds a view there that is not a
    // FragmentTabHost.
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StatisticsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mTabHost = null;
    }
  }
}

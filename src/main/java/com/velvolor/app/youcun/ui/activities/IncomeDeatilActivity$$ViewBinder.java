/*
 * ButterKnife binder for IncomeDeatilActivity. It assigns the title bar and the pull-to-refresh
 * list to target fields and returns an unbinder that nulls both.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class IncomeDeatilActivity$$ViewBinder<T extends IncomeDeatilActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
      view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'");
    target.commonTiltleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTiltleBar'");
    view = finder.findRequiredView(source, R.id.income_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.income_list, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IncomeDeatilActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; target is cleared afterwards, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
      target = null;
    }

    /**
     * Must null every field that bind assigns.
     */
    protected void unbindViews(T target) {
        target.commonTiltleBar = null;
        target.listView = null;
    }
  }
}

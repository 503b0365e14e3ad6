/*
 * Fills the fields of SearchAdapter.ViewHolder for ButterKnife: bind puts the hist_tv view into tv
 * and the view-id view into view, and the returned unbinder sets both fields back to null.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends com.velvolor.app.youcun.ui.adapter.SearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the given field description if the id is absent
    // from source.
    view = finder.findRequiredView(source, R.id.hist_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.hist_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.adapter.SearchAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call has already dropped the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
        target.tv = null;
        target.view = null;
    }
  }
}

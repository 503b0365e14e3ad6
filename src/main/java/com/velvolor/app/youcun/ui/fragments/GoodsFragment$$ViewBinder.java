/*
 * Binds the fragment's empty view and pull-to-refresh list by view id, failing if either view is
 * missing from the source, and returns an unbinder that later nulls both fields. unbind may run
 * only once; a second call throws.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.order_fragment_whole_listview, "field 'listView'"), R.id.order_fragment_whole_listview, "field 'listView'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that releases more views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target below is what marks this unbinder as spent.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.emptyView = null;
      target.listView = null;
    }
  }
}

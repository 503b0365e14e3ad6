/*
 * Binds the fragment's empty-state layout and pull-to-refresh list from a source view into its
 * fields, and returns an unbinder that clears them again. bind looks up each view by id, fails if
 * it is absent, then casts and assigns it. The unbinder works only once.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;

public class SelectedGoodsFragment$$ViewBinder<T extends SelectedGoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it holds the target even though the fields are
    // assigned afterwards.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.order_fragment_whole_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.order_fragment_whole_listview, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectedGoodsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.emptyView = null;
      target.listView = null;
    }
  }
}

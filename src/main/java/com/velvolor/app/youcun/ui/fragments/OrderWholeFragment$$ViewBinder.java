/*
 * Binds a fragment's list and empty-view fields to views in its inflated layout and clears them
 * again. bind looks up both views by id, casts them into the fragment's fields and returns an
 * unbinder that holds the fragment. That unbinder's unbind nulls the fields and drops the
 * fragment.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;

public class OrderWholeFragment$$ViewBinder<T extends OrderWholeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A view that is missing from the source makes findRequiredView fail, and the quoted field
    // description names the field in that error.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.order_fragment_whole_listview, "field 'listView'"), R.id.order_fragment_whole_listview, "field 'listView'");
    target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.empty_view, "field 'relativeLayout'"), R.id.empty_view, "field 'relativeLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderWholeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder can release the
      // fields only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.listView = null;
      target.relativeLayout = null;
    }
  }
}

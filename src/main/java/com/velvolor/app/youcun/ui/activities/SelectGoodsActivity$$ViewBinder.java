/*
 * Connects a SelectGoodsActivity to its layout and back. bind looks up six required views by id,
 * casts each one to its field's type and stores it on the activity, then returns an unbinder that
 * holds that activity. Calling unbind on the result nulls the same six fields and drops the
 * activity reference, so a second unbind throws IllegalStateException.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;

public class SelectGoodsActivity$$ViewBinder<T extends SelectGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the field, when the id is missing from source, and castView
    // throws when the view's type does not match the field. A layout change therefore fails here
    // during binding rather than as a later NullPointerException.
    target.cancel = finder.castView(finder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.save = finder.castView(finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
    target.titleBarView = finder.castView(finder.findRequiredView(source, R.id.titleBar_view, "field 'titleBarView'"), R.id.titleBar_view, "field 'titleBarView'");
    target.emptyView = finder.castView(finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.order_fragment_whole_listview, "field 'listView'"), R.id.order_fragment_whole_listview, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectGoodsActivity> implements Unbinder {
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
      target.cancel = null;
      target.title = null;
      target.save = null;
      target.titleBarView = null;
      target.emptyView = null;
      target.listView = null;
    }
  }
}

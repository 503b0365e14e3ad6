/*
 * Binds the settlement-list screen's title bar, empty view and pull-to-refresh list into the
 * target's fields by id; no click handling is wired here. The unbinder returned from bind nulls
 * those three fields on unbind. It rejects a second unbind, since it drops its target reference
 * after the first.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class AmountToBeSettledActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.AmountToBeSettledActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup is followed by a cast to the field's declared type. The description
    // string names the field in the failure raised if the view is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.AmountToBeSettledActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears exactly the three fields that bind set, so the activity keeps no view references
     * after unbinding.
     */
    protected void unbindViews(T target) {
      target.commonTitleBar = null;
      target.emptyView = null;
      target.listView = null;
    }
  }
}

/*
 * Fills the five view fields of an InvoiceManagementActivity from its layout and returns an
 * Unbinder that clears them. Each id is found with findRequiredView on source, and its description
 * string names the field it belongs to. The view is then cast to the field's type, such as
 * PullToRefreshListView for listView and RelativeLayout for layout and emptyView. The
 * InnerUnbinder holds the activity until unbind nulls every field that bind set.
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
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class InvoiceManagementActivity$$ViewBinder<T extends InvoiceManagementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.choiceBt, "field 'choiceBt'");
    target.choiceBt = finder.castView(view, R.id.choiceBt, "field 'choiceBt'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an InnerUnbinder subclass whose clearViews
   * resets more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.InvoiceManagementActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after clearViews, calling unbind twice throws rather than
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.layout = null;
      target.emptyView = null;
      target.listView = null;
      target.choiceBt = null;
    }
  }
}

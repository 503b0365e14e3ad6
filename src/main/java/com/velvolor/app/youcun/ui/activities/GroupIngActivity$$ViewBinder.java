/*
 * Binds six views of the group list screen to fields of its activity and returns an unbinder that
 * clears those same fields. bind looks each view up by id with findRequiredView and casts it to
 * the type of its field. The unbinder holds the activity until unbind is called, and unbind can
 * run only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;

public class GroupIngActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.GroupIngActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target when the fields
    // are filled in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up the view by id and then casts it to the declared field type. The string
    // names the field in any error that Finder raises for a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.grouping_layout, "field 'groupingLayout'");
    target.groupingLayout = finder.castView(view, R.id.grouping_layout, "field 'groupingLayout'");
    view = finder.findRequiredView(source, R.id.titleBar_view, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.titleBar_view, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.order_fragment_whole_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.order_fragment_whole_listview, "field 'listView'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that releases more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.GroupIngActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of passing silently, because target is nulled after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind assigned, so the activity no longer holds references
     * to the views.
     */
    protected void releaseViews(T target) {
      target.backLayout = null;
      target.title = null;
      target.groupingLayout = null;
      target.titleBarView = null;
      target.emptyView = null;
      target.listView = null;
    }
  }
}

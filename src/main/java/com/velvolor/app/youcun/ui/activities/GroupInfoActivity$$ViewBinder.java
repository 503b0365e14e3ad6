/*
 * Binds ten views from GroupInfoActivity's layout to the activity's fields and clears them again.
 * bind looks up each id in source, casts the view to the field's declared type and assigns it. It
 * then returns the unbinder made by createUnbinder. A subclass can override createUnbinder or
 * releaseViews to extend either step. unbind clears the same ten fields through releaseViews and
 * then drops its target, so a second call throws.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds only the target. It is returned after
    // all ten fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of calls binds one field. findRequiredView locates the view by id, or fails with
    // an error that names the field from the quoted text. castView converts the view to the
    // field's type. Binding therefore stops at the first id missing from the layout or the first
    // view of the wrong class.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.groupingTx, "field 'groupingTx'");
    target.groupingTx = finder.castView(view, R.id.groupingTx, "field 'groupingTx'");
    view = finder.findRequiredView(source, R.id.grouping_layout, "field 'groupingLayout'");
    target.groupingLayout = finder.castView(view, R.id.grouping_layout, "field 'groupingLayout'");
    view = finder.findRequiredView(source, R.id.titleBar_view, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.titleBar_view, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.titleBar_view_layout, "field 'titleBarViewLayout'");
    target.titleBarViewLayout = finder.castView(view, R.id.titleBar_view_layout, "field 'titleBarViewLayout'");
    view = finder.findRequiredView(source, R.id.choiceBt, "field 'choiceBt'");
    target.choiceBt = finder.castView(view, R.id.choiceBt, "field 'choiceBt'");
    view = finder.findRequiredView(source, R.id.bottonLayout, "field 'bottonLayout'");
    target.bottonLayout = finder.castView(view, R.id.bottonLayout, "field 'bottonLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.order_fragment_whole_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.order_fragment_whole_listview, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means an earlier unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T finderTarget = target;
      releaseViews(finderTarget);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns, so the activity keeps no view references
     * after unbinding. Any field added to bind needs a matching line here.
     */
    protected void releaseViews(T target) {
      target.backLayout = null;
      target.title = null;
      target.groupingTx = null;
      target.groupingLayout = null;
      target.titleBarView = null;
      target.titleBarViewLayout = null;
      target.choiceBt = null;
      target.bottonLayout = null;
      target.emptyView = null;
      target.listView = null;
    }
  }
}

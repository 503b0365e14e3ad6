/*
 * Wires the seven views of the group-selection screen into the activity's fields and clears them
 * again. bind looks up each view by its resource id in the given source, casts it to the field's
 * type and assigns it. It then returns an InnerUnbinder holding the activity, and calling unbind
 * on that object nulls the same seven fields.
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

public class SelectedGroupInfoActivity$$ViewBinder<T extends SelectedGroupInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error; castView uses the same text when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.titleBar_view, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.titleBar_view, "field 'titleBarView'");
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

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectedGroupInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must null every field that bind assigned, so adding a view to bind means adding it here too.
     */
    protected void unbindViews(T target) {
      target.backLayout = null;
      target.title = null;
      target.titleBarView = null;
      target.choiceBt = null;
      target.bottonLayout = null;
      target.emptyView = null;
      target.listView = null;
    }
  }
}

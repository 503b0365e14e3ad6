/*
 * Looks up the title bar, the holdTx text view and the list view by id, casts each to its field
 * type and stores it on the target activity. The returned unbinder nulls the same three fields.
 * bind must come before the fields are used, and unbind can be called once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class ModifyInventoryActivity$$ViewBinder<T extends ModifyInventoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is required, so a missing id stops binding with an error that names this field.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.holdTx, "field 'holdTx'");
    target.holdTx = finder.castView(view, R.id.holdTx, "field 'holdTx'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ModifyInventoryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a repeated call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Mirrors the assignments in bind. Add a line here for each view bound there.
     */
    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.holdTx = null;
      target.listview = null;
    }
  }
}

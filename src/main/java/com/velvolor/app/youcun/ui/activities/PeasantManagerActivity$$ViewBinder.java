/*
 * Binds the two views PeasantManagerActivity declares with @BindView. bind looks up each id in the
 * source, casts the view to its field type and stores it on the activity. It then returns an
 * InnerUnbinder that later clears those same fields. The binder sits in the activity's package
 * because the fields it writes are package-private.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class PeasantManagerActivity$$ViewBinder<T extends PeasantManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so a subclass that overrides createUnbinder can
    // supply its own.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.peasant_user_list, "field 'peasantUserList'");
    target.peasantUserList = finder.castView(view, R.id.peasant_user_list, "field 'peasantUserList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PeasantManagerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Nulling target makes a second unbind call fail the check above instead of clearing the
      // fields twice.
      target = null;
    }

    protected void releaseViews(T target) {
      target.commonTitleBar = null;
      target.peasantUserList = null;
    }
  }
}

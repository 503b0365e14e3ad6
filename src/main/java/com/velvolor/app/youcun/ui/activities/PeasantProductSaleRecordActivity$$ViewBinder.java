/*
 * Binds PeasantProductSaleRecordActivity's title bar and sale list to its package-private fields
 * by id. bind returns an InnerUnbinder that clears them, and that unbinder may be unbound at most
 * once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class PeasantProductSaleRecordActivity$$ViewBinder<T extends PeasantProductSaleRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.peasant_product_sale_list, "field 'peasantProductSaleList'");
    target.peasantProductSaleList = finder.castView(view, R.id.peasant_product_sale_list, "field 'peasantProductSaleList'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder whose releaseViews also
   * clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PeasantProductSaleRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Sets exactly the fields that bind assigned back to null, so the activity no longer holds its
     * views after unbinding.
     */
    protected void releaseViews(T target) {
      target.commonTitleBar = null;
      target.peasantProductSaleList = null;
    }
  }
}

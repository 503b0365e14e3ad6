/*
 * Binds PeasantProductBuyManagerActivity's title bar and its pull-to-refresh list onto the
 * activity's package-private fields. The list is looked up under the peasant_product_sale_list id.
 * The InnerUnbinder returned by bind sets both fields back to null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class PeasantProductBuyManagerActivity$$ViewBinder<T extends PeasantProductBuyManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each lookup below throws if the id is absent from the source, so bind returns an unbinder
    // only when every view was found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.peasant_product_sale_list, "field 'peasantProductSaleList'");
    target.peasantProductSaleList = finder.castView(view, R.id.peasant_product_sale_list, "field 'peasantProductSaleList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PeasantProductBuyManagerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws here, because the first call set target to
      // null after releasing the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.commonTitleBar = null;
      target.peasantProductSaleList = null;
    }
  }
}

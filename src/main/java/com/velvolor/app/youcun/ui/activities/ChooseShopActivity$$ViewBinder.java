/*
 * Binds the title bar, the empty-shop view and the pull-to-refresh goods list of
 * ChooseShopActivity from their layout ids into the activity's fields. It returns an unbinder that
 * later sets all three fields back to null. Each lookup is a required one, so bind has to run
 * after the activity's layout is set.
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

public class ChooseShopActivity$$ViewBinder<T extends ChooseShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // The listView field is bound from the order_fragment_whole_listview id, whose name differs
    // from the field's.
    view = finder.findRequiredView(source, R.id.order_fragment_whole_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.order_fragment_whole_listview, "field 'listView'");
    return viewBinding;
  }

  /**
   * Protected hook so a subclass can supply its own InnerUnbinder; bind gets its unbinder from
   * here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseShopActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first call sets target to null after
      // clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.emptyView = null;
      target.listView = null;
    }
  }
}

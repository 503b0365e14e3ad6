/*
 * Binds SelectPeasantActivity to its layout. bind stores five required views on the activity, and
 * for the select-all row and the confirm view it installs click listeners that call the activity's
 * onClick. Both clickable views are also kept on the returned unbinder, so unbind can detach their
 * listeners before nulling the activity's fields. unbind may run only once and throws
 * IllegalStateException on a second call.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class SelectPeasantActivity$$ViewBinder<T extends SelectPeasantActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.peasantList = finder.castView(finder.findRequiredView(source, R.id.peasant_list, "field 'peasantList'"), R.id.peasant_list, "field 'peasantList'");
    target.selectAll = finder.castView(finder.findRequiredView(source, R.id.select_all, "field 'selectAll'"), R.id.select_all, "field 'selectAll'");
    View view;
    view = finder.findRequiredView(source, R.id.select_all_layout, "field 'selectAllLayout' and method 'onClick'");
    target.selectAllLayout = finder.castView(view, R.id.select_all_layout, "field 'selectAllLayout'");
    // Kept on the unbinder so that it has its own reference to this view for removing the listener
    // in clearViews.
    unbinder.selectAllLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each accepted click reaches
    // target.onClick with the clicked view, so the activity switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_x, "field 'sure' and method 'onClick'");
    target.sure = finder.castView(view, R.id.sure_x, "field 'sure'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectPeasantActivity> implements Unbinder {
    private T target;

    View selectAllLayoutView;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.peasantList = null;
      target.selectAll = null;
      // Removing the listeners stops these anonymous listeners, which capture target, from keeping
      // the activity reachable through the views.
      selectAllLayoutView.setOnClickListener(null);
      target.selectAllLayout = null;
      sureView.setOnClickListener(null);
      target.sure = null;
    }
  }
}

/*
 * Wires the logistics area screen's three views to its fields and routes clicks on its back area
 * to the activity's onClick. bind finds each view by resource id, casts and assigns it, and keeps
 * the back view on the returned InnerUnbinder. unbind later nulls the three fields and removes
 * that click listener.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class SelectedLogisticsFallsActivity$$ViewBinder<T extends SelectedLogisticsFallsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_recyclerview_horizontal, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.province_tx, "field 'provinceTx'");
    target.provinceTx = finder.castView(view, R.id.province_tx, "field 'provinceTx'");
    view = finder.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    // Kept on the unbinder because the back view has no field on the activity, yet its listener
    // must be cleared on unbind.
    unbinder.backView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, then passes the view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectedLogisticsFallsActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerView = null;
      target.title = null;
      target.provinceTx = null;

      // Removing the listener stops it from calling into the unbound activity.
      backView.setOnClickListener(null);
    }
  }
}

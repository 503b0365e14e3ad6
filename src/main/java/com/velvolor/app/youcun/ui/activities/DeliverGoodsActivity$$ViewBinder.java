/*
 * Connects DeliverGoodsActivity to its layout. bind looks up four required views by id and casts
 * each into the matching activity field. Clicks on holdTx go through a debouncing listener to the
 * activity's onClick. The returned InnerUnbinder keeps its own reference to the holdTx view, so
 * unbind can still detach that listener after clearing the fields. unbind may run once; a second
 * call throws IllegalStateException.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class DeliverGoodsActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.DeliverGoodsActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.holdTx, "field 'holdTx' and method 'onClick'");
    target.holdTx = finder.castView(view, R.id.holdTx, "field 'holdTx'");
    // Kept apart from target.holdTx because unbindViews clears that field. The listener is removed
    // through this reference instead.
    unbinder.holdTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.DeliverGoodsActivity> implements Unbinder {
    private T target;

    View holdTxView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard turns a repeated call into an
      // exception rather than a NullPointerException later on.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.commonTitleBar = null;
      // The listener is detached before the field is cleared, so the view no longer holds the
      // activity through the anonymous listener.
      holdTxView.setOnClickListener(null);
      target.holdTx = null;
      target.listview = null;
      target.emptyView = null;
    }
  }
}

/*
 * Binds DistributionShelvesActivity's list view, title bar and holdTx control by resource id, and
 * sends holdTx clicks to the activity's onClick through a debouncing listener. Each view is
 * fetched with findRequiredView, so a layout missing any of these ids fails at bind time with the
 * quoted field or method name in the message. The returned InnerUnbinder keeps the holdTx view so
 * unbind can detach its listener. Unbind may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class DistributionShelvesActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.DistributionShelvesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<ListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.<CommonTitleBar>castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.holdTx, "method 'onClick'");
    // Kept on the unbinder because the activity has no field for this view, and releaseTargets
    // needs it to clear the click listener.
    unbinder.holdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.DistributionShelvesActivity> implements Unbinder {
    private T target;

    View holdButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseTargets(target);
      this.target = null;
    }

    protected void releaseTargets(T target) {
      target.listview = null;
      target.commonTitleBar = null;
      holdButton.setOnClickListener(null);
    }
  }
}

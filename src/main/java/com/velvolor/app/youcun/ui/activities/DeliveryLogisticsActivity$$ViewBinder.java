/*
 * Connects DeliveryLogisticsActivity to its layout. bind looks up six required views: five are
 * cast into activity fields, while holdTx is only given a click listener and has no field.
 * logisticsCompanyLayout, scanningLayout and holdTx each get a debouncing listener that forwards
 * to the activity's onClick, which tells the views apart by id. The InnerUnbinder keeps those
 * three views so unbind can detach their listeners after clearing the five fields. A second unbind
 * call throws IllegalStateException.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class DeliveryLogisticsActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.DeliveryLogisticsActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.logistics_company_layout, "field 'logisticsCompanyLayout' and method 'onClick'");
    target.logisticsCompanyLayout = finder.castView(view, R.id.logistics_company_layout, "field 'logisticsCompanyLayout'");
    // Stored in the unbinder because unbindViews clears target.logisticsCompanyLayout before the
    // listener could otherwise be reached.
    unbinder.logisticsCompanyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.courier_edt, "field 'courierEdt'");
    target.courierEdt = finder.castView(view, R.id.courier_edt, "field 'courierEdt'");
    view = finder.findRequiredView(source, R.id.scanning_layout, "field 'scanningLayout' and method 'onClick'");
    target.scanningLayout = finder.castView(view, R.id.scanning_layout, "field 'scanningLayout'");
    // Same reason as logisticsCompanyLayoutView: the listener is removed through this reference.
    unbinder.scanningLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logistics_company_tx, "field 'logisticsCompanyTx'");
    target.logisticsCompanyTx = finder.castView(view, R.id.logistics_company_tx, "field 'logisticsCompanyTx'");
    // Only a click listener is bound here. The activity declares no holdTx field, so this view is
    // referenced solely by the unbinder.
    view = finder.findRequiredView(source, R.id.holdTx, "method 'onClick'");
    unbinder.holdTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.DeliveryLogisticsActivity> implements Unbinder {
    private T target;

    /**
     * Each of these views carries a listener bound in bind. unbindViews uses these references to
     * set that listener back to null.
     */
    View logisticsCompanyLayoutView;

    View scanningLayoutView;

    View holdTxView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a repeated call fails here instead of
      // inside unbindViews.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.commonTitleBar = null;
      logisticsCompanyLayoutView.setOnClickListener(null);
      target.logisticsCompanyLayout = null;
      target.courierEdt = null;
      scanningLayoutView.setOnClickListener(null);
      target.scanningLayout = null;
      target.logisticsCompanyTx = null;
      // holdTx has no activity field to clear, only this listener.
      holdTxView.setOnClickListener(null);
    }
  }
}

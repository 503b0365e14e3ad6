/*
 * Wires ShopFragment's view fields and click handling to an inflated layout, and undoes that
 * wiring on request. bind looks up each required id in source through the Finder and stores eight
 * views into the fragment's fields. It also attaches a debouncing click listener to sixteen views,
 * and each listener forwards to the fragment's single onClick(View). Every view that gets a
 * listener is also recorded on an InnerUnbinder, which bind returns. Calling unbind once on that
 * unbinder clears the fragment fields and detaches those listeners.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

/**
 * T is bounded by ShopFragment so the binder can write the fragment's package-private fields and
 * call its onClick directly, which also requires this class to sit in the fragment's package.
 */
public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ViewBinder<T> {
  /**
   * Here source is the fragment's inflated root view. findRequiredView throws, quoting the
   * description string, when an id is missing, so every id listed must exist in the layout. The
   * unbinder is created first so each listener-bearing view can be recorded on it as soon as it is
   * found.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    // castView casts to the declared field type, so a layout widget of another class fails here
    // with the same description text.
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.today_pay_tv, "field 'todayPayTv'");
    target.todayPayTv = finder.castView(view, R.id.today_pay_tv, "field 'todayPayTv'");
    // These six views serve as both fields and click targets. The same View is cast into the
    // field, recorded on the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.order_dfh_num, "field 'orderDfhNum' and method 'onClick'");
    target.orderDfhNum = finder.castView(view, R.id.order_dfh_num, "field 'orderDfhNum'");
    unbinder.orderDfhNumView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its shared re-enable runs,
    // so a double tap starts only one screen. doClick receives the clicked view, which lets
    // onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_tk_num, "field 'orderTkNum' and method 'onClick'");
    target.orderTkNum = finder.castView(view, R.id.order_tk_num, "field 'orderTkNum'");
    unbinder.orderTkNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_wq_num, "field 'orderWqNum' and method 'onClick'");
    target.orderWqNum = finder.castView(view, R.id.order_wq_num, "field 'orderWqNum'");
    unbinder.orderWqNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_dfh_Tx, "field 'orderDfhTx' and method 'onClick'");
    target.orderDfhTx = finder.castView(view, R.id.order_dfh_Tx, "field 'orderDfhTx'");
    unbinder.orderDfhTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_tk_Tx, "field 'orderTkTx' and method 'onClick'");
    target.orderTkTx = finder.castView(view, R.id.order_tk_Tx, "field 'orderTkTx'");
    unbinder.orderTkTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_wq_Tx, "field 'orderWqTx' and method 'onClick'");
    target.orderWqTx = finder.castView(view, R.id.order_wq_Tx, "field 'orderWqTx'");
    unbinder.orderWqTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only. No fragment field holds them, so the
    // unbinder's reference is the only way unbind can reach them to remove their listener.
    view = finder.findRequiredView(source, R.id.shop_manager_layout, "method 'onClick'");
    unbinder.shopManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_manager_layout, "method 'onClick'");
    unbinder.goodsManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_manager_layout, "method 'onClick'");
    unbinder.orderManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.income_manager_layout, "method 'onClick'");
    unbinder.incomeManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peasant_manager_layout, "method 'onClick'");
    unbinder.peasantManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.data_tj_layout, "method 'onClick'");
    unbinder.dataStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_manager_layout, "method 'onClick'");
    unbinder.invoiceManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_dfh_layout, "method 'onClick'");
    unbinder.orderDfhLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_tk_layout, "method 'onClick'");
    unbinder.orderTkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_wq_layout, "method 'onClick'");
    unbinder.orderWqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this to call unbind later. Each call to bind yields a new, independent
    // unbinder.
    return unbinder;
  }

  /**
   * Protected hook so a binder for a ShopFragment subclass can return its own InnerUnbinder
   * subclass that holds extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener, because those views are not all
   * reachable through the fragment's fields.
   */
  protected static class InnerUnbinder<T extends ShopFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private T target;

    View orderDfhNumView;

    View orderTkNumView;

    View orderWqNumView;

    View orderDfhTxView;

    View orderTkTxView;

    View orderWqTxView;

    View shopManagerView;

    View goodsManagerView;

    View orderManagerView;

    View incomeManagerView;

    View peasantManagerView;

    View dataStatisticsView;

    View invoiceManagerView;

    View orderDfhLayoutView;

    View orderTkLayoutView;

    View orderWqLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses can extend cleanup only through unbindFields. Fields are cleared before
     * target is nulled, and a second call throws IllegalStateException instead of touching the
     * views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Each listener is set to null so the views stop holding the anonymous listener, which
     * captures target. Each fragment field is nulled so the fragment stops holding its views.
     */
    protected void unbindFields(T target) {
      target.commonTitleBar = null;
      target.todayPayTv = null;
      orderDfhNumView.setOnClickListener(null);
      target.orderDfhNum = null;
      orderTkNumView.setOnClickListener(null);
      target.orderTkNum = null;
      orderWqNumView.setOnClickListener(null);
      target.orderWqNum = null;
      orderDfhTxView.setOnClickListener(null);
      target.orderDfhTx = null;
      orderTkTxView.setOnClickListener(null);
      target.orderTkTx = null;
      orderWqTxView.setOnClickListener(null);
      target.orderWqTx = null;
      shopManagerView.setOnClickListener(null);
      goodsManagerView.setOnClickListener(null);
      orderManagerView.setOnClickListener(null);
      incomeManagerView.setOnClickListener(null);
      peasantManagerView.setOnClickListener(null);
      dataStatisticsView.setOnClickListener(null);
      invoiceManagerView.setOnClickListener(null);
      orderDfhLayoutView.setOnClickListener(null);
      orderTkLayoutView.setOnClickListener(null);
      orderWqLayoutView.setOnClickListener(null);
    }
  }
}

/*
 * Connects TransactionStatisticsFragment's view fields and its onClick handler to the views of a
 * layout, and later disconnects them. bind finds each required view in source by resource id and
 * casts it into the matching field of target. Eight clickable views also get a listener that
 * forwards to target.onClick, and each of those eight is recorded on an InnerUnbinder, because
 * five of them have no field on the fragment and could not otherwise be reached to remove the
 * listener. The caller keeps the returned unbinder and calls unbind once, which nulls the fields
 * and clears the listeners.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class TransactionStatisticsFragment$$ViewBinder<T extends TransactionStatisticsFragment> implements ViewBinder<T> {
  /**
   * Every lookup passes a description naming the field or method that needs the view, so a missing
   * id fails with a message that says what could not be bound.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each click-bound view can be recorded on it as soon as it
    // is found; createUnbinder is the overridable hook that supplies it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.myLineChart = finder.castView(finder.findRequiredView(source, R.id.myLineChat, "field 'myLineChart'"), R.id.myLineChat, "field 'myLineChart'");
    target.commonTiltleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'");
    // One local is reused for every click-bound lookup; its value is copied onto the unbinder
    // before the next lookup overwrites it.
    View view;
    // The seven-day label is both a field and a click source, so the one found view is cast into
    // the field, stored on the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.seven_day_tv, "field 'sevenDayTv' and method 'onClick'");
    target.sevenDayTv = finder.castView(view, R.id.seven_day_tv, "field 'sevenDayTv'");
    unbinder.sevenDayView = view;
    // The debouncing listener drops further clicks until the current one has been handled. It then
    // passes the view to the fragment's single onClick, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.thirty_day_tv, "field 'thirtyDayTv' and method 'onClick'");
    target.thirtyDayTv = finder.castView(view, R.id.thirty_day_tv, "field 'thirtyDayTv'");
    unbinder.thirtyDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ninety_day_tv, "field 'ninetyDayTv' and method 'onClick'");
    target.ninetyDayTv = finder.castView(view, R.id.ninety_day_tv, "field 'ninetyDayTv'");
    unbinder.ninetyDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startTime = finder.castView(finder.findRequiredView(source, R.id.start_time, "field 'startTime'"), R.id.start_time, "field 'startTime'");
    target.endTime = finder.castView(finder.findRequiredView(source, R.id.end_time, "field 'endTime'"), R.id.end_time, "field 'endTime'");
    target.browseCountTx = finder.castView(finder.findRequiredView(source, R.id.browse_count_tx, "field 'browseCountTx'"), R.id.browse_count_tx, "field 'browseCountTx'");
    target.nextSingularTx = finder.castView(finder.findRequiredView(source, R.id.next_singular_tx, "field 'nextSingularTx'"), R.id.next_singular_tx, "field 'nextSingularTx'");
    target.nextSingularImage = finder.castView(finder.findRequiredView(source, R.id.next_singular_image, "field 'nextSingularImage'"), R.id.next_singular_image, "field 'nextSingularImage'");
    target.nextSingularTxs = finder.castView(finder.findRequiredView(source, R.id.next_singular_txs, "field 'nextSingularTxs'"), R.id.next_singular_txs, "field 'nextSingularTxs'");
    target.browseImage = finder.castView(finder.findRequiredView(source, R.id.browse_image, "field 'browseImage'"), R.id.browse_image, "field 'browseImage'");
    target.browseTx = finder.castView(finder.findRequiredView(source, R.id.browse_tx, "field 'browseTx'"), R.id.browse_tx, "field 'browseTx'");
    target.deliverGoodsTx = finder.castView(finder.findRequiredView(source, R.id.deliver_goods_tx, "field 'deliverGoodsTx'"), R.id.deliver_goods_tx, "field 'deliverGoodsTx'");
    target.deliverImage = finder.castView(finder.findRequiredView(source, R.id.deliver_image, "field 'deliverImage'"), R.id.deliver_image, "field 'deliverImage'");
    target.deliverTx = finder.castView(finder.findRequiredView(source, R.id.deliver_tx, "field 'deliverTx'"), R.id.deliver_tx, "field 'deliverTx'");
    target.visitorTx = finder.castView(finder.findRequiredView(source, R.id.visitor_tx, "field 'visitorTx'"), R.id.visitor_tx, "field 'visitorTx'");
    target.percentConversionTx = finder.castView(finder.findRequiredView(source, R.id.percent_conversion_tx, "field 'percentConversionTx'"), R.id.percent_conversion_tx, "field 'percentConversionTx'");
    target.averageUnitPriceTx = finder.castView(finder.findRequiredView(source, R.id.average_unit_price_tx, "field 'averageUnitPriceTx'"), R.id.average_unit_price_tx, "field 'averageUnitPriceTx'");
    // This and the next four layouts are bound only for clicks and have no fragment field, so the
    // unbinder's reference is the only handle for later removing their listeners.
    view = finder.findRequiredView(source, R.id.daily_trading_layout, "method 'onClick'");
    unbinder.dailyTradingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.monthly_trading_layout, "method 'onClick'");
    unbinder.monthlyTradingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_order_layout, "method 'onClick'");
    unbinder.payOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_money_layout, "method 'onClick'");
    unbinder.payMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deliver_goods_layout, "method 'onClick'");
    unbinder.deliverGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returned so that the caller can undo exactly these bindings later.
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment until unbind, plus the eight views that got listeners. The view fields are
   * package-visible so that bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends TransactionStatisticsFragment> implements Unbinder {
    /**
     * Set to null once unbind has run, and used as the guard against a second unbind.
     */
    private T target;

    View sevenDayView;

    View thirtyDayView;

    View ninetyDayView;

    View dailyTradingView;

    View monthlyTradingView;

    View payOrderView;

    View payMoneyView;

    View deliverGoodsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Cleared only after unbindFields has finished, so this unbinder stops referencing the
      // fragment.
      target = null;
    }

    /**
     * Nulls every field that bind set and removes the listener from every view that bind gave one,
     * in the same order bind visited them. The unbinder's own view references are left as they
     * are.
     */
    protected void unbindFields(T target) {
      target.myLineChart = null;
      target.commonTiltleBar = null;
      // The listener is cleared through the unbinder's copy of the view, independent of the
      // fragment field nulled next.
      sevenDayView.setOnClickListener(null);
      target.sevenDayTv = null;
      thirtyDayView.setOnClickListener(null);
      target.thirtyDayTv = null;
      ninetyDayView.setOnClickListener(null);
      target.ninetyDayTv = null;
      target.startTime = null;
      target.endTime = null;
      target.browseCountTx = null;
      target.nextSingularTx = null;
      target.nextSingularImage = null;
      target.nextSingularTxs = null;
      target.browseImage = null;
      target.browseTx = null;
      target.deliverGoodsTx = null;
      target.deliverImage = null;
      target.deliverTx = null;
      target.visitorTx = null;
      target.percentConversionTx = null;
      target.averageUnitPriceTx = null;
      dailyTradingView.setOnClickListener(null);
      monthlyTradingView.setOnClickListener(null);
      payOrderView.setOnClickListener(null);
      payMoneyView.setOnClickListener(null);
      deliverGoodsView.setOnClickListener(null);
    }
  }
}

/*
 * Looks up each required view of a DailyTradingActivity by its layout id, casts it to the field's
 * type and stores it on the activity, then returns an unbinder that sets those same eleven fields
 * back to null. bind assigns every field in one pass. The returned InnerUnbinder keeps the
 * activity until its single allowed unbind call, after which it drops its own reference too.
 */
package com.velvolor.app.youcun.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class DailyTradingActivity$$ViewBinder<T extends DailyTradingActivity> implements ViewBinder<T>
{

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    // The unbinder wraps this same target and is created first; if any lookup fails, bind throws
    // and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source; the quoted field name is only
    // used in that error text and in the cast check.
    target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.conversioRateTx = finder.castView(finder.findRequiredView(source, R.id.conversio_rate_tx, "field 'conversioRateTx'"), R.id.conversio_rate_tx, "field 'conversioRateTx'");
    target.orderConversioRateTx = finder.castView(finder.findRequiredView(source, R.id.order_conversio_rate_tx, "field 'orderConversioRateTx'"), R.id.order_conversio_rate_tx, "field 'orderConversioRateTx'");
    target.paymentConversionRateTx = finder.castView(finder.findRequiredView(source, R.id.payment_conversion_rate_tx, "field 'paymentConversionRateTx'"), R.id.payment_conversion_rate_tx, "field 'paymentConversionRateTx'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'mRecyclerView'"), R.id.id_recyclerview_horizontal, "field 'mRecyclerView'");
    target.orderPerOrderTx = finder.castView(finder.findRequiredView(source, R.id.order_per_order_tx, "field 'orderPerOrderTx'"), R.id.order_per_order_tx, "field 'orderPerOrderTx'");
    target.obligationOrderTx = finder.castView(finder.findRequiredView(source, R.id.obligation_order_tx, "field 'obligationOrderTx'"), R.id.obligation_order_tx, "field 'obligationOrderTx'");
    target.orderAmountYuanTx = finder.castView(finder.findRequiredView(source, R.id.order_amount_yuan_tx, "field 'orderAmountYuanTx'"), R.id.order_amount_yuan_tx, "field 'orderAmountYuanTx'");
    target.paymentAmountTx = finder.castView(finder.findRequiredView(source, R.id.payment_amount_tx, "field 'paymentAmountTx'"), R.id.payment_amount_tx, "field 'paymentAmountTx'");
    target.timeTx = finder.castView(finder.findRequiredView(source, R.id.time_tx, "field 'timeTx'"), R.id.time_tx, "field 'timeTx'");
    target.noData = finder.castView(finder.findRequiredView(source, R.id.no_data, "field 'noData'"), R.id.no_data, "field 'noData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DailyTradingActivity> implements Unbinder
  {
    /**
     * Becomes null once unbind has run, which marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // A second unbind call throws here instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target)
    {
      // Nulls every field that bind assigned, so the activity keeps no references to its views.
      target.commonTitleBar = null;
      target.conversioRateTx = null;
      target.orderConversioRateTx = null;
      target.paymentConversionRateTx = null;
      target.mRecyclerView = null;
      target.orderPerOrderTx = null;
      target.obligationOrderTx = null;
      target.orderAmountYuanTx = null;
      target.paymentAmountTx = null;
      target.timeTx = null;
      target.noData = null;
    }
  }
}

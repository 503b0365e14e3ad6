/*
 * Looks up the five widget views of a DistributionShelvesAdapter.ViewHolder by resource id, casts
 * them, assigns them to its fields, and returns an Unbinder that later sets those fields back to
 * null.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class DistributionShelvesAdapter$ViewHolder$$ViewBinder<T extends DistributionShelvesAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * Each findRequiredView fails if its id is absent from source, so a successful bind leaves all
   * five fields set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.standard_tx, "field 'standardTx'");
    target.standardTx = finder.castView(view, R.id.standard_tx, "field 'standardTx'");
    view = finder.findRequiredView(source, R.id.stocks_tx, "field 'stocksTx'");
    target.stocksTx = finder.castView(view, R.id.stocks_tx, "field 'stocksTx'");
    view = finder.findRequiredView(source, R.id.cost_price_tx, "field 'costPriceTx'");
    target.costPriceTx = finder.castView(view, R.id.cost_price_tx, "field 'costPriceTx'");
    view = finder.findRequiredView(source, R.id.set_price_etx, "field 'setPriceEtx'");
    target.setPriceEtx = finder.castView(view, R.id.set_price_etx, "field 'setPriceEtx'");
    view = finder.findRequiredView(source, R.id.profit_tx, "field 'profitTx'");
    target.profitTx = finder.castView(view, R.id.profit_tx, "field 'profitTx'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DistributionShelvesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so unbinding a second time throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls the same five fields bind assigned; keep the two lists in step when a field is added.
     */
    protected void clearViews(T target) {
      target.standardTx = null;
      target.stocksTx = null;
      target.costPriceTx = null;
      target.setPriceEtx = null;
      target.profitTx = null;
    }
  }
}

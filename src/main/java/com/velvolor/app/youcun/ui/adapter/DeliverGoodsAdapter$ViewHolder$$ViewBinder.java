/*
 * Binds each widget field of a DeliverGoodsAdapter.ViewHolder to the view with the matching
 * resource id inside a given source. It returns an Unbinder that later sets those same fields back
 * to null. bind looks up each view through the Finder, casts it to the field's type and assigns
 * it. The returned InnerUnbinder keeps the holder until unbind clears the fields and drops its
 * reference, so each bind can be undone only once.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class DeliverGoodsAdapter$ViewHolder$$ViewBinder<T extends DeliverGoodsAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so once bind returns all seven fields
   * are set. The quoted field name is the text used in that failure message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.test, "field 'image'");
    target.image = finder.castView(view, R.id.test, "field 'image'");
    view = finder.findRequiredView(source, R.id.commodity_name_tx, "field 'commodityNameTx'");
    target.commodityNameTx = finder.castView(view, R.id.commodity_name_tx, "field 'commodityNameTx'");
    view = finder.findRequiredView(source, R.id.standard_tx, "field 'standardTx'");
    target.standardTx = finder.castView(view, R.id.standard_tx, "field 'standardTx'");
    view = finder.findRequiredView(source, R.id.historical_shipment_tx, "field 'historicalShipmentTx'");
    target.historicalShipmentTx = finder.castView(view, R.id.historical_shipment_tx, "field 'historicalShipmentTx'");
    view = finder.findRequiredView(source, R.id.number_tx, "field 'numberTx'");
    target.numberTx = finder.castView(view, R.id.number_tx, "field 'numberTx'");
    view = finder.findRequiredView(source, R.id.this_shipment_etx, "field 'thisShipmentEtx'");
    target.thisShipmentEtx = finder.castView(view, R.id.this_shipment_etx, "field 'thisShipmentEtx'");
    view = finder.findRequiredView(source, R.id.refund_tx, "field 'refundTx'");
    target.refundTx = finder.castView(view, R.id.refund_tx, "field 'refundTx'");
    return unbinder;
  }

  /**
   * This method is protected so a subclass can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DeliverGoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call on the same unbinder throws instead
      // of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls exactly the seven fields that bind assigned. A field added to bind needs a matching
     * line here, or its view stays referenced after unbind.
     */
    protected void clearViews(T target) {
      target.image = null;
      target.commodityNameTx = null;
      target.standardTx = null;
      target.historicalShipmentTx = null;
      target.numberTx = null;
      target.thisShipmentEtx = null;
      target.refundTx = null;
    }
  }
}

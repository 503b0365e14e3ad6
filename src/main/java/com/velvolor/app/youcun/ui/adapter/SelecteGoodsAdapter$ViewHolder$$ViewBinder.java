/*
 * Fills the six fields of SelecteGoodsAdapter.ViewHolder for ButterKnife. bind finds each required
 * view by id, casts it to the field's type and assigns it, and the returned InnerUnbinder sets all
 * six fields back to null. The unbinder keeps the holder until unbind is called once.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class SelecteGoodsAdapter$ViewHolder$$ViewBinder<T extends com.velvolor.app.youcun.ui.adapter.SelecteGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup uses findRequiredView and then castView. The description string names the field
    // in the error raised when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.test, "field 'test'");
      target.test = finder.castView(view, R.id.test, "field 'test'");
      view = finder.findRequiredView(source, R.id.grounding_image, "field 'groundingImage'");
      target.groundingImage = finder.castView(view, R.id.grounding_image, "field 'groundingImage'");
      view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
      target.layout = finder.castView(view, R.id.layout, "field 'layout'");
      view = finder.findRequiredView(source, R.id.goods_name_tx, "field 'goodsNameTx'");
      target.goodsNameTx = finder.castView(view, R.id.goods_name_tx, "field 'goodsNameTx'");
      view = finder.findRequiredView(source, R.id.sales_volume_tx, "field 'salesVolumeTx'");
      target.salesVolumeTx = finder.castView(view, R.id.sales_volume_tx, "field 'salesVolumeTx'");
      view = finder.findRequiredView(source, R.id.cost_tx, "field 'costTx'");
      target.costTx = finder.castView(view, R.id.cost_tx, "field 'costTx'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.adapter.SelecteGoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works only once: after the first call the target is null, and a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Clears every field that bind set, so the holder no longer points at the row's views.
     */
    protected void clearBindings(T target) {
        target.test = null;
        target.groundingImage = null;
        target.layout = null;
        target.goodsNameTx = null;
        target.salesVolumeTx = null;
        target.costTx = null;
    }
  }
}

/*
 * Binds the views of EditorGoodsActivity's layout to its fields, and later clears them. bind looks
 * up each view by resource id through the Finder, casts it to the field's type and assigns it,
 * then returns an InnerUnbinder that holds the activity. Calling unbind on that object sets each
 * field that bind assigned back to null and drops the activity reference. Because of that, a
 * second unbind call throws. The field lists in bind and in InnerUnbinder.unbind must stay in
 * step: a field added to only one of them is either never assigned or never released.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

/**
 * Generic over T so that subclasses of the activity can use the same bindings. The bound fields
 * are assigned directly, so they must be visible from this class, which is in the same package.
 */
public class EditorGoodsActivity$$ViewBinder<T extends EditorGoodsActivity> implements ViewBinder<T> {

  /**
   * The Unbinder is created before any lookup, but it is returned only if every lookup succeeds.
   * findRequiredView fails, quoting the given field description, when an id is absent from source,
   * so the layout has to contain every id listed here.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // castView checks the found View against the declared field type; a layout element of another
    // class makes binding fail and names the field in the message.
    target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar,
        "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.holdTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.holdTx, "field 'holdTx'"), R.id.holdTx, "field 'holdTx'");
    target.goodsTypeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodsTypeTx, "field 'goodsTypeTx'"), R.id.goodsTypeTx, "field 'goodsTypeTx'");
    target.goodsTypeButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodsTypeButton, "field 'goodsTypeButton'"), R.id.goodsTypeButton, "field 'goodsTypeButton'");
    target.goodsTypeRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.goodsTypeRlayout, "field 'goodsTypeRlayout'"), R.id.goodsTypeRlayout, "field 'goodsTypeRlayout'");
    target.nameTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'"), R.id.nameTx, "field 'nameTx'");
    target.nameEditTx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.nameEditTx, "field 'nameEditTx'"), R.id.nameEditTx, "field 'nameEditTx'");
    target.deliveryTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryTx, "field 'deliveryTx'"), R.id.deliveryTx, "field 'deliveryTx'");
    target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.deliveryButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryButton, "field 'deliveryButton'"), R.id.deliveryButton, "field 'deliveryButton'");
    target.deliveryRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.deliveryRlayout, "field 'deliveryRlayout'"), R.id.deliveryRlayout, "field 'deliveryRlayout'");
    target.addParameterLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addParameterLayout, "field 'addParameterLayout'"), R.id.addParameterLayout, "field 'addParameterLayout'");
    target.addParameterBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addParameterBtn, "field 'addParameterBtn'"), R.id.addParameterBtn, "field 'addParameterBtn'");
    target.addSpecLayoutOne = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addSpecLayoutOne, "field 'addSpecLayoutOne'"), R.id.addSpecLayoutOne, "field 'addSpecLayoutOne'");
    target.addSpecLayoutTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addSpecLayoutTwo, "field 'addSpecLayoutTwo'"), R.id.addSpecLayoutTwo, "field 'addSpecLayoutTwo'");
    target.addSpecBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addSpecBtn, "field 'addSpecBtn'"), R.id.addSpecBtn, "field 'addSpecBtn'");
    target.sellTimeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sellTimeTx, "field 'sellTimeTx'"), R.id.sellTimeTx, "field 'sellTimeTx'");
    target.sellTimeImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sellTimeImage, "field 'sellTimeImage'"), R.id.sellTimeImage, "field 'sellTimeImage'");
    target.sellTimeButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sellTimeButton, "field 'sellTimeButton'"), R.id.sellTimeButton, "field 'sellTimeButton'");
    target.sellTimeRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.sellTimeRlayout, "field 'sellTimeRlayout'"), R.id.sellTimeRlayout, "field 'sellTimeRlayout'");
    target.freightTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.freightTx, "field 'freightTx'"), R.id.freightTx, "field 'freightTx'");
    target.freightImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.freightImage, "field 'freightImage'"), R.id.freightImage, "field 'freightImage'");
    target.freightButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.freightButton, "field 'freightButton'"), R.id.freightButton, "field 'freightButton'");
    target.freightRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.freightRlayout, "field 'freightRlayout'"), R.id.freightRlayout, "field 'freightRlayout'");
    target.productProfileETx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.product_profile_eTx, "field 'productProfileETx'"), R.id.product_profile_eTx, "field 'productProfileETx'");
    target.placeOfProductionETx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.place_of_productionETx, "field 'placeOfProductionETx'"), R.id.place_of_productionETx, "field 'placeOfProductionETx'");
    target.buyQuotaTx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.buyQuotaTx, "field 'buyQuotaTx'"), R.id.buyQuotaTx, "field 'buyQuotaTx'");
    target.priceEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.priceEdt, "field 'priceEdt'"), R.id.priceEdt, "field 'priceEdt'");
    target.inventoryEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.inventoryEdt, "field 'inventoryEdt'"), R.id.inventoryEdt, "field 'inventoryEdt'");
    target.depotTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.depotTx, "field 'depotTx'"), R.id.depotTx, "field 'depotTx'");
    target.sellTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sellTx, "field 'sellTx'"), R.id.sellTx, "field 'sellTx'");
    target.adaTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.adaTwo, "field 'adaTwo'"), R.id.adaTwo, "field 'adaTwo'");
    target.pictureRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.pictureRlayout, "field 'pictureRlayout'"), R.id.pictureRlayout, "field 'pictureRlayout'");
    target.carouselRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.carouselRlayout, "field 'carouselRlayout'"), R.id.carouselRlayout, "field 'carouselRlayout'");
    target.detailsRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.detailsRlayout, "field 'detailsRlayout'"), R.id.detailsRlayout, "field 'detailsRlayout'");
    // The id rv_list differs from the field name; the description string names the Java field, so
    // a binding error points at recyclerView rather than at the id.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'"), R.id.rv_list, "field 'recyclerView'");

    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to return an InnerUnbinder subclass that
   * also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditorGoodsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound/unbound flag. It becomes null only after a completed unbind,
      // so a repeated call fails at once instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means a retained Unbinder no longer keeps the
      // activity reachable.
      target = null;
    }

    /**
     * An override in a subclass should call this version so these fields are still cleared; the
     * order of the assignments does not matter.
     */
    protected void unbind(T target) {
      target.commonTitleBar = null;
      target.holdTx = null;
      target.goodsTypeTx = null;
      target.goodsTypeButton = null;
      target.goodsTypeRlayout = null;
      target.nameTx = null;
      target.nameEditTx = null;
      target.deliveryTx = null;
      target.image = null;
      target.deliveryButton = null;
      target.deliveryRlayout = null;
      target.addParameterLayout = null;
      target.addParameterBtn = null;
      target.addSpecLayoutOne = null;
      target.addSpecLayoutTwo = null;
      target.addSpecBtn = null;
      target.sellTimeTx = null;
      target.sellTimeImage = null;
      target.sellTimeButton = null;
      target.sellTimeRlayout = null;
      target.freightTx = null;
      target.freightImage = null;
      target.freightButton = null;
      target.freightRlayout = null;
      target.productProfileETx = null;
      target.placeOfProductionETx = null;
      target.buyQuotaTx = null;
      target.priceEdt = null;
      target.inventoryEdt = null;
      target.depotTx = null;
      target.sellTx = null;
      target.adaTwo = null;
      target.pictureRlayout = null;
      target.carouselRlayout = null;
      target.detailsRlayout = null;
      target.recyclerView = null;
    }
  }
}

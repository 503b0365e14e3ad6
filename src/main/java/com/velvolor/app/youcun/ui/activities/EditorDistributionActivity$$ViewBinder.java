/*
 * Binds every view field of EditorDistributionActivity from a layout, and returns an object that
 * clears those fields again. bind looks up each view by its resource id in source through the
 * Finder, casts it to the field's declared type and stores it on the target. It then hands back an
 * InnerUnbinder that holds the target until unbind is called. bind must run before the activity
 * touches any of these fields, and unbind may run only once per bind.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.ui.widget.MyEditView;

/**
 * T is bounded by EditorDistributionActivity so that bind can write the activity's package-private
 * view fields directly, and so can an InnerUnbinder for any subclass.
 */
public class EditorDistributionActivity$$ViewBinder<T extends EditorDistributionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only after all lookups
    // succeed. A missing or wrongly typed view aborts bind before the caller receives an Unbinder.
    InnerUnbinder<T> unbinder = newUnbinder(target);
    // Each binding passes the same id and field description to findRequiredView and to castView. A
    // view that is absent or of the wrong type then fails with a message naming the field, here
    // 'commonTitleBar'.
    target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.holdTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.holdTx, "field 'holdTx'"), R.id.holdTx, "field 'holdTx'");
    target.goodsTypeButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodsTypeButton, "field 'goodsTypeButton'"), R.id.goodsTypeButton, "field 'goodsTypeButton'");
    target.goodsTypeRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.goodsTypeRlayout, "field 'goodsTypeRlayout'"), R.id.goodsTypeRlayout, "field 'goodsTypeRlayout'");
    target.nameTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'"), R.id.nameTx, "field 'nameTx'");
    target.nameEditTx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.nameEditTx, "field 'nameEditTx'"), R.id.nameEditTx, "field 'nameEditTx'");
    target.deliveryButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryButton, "field 'deliveryButton'"), R.id.deliveryButton, "field 'deliveryButton'");
    target.deliveryRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.deliveryRlayout, "field 'deliveryRlayout'"), R.id.deliveryRlayout, "field 'deliveryRlayout'");
    target.addParameterLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addParameterLayout, "field 'addParameterLayout'"), R.id.addParameterLayout, "field 'addParameterLayout'");
    target.addParameterBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addParameterBtn, "field 'addParameterBtn'"), R.id.addParameterBtn, "field 'addParameterBtn'");
    target.addSpecLayoutTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addSpecLayoutTwo, "field 'addSpecLayoutTwo'"), R.id.addSpecLayoutTwo, "field 'addSpecLayoutTwo'");
    target.addSpecBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addSpecBtn, "field 'addSpecBtn'"), R.id.addSpecBtn, "field 'addSpecBtn'");
    target.sellTimeButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sellTimeButton, "field 'sellTimeButton'"), R.id.sellTimeButton, "field 'sellTimeButton'");
    target.sellTimeRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.sellTimeRlayout, "field 'sellTimeRlayout'"), R.id.sellTimeRlayout, "field 'sellTimeRlayout'");
    target.freightButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.freightButton, "field 'freightButton'"), R.id.freightButton, "field 'freightButton'");
    target.freightRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.freightRlayout, "field 'freightRlayout'"), R.id.freightRlayout, "field 'freightRlayout'");
    target.productProfileETx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.product_profile_eTx, "field 'productProfileETx'"), R.id.product_profile_eTx, "field 'productProfileETx'");
    target.placeOfProductionETx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.place_of_productionETx, "field 'placeOfProductionETx'"), R.id.place_of_productionETx, "field 'placeOfProductionETx'");
    target.buyQuotaTx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.buyQuotaTx, "field 'buyQuotaTx'"), R.id.buyQuotaTx, "field 'buyQuotaTx'");
    target.depotTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.depotTx, "field 'depotTx'"), R.id.depotTx, "field 'depotTx'");
    target.sellTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sellTx, "field 'sellTx'"), R.id.sellTx, "field 'sellTx'");
    target.adaTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.adaTwo, "field 'adaTwo'"), R.id.adaTwo, "field 'adaTwo'");
    target.pictureRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.pictureRlayout, "field 'pictureRlayout'"), R.id.pictureRlayout, "field 'pictureRlayout'");
    target.carouselRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.carouselRlayout, "field 'carouselRlayout'"), R.id.carouselRlayout, "field 'carouselRlayout'");
    target.detailsRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.detailsRlayout, "field 'detailsRlayout'"), R.id.detailsRlayout, "field 'detailsRlayout'");
    target.adddistriButionSpec = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.adddistriButionSpec, "field 'adddistriButionSpec'"), R.id.adddistriButionSpec, "field 'adddistriButionSpec'");
    target.logisticsCostLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.logisticsCostLayout, "field 'logisticsCostLayout'"), R.id.logisticsCostLayout, "field 'logisticsCostLayout'");
    // These three fields expect the custom MyEditView at their ids. If the layout declares a plain
    // EditText there, castView rejects it.
    target.logisticsCostEdt = (MyEditView) finder.castView((View) finder.findRequiredView(source, R.id.logisticsCostEdt, "field 'logisticsCostEdt'"), R.id.logisticsCostEdt, "field 'logisticsCostEdt'");
    target.wholesalePriceEdt = (MyEditView) finder.castView((View) finder.findRequiredView(source, R.id.wholesalePriceEdt, "field 'wholesalePriceEdt'"), R.id.wholesalePriceEdt, "field 'wholesalePriceEdt'");
    target.retailPriceEdt = (MyEditView) finder.castView((View) finder.findRequiredView(source, R.id.retailPriceEdt, "field 'retailPriceEdt'"), R.id.retailPriceEdt, "field 'retailPriceEdt'");
    target.inventoryEdts = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.inventoryEdts, "field 'inventoryEdts'"), R.id.inventoryEdts, "field 'inventoryEdts'");
    // The field name differs from its id, rv_list. The description quotes the field name, so a
    // failure message points at recyclerView rather than at the id.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'"), R.id.rv_list, "field 'recyclerView'");
    // The fields are now set, and the activity must later call unbind on this object to release
    // them.
    return unbinder;
  }

  /**
   * This is a protected factory. A subclass binder can return its own InnerUnbinder whose
   * unbindViews also clears extra fields.
   */
  protected InnerUnbinder<T> newUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds a strong reference to the bound activity from bind until unbind, and drops it
   * afterwards.
   */
  protected static class InnerUnbinder<T extends EditorDistributionActivity> implements Unbinder {
    /**
     * A null value here marks that unbind has already run.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object throws, because target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Nulling the reference lets the activity be garbage-collected even while this Unbinder is
      // still referenced, and it lets the check above detect a repeat call.
      target = null;
    }

    /**
     * Clears the same fields that bind assigned. Any binding added to bind needs a matching null
     * here, or that view stays referenced after unbind.
     */
    protected void unbindViews(T target) {
      target.commonTitleBar = null;
      target.holdTx = null;
      target.goodsTypeButton = null;
      target.goodsTypeRlayout = null;
      target.nameTx = null;
      target.nameEditTx = null;
      target.deliveryButton = null;
      target.deliveryRlayout = null;
      target.addParameterLayout = null;
      target.addParameterBtn = null;
      target.addSpecLayoutTwo = null;
      target.addSpecBtn = null;
      target.sellTimeButton = null;
      target.sellTimeRlayout = null;
      target.freightButton = null;
      target.freightRlayout = null;
      target.productProfileETx = null;
      target.placeOfProductionETx = null;
      target.buyQuotaTx = null;
      target.depotTx = null;
      target.sellTx = null;
      target.adaTwo = null;
      target.pictureRlayout = null;
      target.carouselRlayout = null;
      target.detailsRlayout = null;
      target.adddistriButionSpec = null;
      target.logisticsCostLayout = null;
      target.logisticsCostEdt = null;
      target.wholesalePriceEdt = null;
      target.retailPriceEdt = null;
      target.inventoryEdts = null;
      target.recyclerView = null;
    }
  }
}

/*
 * Wires a ModifyInventoryAdapter.ViewHolder to the views of its row and later releases them. bind
 * looks up each required view in the source by resource ID, casts it to the field's type and
 * stores it on the holder. It then returns an InnerUnbinder holding that same holder, and calling
 * unbind on it nulls the fields again. The holder's view fields are only usable between bind and
 * unbind, and unbind works once per bind.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class ModifyInventoryAdapter$ViewHolder$$ViewBinder<T extends ModifyInventoryAdapter.ViewHolder> implements ViewBinder<T>{

    /**
     * Fills nine view fields, but not watcher, which the adapter sets itself. Each lookup passes a
     * description of the field so that a layout missing that ID fails with a message naming the
     * field instead of leaving it null. The unbinder is created first and returned only after
     * every field is assigned.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ModifyInventoryAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        target.specTx = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.spec_tx, "field 'specTx'"), R.id.spec_tx, "field 'specTx'");
        target.logisticsCostTx = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.logistics_cost_tx, "field 'logisticsCostTx'"), R.id.logistics_cost_tx, "field 'logisticsCostTx'");
        target.wholesalePriceTx = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.wholesale_price_tx, "field 'wholesalePriceTx'"), R.id.wholesale_price_tx, "field 'wholesalePriceTx'");
        target.retailPriceTx = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.retail_price_tx, "field 'retailPriceTx'"), R.id.retail_price_tx, "field 'retailPriceTx'");
        target.inventoryEdts = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.inventoryEdts, "field 'inventoryEdts'"), R.id.inventoryEdts, "field 'inventoryEdts'");
        target.specLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.spec_layout, "field 'specLayout'"), R.id.spec_layout, "field 'specLayout'");
        target.totalLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.total_layout, "field 'totalLayout'"), R.id.total_layout, "field 'totalLayout'");
        target.priceLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.price_layout, "field 'priceLayout'"), R.id.price_layout, "field 'priceLayout'");
        target.priceTx = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.price_tx, "field 'priceTx'"), R.id.price_tx, "field 'priceTx'");
        return unbinder;
    }

    /**
     * Protected factory so a subclass can return its own unbinder, for example one whose
     * clearFields also clears extra fields.
     */
    protected ModifyInventoryAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ModifyInventoryAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * Keeps the bound holder until unbind; a null target marks the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends ModifyInventoryAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The first call clears the fields and drops the target, so a second call finds null and
         * throws IllegalStateException. Being final, it can change only through clearFields.
         */
        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the nine fields that bind assigns, so any field added to bind must also be
         * cleared here.
         */
        protected void clearFields(T target) {
            target.specTx = null;
            target.logisticsCostTx = null;
            target.wholesalePriceTx = null;
            target.retailPriceTx = null;
            target.inventoryEdts = null;
            target.specLayout = null;
            target.totalLayout = null;
            target.priceLayout = null;
            target.priceTx = null;
        }
    }
}

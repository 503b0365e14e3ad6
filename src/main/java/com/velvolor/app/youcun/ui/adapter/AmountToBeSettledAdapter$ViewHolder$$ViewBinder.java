/*
 * Fills the name, price and time text fields of AmountToBeSettledAdapter.ViewHolder from an
 * inflated row, and returns an unbinder that sets them back to null. It runs when the holder's
 * constructor calls ButterKnife.bind(this, view).
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class AmountToBeSettledAdapter$ViewHolder$$ViewBinder<T extends AmountToBeSettledAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        // Each lookup throws, naming the field in its message, if the row has no view with that
        // id, so all three ids must be present in the row layout.
        target.nameTx = finder.castView(finder.findRequiredView(source, R.id.name_tx, "field 'nameTx'"), R.id.name_tx, "field 'nameTx'");
        target.priceTx = finder.castView(finder.findRequiredView(source, R.id.price_tx, "field 'priceTx'"), R.id.price_tx, "field 'priceTx'");
        target.timeTx = finder.castView(finder.findRequiredView(source, R.id.time_tx, "field 'timeTx'"), R.id.time_tx, "field 'timeTx'");
        return viewBinding;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AmountToBeSettledAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice is rejected, because the first call drops the target reference.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.nameTx = null;
            target.priceTx = null;
            target.timeTx = null;
        }
    }
}

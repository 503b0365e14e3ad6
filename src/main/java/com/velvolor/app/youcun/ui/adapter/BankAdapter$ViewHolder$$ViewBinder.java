/*
 * Fills the five annotated fields of BankAdapter.ViewHolder from an inflated item_bank row: the
 * card text, the default check mark, the item layout, and the set-default and delete buttons. It
 * returns an unbinder that sets them back to null, and it runs when the holder's constructor calls
 * ButterKnife.bind(this, view).
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class BankAdapter$ViewHolder$$ViewBinder<T extends BankAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        // findRequiredView throws with the quoted field description if the id is absent. castView
        // checks the view against the field's type, for example ImageView for isChecked.
        target.carNum = finder.castView(finder.findRequiredView(source, R.id.bank_card_mun, "field 'carNum'"), R.id.bank_card_mun, "field 'carNum'");
        target.isChecked = finder.castView(finder.findRequiredView(source, R.id.is_checked, "field 'isChecked'"), R.id.is_checked, "field 'isChecked'");
        target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.banck_item, "field 'itemLayout'"), R.id.banck_item, "field 'itemLayout'");
        target.setDafaultLayout = finder.castView(finder.findRequiredView(source, R.id.set_default, "field 'setDafaultLayout'"), R.id.set_default, "field 'setDafaultLayout'");
        target.deleteLayout = finder.castView(finder.findRequiredView(source, R.id.delete, "field 'deleteLayout'"), R.id.delete, "field 'deleteLayout'");
        return viewBinding;
    }

    /**
     * Subclass binders can override createUnbinder together with clearFields to clear extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends BankAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind the target is null, so any further call throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.carNum = null;
            target.isChecked = null;
            target.itemLayout = null;
            target.setDafaultLayout = null;
            target.deleteLayout = null;
        }
    }
}

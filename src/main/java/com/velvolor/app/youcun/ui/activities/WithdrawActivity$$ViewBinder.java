/*
 * Connects the withdraw screen's views to the matching fields of WithdrawActivity and later
 * disconnects them. bind looks up each view by its layout id in the source, casts it to the
 * field's type and stores it on the target. It then returns an InnerUnbinder holding that same
 * target. Calling unbind on it sets the same eight fields back to null, and it may be called only
 * once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {

    /**
     * Every lookup is required. A layout that lacks one of these ids, or holds a view of another
     * type there, stops binding with an exception, and the quoted string names the field in that
     * message.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any field is set and holds the same target instance that
        // the fields are written to.
        InnerUnbinder unbinder = createUnbinder(target);
        target.commonTiltleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field \'commonTiltleBar\'"), R.id.common_title_bar, "field \'commonTiltleBar\'");
        target.textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_je_edit, "field \'textView\'"), R.id.tx_je_edit, "field \'textView\'");
        target.clearImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.clear_image, "field \'clearImage\'"), R.id.clear_image, "field \'clearImage\'");
        target.button = (Button) finder.castView((View) finder.findRequiredView(source, R.id.tx_next_button, "field \'button\'"), R.id.tx_next_button, "field \'button\'");
        target.choosebankLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.choose_bank_layout, "field \'choosebankLayout\'"), R.id.choose_bank_layout, "field \'choosebankLayout\'");
        target.bankTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.select_bank_tv, "field \'bankTv\'"), R.id.select_bank_tv, "field \'bankTv\'");
        target.ableTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ke_tx_tv, "field \'ableTx\'"), R.id.ke_tx_tv, "field \'ableTx\'");
        target.incomeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.income_tx, "field \'incomeTx\'"), R.id.income_tx, "field \'incomeTx\'");
        return unbinder;
    }

    /**
     * Protected so that a binder subclass can return an unbinder that also clears its own extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {

        /**
         * Stays non-null until the first unbind. Null afterwards marks the bindings as already
         * cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only check cannot be bypassed. Subclasses change what gets cleared
         * through unbindViews instead.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Must list the same fields that bind sets, so that none of them keeps a reference to the
         * view tree.
         */
        protected void unbindViews(T target) {
            target.commonTiltleBar = null;
            target.textView = null;
            target.clearImage = null;
            target.button = null;
            target.choosebankLayout = null;
            target.bankTv = null;
            target.ableTx = null;
            target.incomeTx = null;
        }
    }
}

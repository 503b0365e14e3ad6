/*
 * Connects the withdrawal-finished screen's title bar, finish button and four texts to the fields
 * of WithdrawFinishActivity. bind finds each view by id in the source, casts it and stores it,
 * then returns an InnerUnbinder for that target. unbind sets the six fields back to null and may
 * run only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class WithdrawFinishActivity$$ViewBinder<T extends WithdrawFinishActivity> implements ViewBinder<T> {

    /**
     * A missing id, or a view of another type, ends binding with an exception that names the
     * field.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        target.commonTiltleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field \'commonTiltleBar\'"), R.id.common_title_bar, "field \'commonTiltleBar\'");
        target.button = (Button) finder.castView((View) finder.findRequiredView(source, R.id.tx_finish_button, "field \'button\'"), R.id.tx_finish_button, "field \'button\'");
        target.info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bankinfo_tv, "field \'info\'"), R.id.bankinfo_tv, "field \'info\'");
        target.amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.withdrawAmount, "field \'amount\'"), R.id.withdrawAmount, "field \'amount\'");
        target.pointsAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pointsAmount, "field \'pointsAmount\'"), R.id.pointsAmount, "field \'pointsAmount\'");
        target.arrivalAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.arrivalAmount, "field \'arrivalAmount\'"), R.id.arrivalAmount, "field \'arrivalAmount\'");
        return unbinder;
    }

    /**
     * Overridable so that a subclass binder can clear more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends WithdrawFinishActivity> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Throws on a repeated call, because target is null after the first one.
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
         * Keep this list matched to the fields that bind sets.
         */
        protected void unbindViews(T target) {
            target.commonTiltleBar = null;
            target.button = null;
            target.info = null;
            target.amount = null;
            target.pointsAmount = null;
            target.arrivalAmount = null;
        }
    }
}

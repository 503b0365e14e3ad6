/*
 * Connects the withdrawal detail screen's seven views to the fields of WithdrawDetailsActivity:
 * the empty placeholder, the pull-to-refresh list, the title bar and four summary texts. bind
 * finds each view by id in the source, casts it to the field's type and stores it, then returns an
 * InnerUnbinder for the same target. unbind clears those fields and refuses a second call.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class WithdrawDetailsActivity$$ViewBinder<T extends WithdrawDetailsActivity> implements ViewBinder<T> {

    /**
     * Each id must exist in the source and hold a view of the field's type. Otherwise binding
     * stops with an exception that names the field.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        target.emptyView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field \'emptyView\'"), R.id.empty_view, "field \'emptyView\'");
        target.listView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.order_fragment_whole_listview, "field \'listView\'"), R.id.order_fragment_whole_listview, "field \'listView\'");
        target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field \'commonTitleBar\'"), R.id.common_title_bar, "field \'commonTitleBar\'");
        target.payAmountTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payAmountStrTx, "field \'payAmountTx\'"), R.id.payAmountStrTx, "field \'payAmountTx\'");
        target.pointsTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pointsStrTx, "field \'pointsTx\'"), R.id.pointsStrTx, "field \'pointsTx\'");
        target.arrivalTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.arrivalStrTx, "field \'arrivalTx\'"), R.id.arrivalStrTx, "field \'arrivalTx\'");
        target.stateTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stateTx, "field \'stateTx\'"), R.id.stateTx, "field \'stateTx\'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Keeps the target only until unbind. Null afterwards is the marker that the bindings are
     * cleared.
     */
    protected static class InnerUnbinder<T extends WithdrawDetailsActivity> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The null check makes a second unbind throw instead of passing silently.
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
         * Clears exactly the fields that bind set, so the activity holds no view after unbinding.
         */
        protected void unbindViews(T target) {
            target.emptyView = null;
            target.listView = null;
            target.commonTitleBar = null;
            target.payAmountTx = null;
            target.pointsTx = null;
            target.arrivalTx = null;
            target.stateTx = null;
        }
    }
}

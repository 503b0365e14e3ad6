/*
 * Connects the four views of a MyOpinionAdapter row to its ViewHolder and releases them again.
 * bind finds each required view by ID, casts it and assigns it. It then returns an InnerUnbinder
 * holding the holder, whose unbind nulls those fields and may run only once.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class MyOpinionAdapter$ViewHolder$$ViewBinder<T extends MyOpinionAdapter.ViewHolder> implements ViewBinder<T>{


    /**
     * A layout missing any of these four IDs makes the lookup fail with a message naming the
     * field. The unbinder is returned only after all four are set.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MyOpinionAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        target.contentTx = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.content_tx, "field 'contentTx'"), R.id.content_tx, "field 'contentTx'");
        target.timeTx = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.time_tx, "field 'timeTx'"), R.id.time_tx, "field 'timeTx'");
        target.statusTx = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.status_tx, "field 'statusTx'"), R.id.status_tx, "field 'statusTx'");
        target.layout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        return unbinder;
    }

    protected MyOpinionAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new MyOpinionAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * Keeps the holder until unbind; null afterwards marks the bindings as cleared, so a second
     * unbind throws IllegalStateException.
     */
    protected static class InnerUnbinder<T extends MyOpinionAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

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
         * Must null the same four fields that bind assigns.
         */
        protected void clearFields(T target) {
            target.contentTx = null;
            target.timeTx = null;
            target.statusTx = null;
            target.layout = null;
        }
    }
}

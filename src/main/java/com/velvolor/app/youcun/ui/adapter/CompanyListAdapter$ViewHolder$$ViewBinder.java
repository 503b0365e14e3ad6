/*
 * Binds the two fields of CompanyListAdapter.ViewHolder, nameTx and layout, from a row view by id,
 * and returns an unbinder that nulls them. Each lookup throws if the view is missing or has the
 * wrong type. unbind may run only once: a second call throws IllegalStateException because target
 * is already null.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class CompanyListAdapter$ViewHolder$$ViewBinder<T extends CompanyListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.nameTx = finder.castView(finder.findRequiredView(source, R.id.name_tx, "field 'nameTx'"), R.id.name_tx, "field 'nameTx'");
        target.layout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CompanyListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Keep this in step with bind: every field set there must be nulled here.
         */
        protected void clearFields(T target) {
            target.nameTx = null;
            target.layout = null;
        }
    }
}

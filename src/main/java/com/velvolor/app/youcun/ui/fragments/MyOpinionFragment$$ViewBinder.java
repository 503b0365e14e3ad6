/*
 * Binds MyOpinionFragment's empty-state layout and pull-to-refresh list from its inflated root
 * view, and returns an unbinder that later nulls both fields. bind must run before the fragment
 * touches either view, and calling unbind a second time throws because the first call drops the
 * target.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;

public class MyOpinionFragment$$ViewBinder<T extends MyOpinionFragment>
    implements ViewBinder<T>
{
    public Unbinder bind(final Finder finder, T target, Object source)
    {
        InnerUnbinder unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, and castView fails with it when the view has another type, so a layout change
        // shows up at bind time rather than later.
        target.emptyView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'"));
        target.listview = ((PullToRefreshListView)finder.castView((View)finder.findRequiredView(source, R.id.order_listview, "field 'listview'"), R.id.order_listview, "field 'listview'"));
        return unbinder;
    }

    protected MyOpinionFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyOpinionFragment>
        implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        public final void unbind()
        {
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            clearViews(this.target);
            this.target = null;
        }

        protected void clearViews(T target)
        {
            target.emptyView = null;
            target.listview = null;
        }
    }
}

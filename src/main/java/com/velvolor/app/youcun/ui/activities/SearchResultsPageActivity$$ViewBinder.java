/*
 * Fills the five view fields of a SearchResultsPageActivity from its layout and returns an
 * unbinder that sets them back to null. bind has to run before the activity reads any of these
 * fields, which onCreate does through ButterKnife.bind. After that, unbind may run exactly once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class SearchResultsPageActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.SearchResultsPageActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		SearchResultsPageActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
		// findRequiredView fails here, with a message naming the field, if the id is not in the
		// layout. castView then checks the found view against the field's type before it is
		// assigned.
		target.historyListView = (com.handmark.pulltorefresh.library.PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.history_list, "field 'historyListView'"), R.id.history_list, "field 'historyListView'");
		target.backLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'"), R.id.back_layout, "field 'backLayout'");
		target.inputEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_edit, "field 'inputEdit'"), R.id.input_edit, "field 'inputEdit'");
		target.clearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.clear_search_layout, "field 'clearLayout'"), R.id.clear_search_layout, "field 'clearLayout'");
		target.emptyView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
		return unbinder;
	}

	protected SearchResultsPageActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T activity) {
		return new SearchResultsPageActivity$$ViewBinder.InnerUnbinder(activity);
	}

	/**
	 * Keeps the target until unbind. A null target means the bindings are already cleared, so a
	 * second unbind throws instead of clearing twice.
	 */
	protected static class InnerUnbinder<T extends SearchResultsPageActivity> implements Unbinder {

		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			if(this.target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			} else {
				this.clearViews(this.target);
				this.target = null;
			}
		}

		/**
		 * Nulls the same five fields that bind set, so the activity holds no view references after
		 * unbind.
		 */
		protected void clearViews(T target) {
			target.historyListView = null;
			target.backLayout = null;
			target.inputEdit = null;
			target.clearLayout = null;
			target.emptyView = null;
		}
	}
}

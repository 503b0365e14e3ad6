/*
 * Binds the bank list screen's title bar and slide list view into the activity's fields and
 * returns an unbinder that clears them. Each view is found with findRequiredView using its id and
 * a field description for the failure message, then cast to the field's type. unbind nulls both
 * fields and the stored target, so calling it twice throws IllegalStateException.
 */
package com.velvolor.app.youcun.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.helper.side.SlideListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class BankCardManagerActivity$$ViewBinder<T extends BankCardManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.commonTiltleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.bank_list, "field 'listView'"), R.id.bank_list, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BankCardManagerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(this.target);
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.commonTiltleBar = null;
      target.listView = null;
    }
  }
}

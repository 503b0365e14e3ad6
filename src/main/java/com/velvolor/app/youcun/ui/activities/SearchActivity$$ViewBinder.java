/*
 * Connects SearchActivity to its layout by looking up the cancel text, input field, clear layout
 * and history list and storing each one in the activity's matching field. No listeners are
 * attached here. The returned unbinder only nulls those four fields, and a second unbind throws
 * because the target reference is cleared after the first.
 */
package com.velvolor.app.youcun.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView makes the whole bind fail if the layout lacks one of these ids, and
    // castView checks that the view matches the field's type.
    target.seachCancel = finder.castView(finder.findRequiredView(source, R.id.search_cancle, "field 'seachCancel'"), R.id.search_cancle, "field 'seachCancel'");
    target.inputEdit = finder.castView(finder.findRequiredView(source, R.id.input_edit, "field 'inputEdit'"), R.id.input_edit, "field 'inputEdit'");
    target.clearLayout = finder.castView(finder.findRequiredView(source, R.id.clear_search_layout, "field 'clearLayout'"), R.id.clear_search_layout, "field 'clearLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.history_list, "field 'listView'"), R.id.history_list, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.seachCancel = null;
      target.inputEdit = null;
      target.clearLayout = null;
      target.listView = null;
    }
  }
}

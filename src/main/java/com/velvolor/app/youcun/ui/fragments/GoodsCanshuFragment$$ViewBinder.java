/*
 * Binds the single required view canshu_list into a GoodsCanshuFragment's verticalListView and
 * returns an unbinder whose unbind nulls that field. No click listeners are involved. bind throws
 * if the id is missing or has the wrong view type, and unbind throws on a second call.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.helper.verticalpage.VerticalListView;
import com.velvolor.app.youcun.R;

public class GoodsCanshuFragment$$ViewBinder<T extends GoodsCanshuFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.verticalListView = finder.castView(finder.findRequiredView(source, R.id.canshu_list, "field 'verticalListView'"), R.id.canshu_list, "field 'verticalListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsCanshuFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.verticalListView = null;
    }
  }
}

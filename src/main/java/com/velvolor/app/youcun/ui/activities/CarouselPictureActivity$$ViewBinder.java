/*
 * Connects the carousel screen's three view fields to views found by id, and returns an object
 * that can later clear them. bind looks up each id in the given source through the Finder and
 * casts the view where the field type is narrower than View. InnerUnbinder keeps the target until
 * unbind sets those same fields to null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class CarouselPictureActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.CarouselPictureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'"), R.id.rv_list, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.CarouselPictureActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.commonTitleBar = null;
      target.view = null;
      target.recyclerView = null;
    }
  }
}

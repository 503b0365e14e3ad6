/*
 * Connects the city screen's title bar and ListView fields to views found by id, and returns an
 * unbinder that clears them. bind looks up each id with findRequiredView and casts it to the field
 * type. InnerUnbinder keeps the target until unbind sets both fields back to null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class ChooseCityActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.ChooseCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.commonTiltleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'");
    target.addressList = finder.castView(finder.findRequiredView(source, R.id.address_list, "field 'addressList'"), R.id.address_list, "field 'addressList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.ChooseCityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears exactly the two fields that bind assigned.
     */
    protected void unbindViews(T target) {
      target.commonTiltleBar = null;
      target.addressList = null;
    }
  }
}

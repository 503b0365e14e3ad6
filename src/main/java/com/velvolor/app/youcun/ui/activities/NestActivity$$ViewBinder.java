/*
 * Connects the four views of the date-and-time selection screen to their fields by id and clears
 * them on unbind. bind looks up and casts each required view, then returns an InnerUnbinder that
 * holds the target until it is cleared once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

// Generated code from Butter Knife. Do not modify!
public class NestActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.NestActivity> implements ViewBinder<T> {
  /**
   * A missing view or a view of the wrong type is reported with the field description passed along
   * with its id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    // viewGroup1 is later given the date wheels and viewGroup the time wheels.
    target.viewGroup1 = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.wheelview_one, "field 'viewGroup1'"), R.id.wheelview_one, "field 'viewGroup1'");
    target.viewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.wheelview_container, "field 'viewGroup'"), R.id.wheelview_container, "field 'viewGroup'");
    target.ensure = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ensure, "field 'ensure'"), R.id.ensure, "field 'ensure'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.NestActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The reference is dropped after clearing, so a second call throws instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears the same four fields that bind assigns.
     */
    protected void unbind(T target) {
      target.commonTitleBar = null;
      target.viewGroup1 = null;
      target.viewGroup = null;
      target.ensure = null;
    }
  }
}

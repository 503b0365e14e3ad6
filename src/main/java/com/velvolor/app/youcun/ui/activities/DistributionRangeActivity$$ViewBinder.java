/*
 * Connects DistributionRangeActivity to its title bar and to its province, city and area rows by
 * resource id. bind finds each required view in the source, casts it to the field's type and
 * stores it on the target. It then returns an InnerUnbinder that keeps the target until unbind
 * sets the same four fields back to null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class DistributionRangeActivity$$ViewBinder<T extends DistributionRangeActivity> implements ViewBinder<T> {
  @Override  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = (CommonTitleBar) finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    // findRequiredView fails the bind if the layout lacks one of these ids, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.provinceRlayout, "field 'provinceRlayout'");
    target.provinceRlayout = (RelativeLayout) finder.castView(view, R.id.provinceRlayout, "field 'provinceRlayout'");
    view = finder.findRequiredView(source, R.id.cityRlayout, "field 'cityRlayout'");
    target.cityRlayout = (RelativeLayout) finder.castView(view, R.id.cityRlayout, "field 'cityRlayout'");
    view = finder.findRequiredView(source, R.id.areaRlayout, "field 'areaRlayout'");
    target.areaRlayout = (RelativeLayout) finder.castView(view, R.id.areaRlayout, "field 'areaRlayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DistributionRangeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override  public final void unbind() {
      // Throws on a second call because the first one already cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears the fields in the same set that bind filled, so the activity drops its view
     * references.
     */
    protected void unbindViews(T target) {
      target.commonTitleBar = null;
      target.provinceRlayout = null;
      target.cityRlayout = null;
      target.areaRlayout = null;
    }
  }
}

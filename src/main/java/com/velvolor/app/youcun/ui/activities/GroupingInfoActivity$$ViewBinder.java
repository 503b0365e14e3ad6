/*
 * Binds thirteen views of the group detail screen to fields of its activity: a title bar, plus the
 * text, layout, image and button views of the name, goods and sort rows. bind looks each view up
 * by id with findRequiredView and casts it to the field's type. The returned unbinder holds the
 * activity until unbind nulls the same thirteen fields, and it can be used only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class GroupingInfoActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.GroupingInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first, so the same unbinder instance is returned once every field is filled in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required. A missing id or a view of the wrong type raises an error through
    // Finder, and the quoted text names the field involved.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'");
    target.nameTx = finder.castView(view, R.id.nameTx, "field 'nameTx'");
    view = finder.findRequiredView(source, R.id.nameLayout, "field 'nameLayout'");
    target.nameLayout = finder.castView(view, R.id.nameLayout, "field 'nameLayout'");
    view = finder.findRequiredView(source, R.id.nameImage, "field 'nameImage'");
    target.nameImage = finder.castView(view, R.id.nameImage, "field 'nameImage'");
    view = finder.findRequiredView(source, R.id.nameButton, "field 'nameButton'");
    target.nameButton = finder.castView(view, R.id.nameButton, "field 'nameButton'");
    view = finder.findRequiredView(source, R.id.nameRlayout, "field 'nameRlayout'");
    target.nameRlayout = finder.castView(view, R.id.nameRlayout, "field 'nameRlayout'");
    view = finder.findRequiredView(source, R.id.goodsTx, "field 'goodsTx'");
    target.goodsTx = finder.castView(view, R.id.goodsTx, "field 'goodsTx'");
    view = finder.findRequiredView(source, R.id.goodsLayout, "field 'goodsLayout'");
    target.goodsLayout = finder.castView(view, R.id.goodsLayout, "field 'goodsLayout'");
    view = finder.findRequiredView(source, R.id.goodsImage, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goodsImage, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.goodsButton, "field 'goodsButton'");
    target.goodsButton = finder.castView(view, R.id.goodsButton, "field 'goodsButton'");
    view = finder.findRequiredView(source, R.id.goodsRlayout, "field 'goodsRlayout'");
    target.goodsRlayout = finder.castView(view, R.id.goodsRlayout, "field 'goodsRlayout'");
    view = finder.findRequiredView(source, R.id.sortRlayout, "field 'sortRlayout'");
    target.sortRlayout = finder.castView(view, R.id.sortRlayout, "field 'sortRlayout'");
    view = finder.findRequiredView(source, R.id.sortButton, "field 'sortButton'");
    target.sortButton = finder.castView(view, R.id.sortButton, "field 'sortButton'");
    // The caller keeps this unbinder and calls unbind to release the views.
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps only the target activity. The views are reached through its fields, not stored here.
   */
  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.GroupingInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of clearing a target that is already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the target makes this instance single-use and stops it from keeping the activity
      // reachable.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order, so the activity no longer
     * references the views.
     */
    protected void releaseViews(T target) {
      target.commonTitleBar = null;
      target.nameTx = null;
      target.nameLayout = null;
      target.nameImage = null;
      target.nameButton = null;
      target.nameRlayout = null;
      target.goodsTx = null;
      target.goodsLayout = null;
      target.goodsImage = null;
      target.goodsButton = null;
      target.goodsRlayout = null;
      target.sortRlayout = null;
      target.sortButton = null;
    }
  }
}

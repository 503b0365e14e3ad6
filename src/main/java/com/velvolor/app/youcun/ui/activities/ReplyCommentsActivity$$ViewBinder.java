/*
 * Wires a ReplyCommentsActivity's views to its fields and later clears them. bind looks up each
 * required view by id in source, casts it and assigns it to the matching target field, then
 * returns an unbinder holding the target. unbind nulls the same five fields and drops its
 * reference.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class ReplyCommentsActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.ReplyCommentsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only stores the target here and is returned after all five fields are set. Each
    // description string names the field in the error raised when a required view is absent from
    // the layout.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    target.commonTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.submitTx = finder.castView((View) finder.findRequiredView(source, R.id.submit_tx, "field 'submitTx'"), R.id.submit_tx, "field 'submitTx'");
    target.bottonLayout = finder.castView((View) finder.findRequiredView(source, R.id.botton_layout, "field 'bottonLayout'"), R.id.botton_layout, "field 'bottonLayout'");
    target.editText = finder.castView((View) finder.findRequiredView(source, R.id.edit_info, "field 'editText'"), R.id.edit_info, "field 'editText'");
    target.rvPictureList = finder.castView((View) finder.findRequiredView(source, R.id.rv_picture_list, "field 'rvPictureList'"), R.id.rv_picture_list, "field 'rvPictureList'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.ReplyCommentsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws, so each unbinder clears the
      // bindings at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.commonTitleBar = null;
      target.submitTx = null;
      target.bottonLayout = null;
      target.editText = null;
      target.rvPictureList = null;
    }
  }
}

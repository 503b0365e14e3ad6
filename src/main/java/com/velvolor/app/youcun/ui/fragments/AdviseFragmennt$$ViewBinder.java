/*
 * Binds the feedback fragment's text field and picture list, and routes clicks on the submit view
 * to the fragment's onClick. bind assigns the two fields directly and stores the submit view in
 * the unbinder so its listener can be removed later. ButterKnife's DebouncingOnClickListener
 * ignores repeat clicks that come in too quickly. Unbinding clears the fields and the listener
 * once; a second unbind throws.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class AdviseFragmennt$$ViewBinder<T extends AdviseFragmennt> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.editInfoEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_info, "field 'editInfoEt'"), R.id.edit_info, "field 'editInfoEt'");
    target.rvPictureList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_picture_list, "field 'rvPictureList'"), R.id.rv_picture_list, "field 'rvPictureList'");
    // The submit view is not a fragment field, so the unbinder keeps it to detach the listener in
    // clearFields.
    unbinder.submitView = (View) finder.findRequiredView(source, R.id.submit_tx, "method 'onClick'");
    unbinder.submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AdviseFragmennt> implements Unbinder {
    private T target;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target =null;
    }

    protected void clearFields(T target) {
      target.editInfoEt = null;
      target.rvPictureList = null;

      // Removing the listener drops the anonymous listener that holds the fragment, so the view no
      // longer references it.
      submitView.setOnClickListener(null);
    }
  }
}

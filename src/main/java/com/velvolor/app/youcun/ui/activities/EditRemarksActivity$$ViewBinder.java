/*
 * Puts the title bar, the keep and delete buttons and the edit field of an EditRemarksActivity
 * layout into the activity's fields. It returns an InnerUnbinder that nulls those four fields on
 * unbind. Every lookup is required, so a layout missing any of these ids fails at bind time rather
 * than later.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class EditRemarksActivity\u0024\u0024ViewBinder<T extends EditRemarksActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Creating the unbinder through an overridable method lets a subclass widen what clearViews
    // resets.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.keep_button, "field 'keepButton'");
    target.keepButton = finder.castView(view, R.id.keep_button, "field 'keepButton'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    // The field editText is bound to the edit_info id, which EditRightsInfoActivity's binder also
    // uses for its own text field.
    view = finder.findRequiredView(source, R.id.edit_info, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_info, "field 'editText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EditRemarksActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.keepButton = null;
      target.deleteButton = null;
      target.editText = null;
    }
  }
}

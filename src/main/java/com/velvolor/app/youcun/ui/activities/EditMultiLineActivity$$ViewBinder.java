/*
 * Finds EditMultiLineActivity's cancel, title, save and edit_info views by id and stores them in
 * the matching fields. Any missing id makes findRequiredView fail during bind, naming the quoted
 * field. No click listeners are set here, because the activity registers itself on cancel and
 * save. InnerUnbinder clears the four fields on the first unbind, and any later unbind throws
 * IllegalStateException since target is already null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class EditMultiLineActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.EditMultiLineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cacel'");
    target.cacel = finder.<TextView>castView(view, R.id.cancel, "field 'cacel'");
    // The title TextView goes into the field named commonTitleBar, and failure messages quote that
    // name.
    view = finder.findRequiredView(source, R.id.title, "field 'commonTitleBar'");
    target.commonTitleBar = finder.<TextView>castView(view, R.id.title, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.<TextView>castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.edit_info, "field 'editText'");
    target.editText = finder.<EditText>castView(view, R.id.edit_info, "field 'editText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.EditMultiLineActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseTargets(target);
      this.target = null;
    }

    protected void releaseTargets(T target) {
      target.cacel = null;
      target.commonTitleBar = null;
      target.save = null;
      target.editText = null;
    }
  }
}

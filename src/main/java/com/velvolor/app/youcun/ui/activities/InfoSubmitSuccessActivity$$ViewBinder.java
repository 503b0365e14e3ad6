/*
 * Copies four views from the inflated layout into the fields of an InfoSubmitSuccessActivity and
 * returns an Unbinder that sets them back to null. bind looks each id up on source with
 * findRequiredView, casts the view to the field's declared type and assigns it. The returned
 * InnerUnbinder keeps the target only until unbind clears the fields.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class InfoSubmitSuccessActivity$$ViewBinder<T extends InfoSubmitSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // No cast is needed here because lineView is declared as a plain View.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.changeTx, "field 'changeTx'");
    target.changeTx = finder.castView(view, R.id.changeTx, "field 'changeTx'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.InfoSubmitSuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of unbind, so a second call fails here instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.lineView = null;
      target.login = null;
      target.changeTx = null;
    }
  }
}

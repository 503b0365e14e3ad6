/*
 * Binds the three views that GoodsReportActivity's layout supplies to the activity's fields, and
 * clears them again later. bind finds each required view in source by id, casts it to the field's
 * type and stores it on the target. It then returns an unbinder that holds the target. unbind
 * nulls the same three fields and drops its reference, so it can run only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class GoodsReportActivity$$ViewBinder<T extends GoodsReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in the error it raises.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.next_step_Tx, "field 'nextStepTx'");
    target.nextStepTx = finder.castView(view, R.id.next_step_Tx, "field 'nextStepTx'");
    view = finder.findRequiredView(source, R.id.report_reason_addlayout, "field 'addlayout'");
    target.addlayout = finder.castView(view, R.id.report_reason_addlayout, "field 'addlayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsReportActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also works as the cleared flag: a second unbind finds it null and throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T finderTarget = target;
      releaseViews(finderTarget);
      target = null;
    }

    protected void releaseViews(T target) {
      target.commonTitleBar = null;
      target.nextStepTx = null;
      target.addlayout = null;
    }
  }
}

/*
 * Binds the five view fields of an IncomItemAdapter.ViewHolder to the child views of one row, and
 * clears them again later. bind looks up each required view by resource id in the source through
 * the Finder, casts it to the field's type and assigns it. It then returns an InnerUnbinder that
 * holds the target. The first unbind nulls all five fields, and a second unbind throws.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class IncomItemAdapter$ViewHolder$$ViewBinder<T extends IncomItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView takes the field description so that a missing id can be reported by field
    // name. castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.income_content, "field 'incomeContent'");
    target.incomeContent = finder.castView(view, R.id.income_content, "field 'incomeContent'");
    view = finder.findRequiredView(source, R.id.income_time, "field 'incomeTime'");
    target.incomeTime = finder.castView(view, R.id.income_time, "field 'incomeTime'");
    view = finder.findRequiredView(source, R.id.income_value, "field 'incomeValue'");
    target.incomeValue = finder.castView(view, R.id.income_value, "field 'incomeValue'");
    view = finder.findRequiredView(source, R.id.income_beizhu, "field 'incomeBeizhu'");
    target.incomeBeizhu = finder.castView(view, R.id.income_beizhu, "field 'incomeBeizhu'");
    view = finder.findRequiredView(source, R.id.rlayout, "field 'rlayout'");
    target.rlayout = finder.castView(view, R.id.rlayout, "field 'rlayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the bound holder only until unbind runs.
   */
  protected static class InnerUnbinder<T extends IncomItemAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after clearing, unbind works once only, and a repeated call
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns, so that the holder keeps no view references
     * after unbinding.
     */
    protected void clearFields(T target) {
      target.incomeContent = null;
      target.incomeTime = null;
      target.incomeValue = null;
      target.incomeBeizhu = null;
      target.rlayout = null;
    }
  }
}

/*
 * Connects the three ChoosePopview fields to views inside a source view. bind looks up each view
 * by id, casts it into the matching field of the target, and returns an unbinder. The unbinder
 * later sets those fields back to null. A second unbind call throws, because the unbinder clears
 * its own reference after the first call.
 */
package com.velvolor.app.youcun.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class ChoosePopview$$ViewBinder<T extends ChoosePopview> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup, so the bind fails if the source has no view with this id.
    view = finder.findRequiredView(source, R.id.position_one, "field 'postion1'");
    target.postion1 = finder.castView(view, R.id.position_one, "field 'postion1'");
    view = finder.findRequiredView(source, R.id.position_two, "field 'positon2'");
    target.positon2 = finder.castView(view, R.id.position_two, "field 'positon2'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChoosePopview> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled below, which is what makes a repeated unbind detectable.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.postion1 = null;
      target.positon2 = null;
      target.cancel = null;
    }
  }
}

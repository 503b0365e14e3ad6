/*
 * Binds the four view fields of an AboutActivity to views found by id in the given source, and
 * returns an unbinder that later sets those same fields to null. Each id goes through a required
 * lookup and a cast to the field's type. The unbinder keeps the target until its first unbind.
 */
package com.velvolor.app.youcun.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is assigned and only holds the target, so lookup
    // order does not matter to it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.commonTiltleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'");
    target.version = finder.castView(finder.findRequiredView(source, R.id.current_version, "field 'version'"), R.id.current_version, "field 'version'");
    target.telLayout = finder.castView(finder.findRequiredView(source, R.id.tel_layout, "field 'telLayout'"), R.id.tel_layout, "field 'telLayout'");
    target.pingfengLayout = finder.castView(finder.findRequiredView(source, R.id.pingfeng_layout, "field 'pingfengLayout'"), R.id.pingfeng_layout, "field 'pingfengLayout'");
    return unbinder;
  }

  /**
   * Protected and not final, so a subclass of this binder can return its own unbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must name the same four fields that bind assigns, or views stay referenced after unbinding.
     */
    protected void clearFields(T target) {
      target.commonTiltleBar = null;
      target.version = null;
      target.telLayout = null;
      target.pingfengLayout = null;
    }
  }
}

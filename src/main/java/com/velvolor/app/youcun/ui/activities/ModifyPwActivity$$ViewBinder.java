/*
 * Connects each view field of the password-change screen to its layout view by id, and disconnects
 * them again. bind looks up every required view in source, casts it to the field's type and
 * assigns it to target. It returns an InnerUnbinder that keeps target until unbind, which sets all
 * eight fields back to null and may run only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

// Generated code from Butter Knife. Do not modify!
public class ModifyPwActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.ModifyPwActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes the field description along with the id, so a missing view or a view of
   * another type is reported by field name instead of leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is assigned and is returned unchanged once all
    // lookups succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.commonTiltleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'");
    target.currentPw = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.current_pw, "field 'currentPw'"), R.id.current_pw, "field 'currentPw'");
    target.newPw = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.new_pw, "field 'newPw'"), R.id.new_pw, "field 'newPw'");
    target.clearCurentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.clear_current_pw_layout, "field 'clearCurentLayout'"), R.id.clear_current_pw_layout, "field 'clearCurentLayout'");
    target.clearNewLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.clear_new_pw_layout, "field 'clearNewLayout'"), R.id.clear_new_pw_layout, "field 'clearNewLayout'");
    target.button = (Button) finder.castView((View) finder.findRequiredView(source, R.id.sure, "field 'button'"), R.id.sure, "field 'button'");
    target.newPws = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.new_pws, "field 'newPws'"), R.id.new_pws, "field 'newPws'");
    target.clearNewPwLayouts = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.clear_new_pw_layouts, "field 'clearNewPwLayouts'"), R.id.clear_new_pw_layouts, "field 'clearNewPwLayouts'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return an InnerUnbinder subclass whose
   * unbind(T) also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.ModifyPwActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target reference is dropped after clearing, so the unbinder no longer holds the
     * activity; a second call finds it null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears the same eight fields that bind assigns, leaving the activity with no references
     * to its old views.
     */
    protected void unbind(T target) {
      target.commonTiltleBar = null;
      target.currentPw = null;
      target.newPw = null;
      target.clearCurentLayout = null;
      target.clearNewLayout = null;
      target.button = null;
      target.newPws = null;
      target.clearNewPwLayouts = null;
    }
  }
}

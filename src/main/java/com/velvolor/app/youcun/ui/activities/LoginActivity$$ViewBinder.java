/*
 * Binds the login screen's views into the activity's fields and clears them again. bind creates
 * the unbinder through created, then looks up each required view by its layout id, casts it to the
 * field's type and stores it on the target. The returned InnerUnbinder later sets the same twelve
 * fields back to null, and it can be used only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.view.KeyboardLayout;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the same target, so it is ready to
    // return once every field is filled.
    InnerUnbinder unbinder = created(target);
    // Each lookup passes the id and a field description, and the description names the field in
    // the error raised when the view is missing or cannot be cast to the field's type.
    target.phoneEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tx_phone_edit, "field \'phoneEdit\'"), R.id.tx_phone_edit, "field \'phoneEdit\'");
    target.phoneClearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.clear_image_layout_phone, "field \'phoneClearLayout\'"), R.id.clear_image_layout_phone, "field \'phoneClearLayout\'");
    target.pwEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tx_pw_edit, "field \'pwEdit\'"), R.id.tx_pw_edit, "field \'pwEdit\'");
    target.pwClearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.clear_image_layout_pw, "field \'pwClearLayout\'"), R.id.clear_image_layout_pw, "field \'pwClearLayout\'");
    target.login = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.login, "field \'login\'"), R.id.login, "field \'login\'");
    target.register = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.register, "field \'register\'"), R.id.register, "field \'register\'");
    target.findPw = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.find_password, "field \'findPw\'"), R.id.find_password, "field \'findPw\'");
    target.login_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.login_logo, "field \'login_logo\'"), R.id.login_logo, "field \'login_logo\'");
    // mainView and register_layout are bound to ids whose names differ from the fields (rls and
    // login_layout), so renaming either side means changing this line and the activity's
    // annotation together.
    target.mainView = (KeyboardLayout) finder.castView((View) finder.findRequiredView(source, R.id.rls, "field \'mainView\'"), R.id.rls, "field \'mainView\'");
    target.register_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.login_layout, "field \'register_layout\'"), R.id.login_layout, "field \'register_layout\'");
    target.scroll = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sll, "field \'scroll\'"), R.id.sll, "field \'scroll\'");
    target.backRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.back_rlayout, "field \'backRlayout\'"), R.id.back_rlayout, "field \'backRlayout\'");
    return unbinder;
  }

  /**
   * This is the factory hook for the unbinder; because it is protected, a subclass binder can
   * return its own InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> created(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already released, so a second unbind fails instead
      // of silently doing nothing.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.fieldUnbind(this.target);
        // Dropping the reference after clearing the fields lets the activity be collected and arms
        // the double-unbind check above.
        this.target = null;
      }
    }

    /**
     * This must null exactly the fields that bind assigned; a field added to bind but not here
     * keeps its view reachable after unbind.
     */
    protected void fieldUnbind(T target) {
      target.phoneEdit = null;
      target.phoneClearLayout = null;
      target.pwEdit = null;
      target.pwClearLayout = null;
      target.login = null;
      target.register = null;
      target.findPw = null;
      target.login_logo = null;
      target.mainView = null;
      target.register_layout = null;
      target.scroll = null;
      target.backRlayout = null;
    }
  }
}

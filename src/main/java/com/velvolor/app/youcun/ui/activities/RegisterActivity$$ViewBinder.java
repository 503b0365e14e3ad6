/*
 * Binds the views of a RegisterActivity to its fields, and returns an unbinder that later sets
 * those same fields back to null. For each field, bind looks up a layout id in the given source
 * with a required lookup and casts the view to the field's declared type. The text such as "field
 * 'phoneEdit'" names the field for the lookup's failure message. The unbinder keeps the target
 * until unbind is called, and it can be called only once.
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

/**
 * Each of the 16 fields assigned in bind must also be nulled in clearFields, so adding or removing
 * a binding means editing both lists.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is set, so it refers to the same target that the
    // assignments below fill in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.backImage = finder.castView(finder.findRequiredView(source, R.id.back_image, "field 'backImage'"), R.id.back_image, "field 'backImage'");
    target.phoneEdit = finder.castView(finder.findRequiredView(source, R.id.tx_phone_edit, "field 'phoneEdit'"), R.id.tx_phone_edit, "field 'phoneEdit'");
    target.phoneClearLayout = finder.castView(finder.findRequiredView(source, R.id.clear_image_layout_phone, "field 'phoneClearLayout'"), R.id.clear_image_layout_phone, "field 'phoneClearLayout'");
    target.codeButton = finder.castView(finder.findRequiredView(source, R.id.getcheckcode, "field 'codeButton'"), R.id.getcheckcode, "field 'codeButton'");
    target.codeEdit = finder.castView(finder.findRequiredView(source, R.id.tx_code_edit, "field 'codeEdit'"), R.id.tx_code_edit, "field 'codeEdit'");
    target.codeClearLayout = finder.castView(finder.findRequiredView(source, R.id.clear_image_layout_code, "field 'codeClearLayout'"), R.id.clear_image_layout_code, "field 'codeClearLayout'");
    target.pwEdit = finder.castView(finder.findRequiredView(source, R.id.tx_pw_edit, "field 'pwEdit'"), R.id.tx_pw_edit, "field 'pwEdit'");
    target.checkRlayout = finder.castView(finder.findRequiredView(source, R.id.check_rlayout, "field 'checkRlayout'"), R.id.check_rlayout, "field 'checkRlayout'");
    target.pwClearLayout = finder.castView(finder.findRequiredView(source, R.id.clear_image_layout_pw, "field 'pwClearLayout'"), R.id.clear_image_layout_pw, "field 'pwClearLayout'");
    target.mainView = finder.castView(finder.findRequiredView(source, R.id.rls, "field 'mainView'"), R.id.rls, "field 'mainView'");
    target.image_logo = finder.castView(finder.findRequiredView(source, R.id.login_logo, "field 'image_logo'"), R.id.login_logo, "field 'image_logo'");
    target.register_layout = finder.castView(finder.findRequiredView(source, R.id.register_layout, "field 'register_layout'"), R.id.register_layout, "field 'register_layout'");
    target.scroll = finder.castView(finder.findRequiredView(source, R.id.sll, "field 'scroll'"), R.id.sll, "field 'scroll'");
    // checkView is declared as a plain View, so the found view is stored without the castView step
    // the other fields use.
    target.checkView = finder.findRequiredView(source, R.id.check_view, "field 'checkView'");
    target.commit = finder.castView(finder.findRequiredView(source, R.id.commit, "field 'commit'"), R.id.commit, "field 'commit'");
    target.backRlayout = finder.castView(finder.findRequiredView(source, R.id.back_rlayout, "field 'backRlayout'"), R.id.back_rlayout, "field 'backRlayout'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a binder for a subclass of RegisterActivity can return an
   * unbinder that also clears the subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target between bind and unbind; a null target marks bindings that are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Target is dropped only after clearFields runs, and that null is what the guard above
      // checks on the next call.
      target = null;
    }

    /**
     * Nulls the same 16 fields that bind assigns, so the activity keeps no view references after
     * unbind.
     */
    protected void clearFields(T target) {
      target.backImage = null;
      target.phoneEdit = null;
      target.phoneClearLayout = null;
      target.codeButton = null;
      target.codeEdit = null;
      target.codeClearLayout = null;
      target.pwEdit = null;
      target.checkRlayout = null;
      target.pwClearLayout = null;
      target.mainView = null;
      target.image_logo = null;
      target.register_layout = null;
      target.scroll = null;
      target.checkView = null;
      target.commit = null;
      target.backRlayout = null;
    }
  }
}

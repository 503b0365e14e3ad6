/*
 * Connects AddBankCardActivity's widget fields to views in an inflated layout and later
 * disconnects them. bind looks up twenty views by resource id, casts each one to its field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the target. Calling
 * unbind on that object sets every one of those fields back to null and drops the reference, so
 * each bind result can be released once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

/**
 * Generic over T so that a subclass of the activity can be bound with the same field assignments.
 * The bound fields have no access modifier, which is why this binder must live in the activity's
 * package.
 */
public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that an overriding createUnbinder can supply
    // its own unbindViews. It is returned only if every lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair first finds the view as required, so a missing id fails at this point and the
    // error quotes the field description. It then casts the view to the field's declared type,
    // again naming the field if the view is of another class. The pairs follow the activity's
    // field order but do not depend on one another.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = (CommonTitleBar) finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.bank_user_name, "field 'userNameEdit'");
    target.userNameEdit = (EditText) finder.castView(view, R.id.bank_user_name, "field 'userNameEdit'");
    view = finder.findRequiredView(source, R.id.clear_image, "field 'clearImage'");
    target.clearImage = (ImageView) finder.castView(view, R.id.clear_image, "field 'clearImage'");
    view = finder.findRequiredView(source, R.id.clear_image_layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.clear_image_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.choose_bank_layout, "field 'chooseBankLyaout'");
    target.chooseBankLyaout = (RelativeLayout) finder.castView(view, R.id.choose_bank_layout, "field 'chooseBankLyaout'");
    view = finder.findRequiredView(source, R.id.choose_bank_name, "field 'chooseBankName'");
    target.chooseBankName = (TextView) finder.castView(view, R.id.choose_bank_name, "field 'chooseBankName'");
    view = finder.findRequiredView(source, R.id.bank_branch_name, "field 'branchNameEdit'");
    target.branchNameEdit = (EditText) finder.castView(view, R.id.bank_branch_name, "field 'branchNameEdit'");
    view = finder.findRequiredView(source, R.id.clear_image_3, "field 'clearImage3'");
    target.clearImage3 = (ImageView) finder.castView(view, R.id.clear_image_3, "field 'clearImage3'");
    view = finder.findRequiredView(source, R.id.clear_image_layout_3, "field 'layout3'");
    target.layout3 = (LinearLayout) finder.castView(view, R.id.clear_image_layout_3, "field 'layout3'");
    view = finder.findRequiredView(source, R.id.bank_card_mun, "field 'bankCardNum'");
    target.bankCardNum = (EditText) finder.castView(view, R.id.bank_card_mun, "field 'bankCardNum'");
    view = finder.findRequiredView(source, R.id.clear_image_4, "field 'clearImage4'");
    target.clearImage4 = (ImageView) finder.castView(view, R.id.clear_image_4, "field 'clearImage4'");
    view = finder.findRequiredView(source, R.id.clear_image_layout_4, "field 'layout4'");
    target.layout4 = (LinearLayout) finder.castView(view, R.id.clear_image_layout_4, "field 'layout4'");
    view = finder.findRequiredView(source, R.id.sm_code_ed, "field 'smCodeEditText'");
    target.smCodeEditText = (EditText) finder.castView(view, R.id.sm_code_ed, "field 'smCodeEditText'");
    view = finder.findRequiredView(source, R.id.clear_image_x, "field 'codeclearImage5'");
    target.codeclearImage5 = (ImageView) finder.castView(view, R.id.clear_image_x, "field 'codeclearImage5'");
    view = finder.findRequiredView(source, R.id.clear_image_layout_x, "field 'clearlayout5'");
    target.clearlayout5 = (LinearLayout) finder.castView(view, R.id.clear_image_layout_x, "field 'clearlayout5'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn'");
    target.getCodeBtn = (Button) finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    view = finder.findRequiredView(source, R.id.tx_next_button, "field 'button'");
    target.button = (Button) finder.castView(view, R.id.tx_next_button, "field 'button'");
    view = finder.findRequiredView(source, R.id.help, "field 'help'");
    target.help = (TextView) finder.castView(view, R.id.help, "field 'help'");
    view = finder.findRequiredView(source, R.id.set_dafult_layout, "field 'dafultLayout'");
    target.dafultLayout = (LinearLayout) finder.castView(view, R.id.set_dafult_layout, "field 'dafultLayout'");
    view = finder.findRequiredView(source, R.id.select_dafult_image, "field 'selectDafultImage'");
    target.selectDafultImage = (ImageView) finder.castView(view, R.id.select_dafult_image, "field 'selectDafultImage'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder, so a subclass can return an InnerUnbinder subclass that
   * also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind is called. It is static, so it keeps no reference to the
   * binder instance.
   */
  protected static class InnerUnbinder<T extends AddBankCardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each bind result can be
      // released exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the reference after clearing lets the activity be collected even while the
      // Unbinder object is still held.
      target = null;
    }

    /**
     * Nulls each of the twenty fields assigned in bind, so the activity stops referencing its
     * views. Any field added to bind needs a matching line here.
     */
    protected void unbindViews(T target) {
      target.commonTitleBar = null;
      target.userNameEdit = null;
      target.clearImage = null;
      target.layout = null;
      target.chooseBankLyaout = null;
      target.chooseBankName = null;
      target.branchNameEdit = null;
      target.clearImage3 = null;
      target.layout3 = null;
      target.bankCardNum = null;
      target.clearImage4 = null;
      target.layout4 = null;
      target.smCodeEditText = null;
      target.codeclearImage5 = null;
      target.clearlayout5 = null;
      target.getCodeBtn = null;
      target.button = null;
      target.help = null;
      target.dafultLayout = null;
      target.selectDafultImage = null;
    }
  }
}

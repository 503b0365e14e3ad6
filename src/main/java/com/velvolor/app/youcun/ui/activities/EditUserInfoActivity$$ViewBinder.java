/*
 * Binds the six view fields of an EditUserInfoActivity, including its CommonTitleBar, to views
 * looked up by id in the source. It returns an unbinder that sets the same six fields back to
 * null. Each lookup is a required-view lookup followed by a cast to the field's declared type, and
 * the quoted field name is the label reported if either step fails. unbind may run once, and a
 * later call throws.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups, but it is handed back only if all six required views
    // are found.
    InnerUnbinder unbinder = createUnbinder(target);
    target.commonTiltleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'");
    target.headImage = finder.castView(finder.findRequiredView(source, R.id.user_head_image, "field 'headImage'"), R.id.user_head_image, "field 'headImage'");
    target.imageLayout = finder.castView(finder.findRequiredView(source, R.id.user_head_layout, "field 'imageLayout'"), R.id.user_head_layout, "field 'imageLayout'");
    target.userNameLayout = finder.castView(finder.findRequiredView(source, R.id.edit_user_name_layout, "field 'userNameLayout'"), R.id.edit_user_name_layout, "field 'userNameLayout'");
    target.userNameValue = finder.castView(finder.findRequiredView(source, R.id.edit_user_name_value, "field 'userNameValue'"), R.id.edit_user_name_value, "field 'userNameValue'");
    target.acount = finder.castView(finder.findRequiredView(source, R.id.acount, "field 'acount'"), R.id.acount, "field 'acount'");
    return unbinder;
  }

  /**
   * An overridable hook for a subclass that needs a different InnerUnbinder, for instance one that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EditUserInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes a second unbind an error rather than a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Follows the same field list as bind, so adding a binding above means adding its null
     * assignment here too.
     */
    protected void clearFields(T target) {
      target.commonTiltleBar = null;
      target.headImage = null;
      target.imageLayout = null;
      target.userNameLayout = null;
      target.userNameValue = null;
      target.acount = null;
    }
  }
}

/*
 * Binds the settings screen's title bar, the feedback, cache, password and logout layouts, and the
 * cache-size text into the target's fields by resource id. Click listeners are not attached here;
 * the activity attaches them itself. The unbinder nulls all six fields on unbind and throws on a
 * second call, because it drops its target after the first.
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

public class AppSettingActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.AppSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description strings name the target field and appear in the failure raised when a view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'");
    target.commonTiltleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTiltleBar'");
    view = finder.findRequiredView(source, R.id.feedBack_layout, "field 'feedBack'");
    target.feedBack = finder.castView(view, R.id.feedBack_layout, "field 'feedBack'");
    view = finder.findRequiredView(source, R.id.cash_layout, "field 'cashLayout'");
    target.cashLayout = finder.castView(view, R.id.cash_layout, "field 'cashLayout'");
    // Cast to the field's TextView type, so a view of another type at this id fails here rather
    // than when the activity later sets its text.
    view = finder.findRequiredView(source, R.id.cashSize_tv, "field 'cashSize'");
    target.cashSize = finder.castView(view, R.id.cashSize_tv, "field 'cashSize'");
    view = finder.findRequiredView(source, R.id.modify_pw_layout, "field 'modifyLayout'");
    target.modifyLayout = finder.castView(view, R.id.modify_pw_layout, "field 'modifyLayout'");
    view = finder.findRequiredView(source, R.id.logout_layout, "field 'logout'");
    target.logout = finder.castView(view, R.id.logout_layout, "field 'logout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.AppSettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Only the fields are cleared. The listeners the activity set on these views stay attached to
     * the views.
     */
    protected void unbindViews(T target) {
      target.commonTiltleBar = null;
      target.feedBack = null;
      target.cashLayout = null;
      target.cashSize = null;
      target.modifyLayout = null;
      target.logout = null;
    }
  }
}

/*
 * Puts the title bar, a clickable text view, a bottom layout, the edit field and the picture list
 * of an EditRightsInfoActivity layout into its fields. The InnerUnbinder returned by bind nulls
 * those same five fields once. All five ids are required, so the layout must define each one
 * before bind runs, or binding fails with the quoted field name.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class EditRightsInfoActivity\u0024\u0024ViewBinder<T extends EditRightsInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass binder can supply an unbinder that clears more
    // fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.order_fragment1_button1, "field 'orderFragment1Button1'");
    target.orderFragment1Button1 = finder.castView(view, R.id.order_fragment1_button1, "field 'orderFragment1Button1'");
    view = finder.findRequiredView(source, R.id.botton_layout, "field 'bottonLayout'");
    target.bottonLayout = finder.castView(view, R.id.botton_layout, "field 'bottonLayout'");
    // The edit_info id is the same one EditRemarksActivity's binder uses, so both screens' layouts
    // must name their text field this way.
    view = finder.findRequiredView(source, R.id.edit_info, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_info, "field 'editText'");
    view = finder.findRequiredView(source, R.id.photo_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.photo_listview, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EditRightsInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes a repeated unbind throw instead of silently clearing an activity that
      // is already cleared.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.orderFragment1Button1 = null;
      target.bottonLayout = null;
      target.editText = null;
      target.listView = null;
    }
  }
}

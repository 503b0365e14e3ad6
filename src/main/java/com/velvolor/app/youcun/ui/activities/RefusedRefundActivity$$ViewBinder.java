/*
 * Binds the four views of the refund-refusal layout into the matching fields of a
 * RefusedRefundActivity and hands back an unbinder that clears them again. bind looks up each view
 * by id, and the unbinder it returns keeps the activity until unbind nulls those same fields.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class RefusedRefundActivity$$ViewBinder<T extends RefusedRefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so releaseFields can later
    // null exactly the fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with a message naming the field if the id is absent from the layout,
    // and castView then checks the view against the field's declared type.
    target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.orderFragment1Button1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_fragment1_button1, "field 'orderFragment1Button1'"), R.id.order_fragment1_button1, "field 'orderFragment1Button1'");
    target.bottonLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.botton_layout, "field 'bottonLayout'"), R.id.botton_layout, "field 'bottonLayout'");
    target.editInfo = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_info, "field 'editInfo'"), R.id.edit_info, "field 'editInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefusedRefundActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the target is nulled after the first release
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Must null the same four fields that bind assigns, so both lists change together.
     */
    protected void releaseFields(T target) {
      target.commonTitleBar = null;
      target.orderFragment1Button1 = null;
      target.bottonLayout = null;
      target.editInfo = null;
    }
  }
}

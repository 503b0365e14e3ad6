/*
 * Binds ten view fields of an InvoiceManageAdapter.ViewHolder to the child views of an order row,
 * and clears them later. bind looks each one up by resource id through the Finder, using the field
 * name as the error description, casts it to the field's type and assigns it. The returned
 * InnerUnbinder keeps the target until unbind nulls all ten fields. Every lookup is required, so a
 * row layout that lacks any of these ids fails during bind rather than leaving a field null.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class InvoiceManageAdapter$ViewHolder$$ViewBinder<T extends InvoiceManageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder wraps the same target that the fields are written into, so a later unbind
    // clears exactly this holder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.order_whole_item1_text1, "field 'orderWholeItem1Text1'");
    target.orderWholeItem1Text1 = finder.castView(view, R.id.order_whole_item1_text1, "field 'orderWholeItem1Text1'");
    view = finder.findRequiredView(source, R.id.order_whole_item1_time, "field 'orderWholeItem1Time'");
    target.orderWholeItem1Time = finder.castView(view, R.id.order_whole_item1_time, "field 'orderWholeItem1Time'");
    view = finder.findRequiredView(source, R.id.order_whole_item_text2, "field 'orderWholeItemText2'");
    target.orderWholeItemText2 = finder.castView(view, R.id.order_whole_item_text2, "field 'orderWholeItemText2'");
    // castView also gets the id and description, which appear in the error if the found view does
    // not match the field's type; for example, remarksImage must be an ImageView.
    view = finder.findRequiredView(source, R.id.remarks_image, "field 'remarksImage'");
    target.remarksImage = finder.castView(view, R.id.remarks_image, "field 'remarksImage'");
    // Field names such as ordreFragment1Layout are assigned directly, so they must match the
    // holder's declared fields exactly.
    view = finder.findRequiredView(source, R.id.ordre_fragment1_layout, "field 'ordreFragment1Layout'");
    target.ordreFragment1Layout = finder.castView(view, R.id.ordre_fragment1_layout, "field 'ordreFragment1Layout'");
    view = finder.findRequiredView(source, R.id.add_layout, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.add_layout, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.totalTx, "field 'totalTx'");
    target.totalTx = finder.castView(view, R.id.totalTx, "field 'totalTx'");
    view = finder.findRequiredView(source, R.id.order_fragment1_button1, "field 'orderFragment1Button1'");
    target.orderFragment1Button1 = finder.castView(view, R.id.order_fragment1_button1, "field 'orderFragment1Button1'");
    view = finder.findRequiredView(source, R.id.order_fragment1_button2, "field 'orderFragment1Button2'");
    target.orderFragment1Button2 = finder.castView(view, R.id.order_fragment1_button2, "field 'orderFragment1Button2'");
    view = finder.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
    target.buttonLayout = finder.castView(view, R.id.button_layout, "field 'buttonLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InvoiceManageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second unbind, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Mirrors bind: all ten fields assigned there are nulled here, so the holder drops every view
     * reference.
     */
    protected void clearFields(T target) {
      target.orderWholeItem1Text1 = null;
      target.orderWholeItem1Time = null;
      target.orderWholeItemText2 = null;
      target.remarksImage = null;
      target.ordreFragment1Layout = null;
      target.addLayout = null;
      target.totalTx = null;
      target.orderFragment1Button1 = null;
      target.orderFragment1Button2 = null;
      target.buttonLayout = null;
    }
  }
}

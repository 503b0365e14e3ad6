/*
 * Binds the single mText field of a ListDropDownAdapter.ViewHolder to the view with id text in a
 * row, and clears it on unbind. bind fails if the row lacks that id. The returned InnerUnbinder
 * keeps the target so that one unbind can null the field; a second unbind throws.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class ListDropDownAdapter$ViewHolder$$ViewBinder<T extends ListDropDownAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    // castView checks the found view against the field's TextView type and reports the field
    // description if they do not match.
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ListDropDownAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the only field that bind assigns.
     */
    protected void clearFields(T target) {
      target.mText = null;
    }
  }
}

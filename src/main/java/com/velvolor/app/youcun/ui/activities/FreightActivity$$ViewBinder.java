/*
 * Binds eleven views from a source to a FreightActivity's fields and returns an unbinder that
 * later sets the same eleven fields to null. Each view is found by id as a required view and cast
 * to the type of its field. The returned unbinder keeps the target until its first unbind, and a
 * later call is rejected.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class FreightActivity$$ViewBinder<T extends FreightActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, but the caller only gets it after every field below has been
    // assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line passes the same id and field description twice, to the lookup and to the cast, so
    // a missing or wrongly typed view is reported with this field's name.
    target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.nameTx = finder.castView(finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'"), R.id.nameTx, "field 'nameTx'");
    target.nameLayout = finder.castView(finder.findRequiredView(source, R.id.nameLayout, "field 'nameLayout'"), R.id.nameLayout, "field 'nameLayout'");
    target.nameImage = finder.castView(finder.findRequiredView(source, R.id.nameImage, "field 'nameImage'"), R.id.nameImage, "field 'nameImage'");
    target.nameButton = finder.castView(finder.findRequiredView(source, R.id.nameButton, "field 'nameButton'"), R.id.nameButton, "field 'nameButton'");
    target.unlimitedRlayout = finder.castView(finder.findRequiredView(source, R.id.unlimitedRlayout, "field 'unlimitedRlayout'"), R.id.unlimitedRlayout, "field 'unlimitedRlayout'");
    target.goodsTx = finder.castView(finder.findRequiredView(source, R.id.goodsTx, "field 'goodsTx'"), R.id.goodsTx, "field 'goodsTx'");
    target.goodsLayout = finder.castView(finder.findRequiredView(source, R.id.goodsLayout, "field 'goodsLayout'"), R.id.goodsLayout, "field 'goodsLayout'");
    target.goodsImage = finder.castView(finder.findRequiredView(source, R.id.goodsImage, "field 'goodsImage'"), R.id.goodsImage, "field 'goodsImage'");
    target.goodsButton = finder.castView(finder.findRequiredView(source, R.id.goodsButton, "field 'goodsButton'"), R.id.goodsButton, "field 'goodsButton'");
    target.limitRlayout = finder.castView(finder.findRequiredView(source, R.id.limitRlayout, "field 'limitRlayout'"), R.id.limitRlayout, "field 'limitRlayout'");
    return unbinder;
  }
  /**
   * Protected factory that lets a subclass binder supply an unbinder which clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
     return new InnerUnbinder(target);
  }

  /**
   * Stores the bound activity so that unbind can reach its fields later.
   */
  protected static class InnerUnbinder<T extends FreightActivity> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    @Override 
    public final void unbind() {
      // The target is null only after a previous unbind, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference ensures the cleared activity is no longer held by this unbinder.
      this.target = null;
    }
    /**
     * Clears exactly the fields that bind assigned, in the same order.
     */
    protected void clearFields(T target) {
      target.commonTitleBar = null;
      target.nameTx = null;
      target.nameLayout = null;
      target.nameImage = null;
      target.nameButton = null;
      target.unlimitedRlayout = null;
      target.goodsTx = null;
      target.goodsLayout = null;
      target.goodsImage = null;
      target.goodsButton = null;
      target.limitRlayout = null;
    }
  }
}

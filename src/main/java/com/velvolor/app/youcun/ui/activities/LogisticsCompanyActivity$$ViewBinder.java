/*
 * Binds the four views of the logistics company screen into the activity's fields and nulls them
 * again on unbind. The returned unbinder works once, and a second unbind throws.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class LogisticsCompanyActivity$$ViewBinder<T extends LogisticsCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and returned after all four required lookups succeed; each lookup
    // casts the view to its field's type.
    InnerUnbinder unbinder = created(target);
    target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field \'commonTitleBar\'"), R.id.common_title_bar, "field \'commonTitleBar\'");
    target.goodsTypeButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodsTypeButton, "field \'goodsTypeButton\'"), R.id.goodsTypeButton, "field \'goodsTypeButton\'");
    target.goodsTypeRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.goodsTypeRlayout, "field \'goodsTypeRlayout\'"), R.id.goodsTypeRlayout, "field \'goodsTypeRlayout\'");
    target.choiceBt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.choiceBt, "field \'choiceBt\'"), R.id.choiceBt, "field \'choiceBt\'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply an unbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> created(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LogisticsCompanyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so repeating it raises IllegalStateException.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.fieldUnbind(this.target);
        this.target = null;
      }
    }

    /**
     * Clears exactly the fields assigned in bind, releasing the views held by the activity.
     */
    protected void fieldUnbind(T target) {
      target.commonTitleBar = null;
      target.goodsTypeButton = null;
      target.goodsTypeRlayout = null;
      target.choiceBt = null;
    }
  }
}

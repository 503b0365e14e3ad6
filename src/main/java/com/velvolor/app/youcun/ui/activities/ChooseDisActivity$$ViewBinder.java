/*
 * Binds the title bar and the address list of ChooseDisActivity from their layout ids into the
 * activity's fields. It returns an unbinder that later sets both fields back to null. Each lookup
 * is a required one, so bind has to run after the activity's layout is set.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class ChooseDisActivity$$ViewBinder<T extends ChooseDisActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'");
    target.commonTiltleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTiltleBar'");
    view = finder.findRequiredView(source, R.id.address_list, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.address_list, "field 'addressList'");
    return viewBinding;
  }

  /**
   * Protected hook so a subclass can supply its own InnerUnbinder; bind gets its unbinder from
   * here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseDisActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first call sets target to null after
      // clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTiltleBar = null;
      target.addressList = null;
    }
  }
}

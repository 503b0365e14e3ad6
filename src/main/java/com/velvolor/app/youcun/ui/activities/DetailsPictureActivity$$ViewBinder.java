/*
 * Connects DetailsPictureActivity to its title bar and picture list by resource id. bind finds
 * each required view in the source, casts it to the field's type and stores it on the target. It
 * then returns an InnerUnbinder that holds the target until unbind sets the same two fields back
 * to null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class DetailsPictureActivity$$ViewBinder<T extends DetailsPictureActivity> implements ViewBinder<T> {
  @Override  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = (CommonTitleBar) finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DetailsPictureActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override  public final void unbind() {
      // A second unbind call finds the target already cleared and throws, so each binding can be
      // released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.commonTitleBar = null;
      target.recyclerView = null;
    }
  }
}

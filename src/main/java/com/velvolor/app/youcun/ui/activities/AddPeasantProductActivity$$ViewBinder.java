/*
 * Binds the add-product screen's title bar, content layout and save view into the target's fields,
 * looking each one up by id and casting it. It also sends taps on the save view to the target's
 * onClick through a debouncing listener. The returned unbinder keeps the save view so unbind can
 * detach that listener and null every bound field. An unbinder can be used once, because its first
 * unbind drops the target.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class AddPeasantProductActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.AddPeasantProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // One view serves both the field and the click handler, so the lookup description names both;
    // if the id is absent the lookup fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // Stored in the unbinder so unbindViews can remove the click listener from the view itself,
    // without reading the target's field.
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.AddPeasantProductActivity> implements Unbinder {
    private T target;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call ends here because the first unbind sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.commonTitleBar = null;
      target.content = null;
      saveView.setOnClickListener(null);
      target.save = null;
    }
  }
}

/*
 * Looks up six views of the distribution selection screen by id, casts each to the type of its
 * matching field and stores it on the target activity. The returned unbinder clears the same six
 * fields. bind has to run before the activity touches these fields, and unbind is allowed once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class LogisticsFallsActivity$$ViewBinder<T extends LogisticsFallsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so the source must contain all six ids or binding fails.
    view = finder.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_recyclerview_horizontal, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The field name groupinglLayout is used as spelled in the activity.
    view = finder.findRequiredView(source, R.id.grouping_layout, "field 'groupinglLayout'");
    target.groupinglLayout = finder.castView(view, R.id.grouping_layout, "field 'groupinglLayout'");
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.choice_image, "field 'choiceImage'");
    target.choiceImage = finder.castView(view, R.id.choice_image, "field 'choiceImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LogisticsFallsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works once. A second call throws because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned. A field added to bind needs a matching line
     * here, or the activity keeps that view after unbinding.
     */
    protected void clearViews(T target) {
      target.recyclerView = null;
      target.backLayout = null;
      target.title = null;
      target.groupinglLayout = null;
      target.itemLayout = null;
      target.choiceImage = null;
    }
  }
}

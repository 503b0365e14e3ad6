/*
 * Binds AddGroupActivity's views by id into its fields and returns an unbinder that later sets
 * them back to null. bind looks up each required view in source, casts it to the field's type and
 * assigns it on target. The InnerUnbinder created first holds target until unbind, which clears
 * the same nine fields. bind has to run before the activity touches any of these fields, and
 * unbind may run only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class AddGroupActivity$$ViewBinder < T extends AddGroupActivity > 
  implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required. findRequiredView fails when the id is absent from source, and
    // castView fails when the view has another type; the quoted field name goes into the message
    // of either failure.
    target.cacel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancel, "field 'cacel'"), R.id.cancel, "field 'cacel'");
    target.commonTitleBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'commonTitleBar'"), R.id.title, "field 'commonTitleBar'");
    target.save = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
    target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_info, "field 'editText'"), R.id.edit_info, "field 'editText'");
    target.clearImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.clear_image, "field 'clearImage'"), R.id.clear_image, "field 'clearImage'");
    target.layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.clear_image_layout, "field 'layout'"), R.id.clear_image_layout, "field 'layout'");
    target.editSort = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_sort, "field 'editSort'"), R.id.edit_sort, "field 'editSort'");
    target.sortImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sort_image, "field 'sortImage'"), R.id.sort_image, "field 'sortImage'");
    target.sortImageLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sort_image_layout, "field 'sortImageLayout'"), R.id.sort_image_layout, "field 'sortImageLayout'");
    return unbinder;
  }

  /** Creates the unbinder that clears the bindings of {@code target}. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddGroupActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException, because target is set to null after the first
     * call, so a double unbind is reported instead of passing silently.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Sets to null the same fields that bind assigned, so the activity no longer holds its views.
     * This binder sets no listeners, so there is none to remove.
     */
    protected void clearViews(T target) {
      target.cacel = null;
      target.commonTitleBar = null;
      target.save = null;
      target.editText = null;
      target.clearImage = null;
      target.layout = null;
      target.editSort = null;
      target.sortImage = null;
      target.sortImageLayout = null;
    }
  }
}

/*
 * Binds the six view fields of an EditSingleActivity to views found by id in the given source, and
 * returns an unbinder that later sets the same six fields back to null. bind creates the unbinder
 * first, then looks up each view with findRequiredView and casts it to the field's declared type.
 * The quoted field name passed with each id is the text used to describe that binding if the
 * lookup or cast fails. The unbinder keeps the target until unbind is called, and it can be called
 * only once.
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

public class EditSingleActivity$$ViewBinder<T extends EditSingleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but it is returned only after all six lookups
    // succeed, because ButterKnife's findRequiredView throws when an id is absent.
    InnerUnbinder unbinder = createUnbinder(target);
    target.cacel = finder.castView(finder.findRequiredView(source, R.id.cancel, "field 'cacel'"), R.id.cancel, "field 'cacel'");
    target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.title, "field 'commonTitleBar'"), R.id.title, "field 'commonTitleBar'");
    target.save = finder.castView(finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.edit_info, "field 'editText'"), R.id.edit_info, "field 'editText'");
    target.clearImage = finder.castView(finder.findRequiredView(source, R.id.clear_image, "field 'clearImage'"), R.id.clear_image, "field 'clearImage'");
    target.layout = finder.castView(finder.findRequiredView(source, R.id.clear_image_layout, "field 'layout'"), R.id.clear_image_layout, "field 'layout'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass can return its own InnerUnbinder, for example one whose
   * clearFields also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EditSingleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: a second call finds target already null and throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so after unbinding the activity holds no view
     * references from this binding.
     */
    protected void clearFields(T target) {
      target.cacel = null;
      target.commonTitleBar = null;
      target.save = null;
      target.editText = null;
      target.clearImage = null;
      target.layout = null;
    }
  }
}

/*
 * Binds six views from a source to a FreightOptionActivity's fields and returns an unbinder that
 * sets those fields back to null. Each view is looked up by id as a required view and cast to its
 * field type; the list field takes its view from the order_fragment_whole_listview id. The
 * unbinder drops its target after the first unbind and rejects any later call.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class FreightOptionActivity$$ViewBinder<T extends FreightOptionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup, but it is only returned once all six fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.choiceImage = finder.castView(finder.findRequiredView(source, R.id.choice_image, "field 'choiceImage'"), R.id.choice_image, "field 'choiceImage'");
    target.choiceLayout = finder.castView(finder.findRequiredView(source, R.id.choice_layout, "field 'choiceLayout'"), R.id.choice_layout, "field 'choiceLayout'");
    target.nameEditTx = finder.castView(finder.findRequiredView(source, R.id.nameEditTx, "field 'nameEditTx'"), R.id.nameEditTx, "field 'nameEditTx'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.order_fragment_whole_listview, "field 'listView'"), R.id.order_fragment_whole_listview, "field 'listView'");
    target.backLayout = finder.castView(finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'"), R.id.back_layout, "field 'backLayout'");
    target.groupingLayout = finder.castView(finder.findRequiredView(source, R.id.grouping_layout, "field 'groupingLayout'"), R.id.grouping_layout, "field 'groupingLayout'");
    return unbinder;
  }
  /**
   * Protected so a subclass binder can return a subclass unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
     return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FreightOptionActivity> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    @Override 
    public final void unbind() {
      // A null target means the fields were already cleared by an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
    /**
     * Mirrors bind, clearing the same six fields.
     */
    protected void clearFields(T target) {
      target.choiceImage = null;
      target.choiceLayout = null;
      target.nameEditTx = null;
      target.listView = null;
      target.backLayout = null;
      target.groupingLayout = null;
    }
  }
}

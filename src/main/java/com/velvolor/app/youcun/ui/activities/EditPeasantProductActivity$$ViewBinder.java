/*
 * Puts five views from an EditPeasantProductActivity layout into the activity's package-visible
 * fields and later clears them. bind looks up each id through the Finder and casts it to the
 * field's type. It then returns an InnerUnbinder that holds the activity. Calling unbind on that
 * object nulls the same five fields. bind must run after the layout is set, because every lookup
 * is required and fails when an id is absent.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class EditPeasantProductActivity\u0024\u0024ViewBinder<T extends EditPeasantProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from createUnbinder, so a subclass can return its own InnerUnbinder whose
    // clearViews also clears its extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string only names the field in the error raised when the id is missing or the view has
    // another type.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.peastant_name, "field 'peastantName'");
    target.peastantName = finder.castView(view, R.id.peastant_name, "field 'peastantName'");
    view = finder.findRequiredView(source, R.id.peastant_produce_name, "field 'peastantProduceName'");
    target.peastantProduceName = finder.castView(view, R.id.peastant_produce_name, "field 'peastantProduceName'");
    view = finder.findRequiredView(source, R.id.peastant_produce_num, "field 'peastantProduceNum'");
    target.peastantProduceNum = finder.castView(view, R.id.peastant_produce_num, "field 'peastantProduceNum'");
    view = finder.findRequiredView(source, R.id.peastant_produce_price, "field 'peastantProducePrice'");
    target.peastantProducePrice = finder.castView(view, R.id.peastant_produce_price, "field 'peastantProducePrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EditPeasantProductActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each bind allows exactly one
      // unbind.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.peastantName = null;
      target.peastantProduceName = null;
      target.peastantProduceNum = null;
      target.peastantProducePrice = null;
    }
  }
}

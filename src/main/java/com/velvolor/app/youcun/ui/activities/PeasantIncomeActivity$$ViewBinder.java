/*
 * Binds PeasantIncomeActivity's title bar and three entry layouts, and routes clicks on those
 * layouts to the activity's onClick. Each layout view is found as required, cast into its field,
 * kept on the InnerUnbinder and given a DebouncingOnClickListener that calls target.onClick with
 * the clicked view. unbind nulls the fields, removes those three listeners, and fails if called
 * twice.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class PeasantIncomeActivity$$ViewBinder<T extends PeasantIncomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createInnerUnbinder(target);
    target.commonTitleBar = finder.<CommonTitleBar>castView(finder.<View>findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    // The view is kept in a local and on the unbinder as well as in the field, because unbind must
    // still reach it to remove the listener after the field is nulled.
    View view = finder.<View>findRequiredView(source, R.id.peasant_user_manager_layout, "field 'peasantUserManagerLayout' and method 'onClick'");
    target.peasantUserManagerLayout = finder.<LinearLayout>castView(view, R.id.peasant_user_manager_layout, "field 'peasantUserManagerLayout'");
    unbinder.userManagerView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before doClick
    // forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View view1 = finder.<View>findRequiredView(source, R.id.peasant_product_manager_layout, "field 'peasantProductManagerLayout' and method 'onClick'");
    target.peasantProductManagerLayout = finder.<LinearLayout>castView(view1, R.id.peasant_product_manager_layout, "field 'peasantProductManagerLayout'");
    unbinder.productManagerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View view2 = finder.<View>findRequiredView(source, R.id.peasant_sale_manager_layout, "field 'peasantSaleManagerLayout' and method 'onClick'");
    target.peasantSaleManagerLayout = finder.<LinearLayout>castView(view2, R.id.peasant_sale_manager_layout, "field 'peasantSaleManagerLayout'");
    unbinder.saleManagerView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PeasantIncomeActivity> implements Unbinder {
    /**
     * Views whose listeners unbind detaches; each is set in bind right after its listener is
     * attached.
     */
    View userManagerView;
    View productManagerView;
    View saleManagerView;
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.commonTitleBar = null;
      // Removing the listeners stops the anonymous classes from keeping target reachable through
      // the views after unbind.
      userManagerView.setOnClickListener(null);
      target.peasantUserManagerLayout = null;
      productManagerView.setOnClickListener(null);
      target.peasantProductManagerLayout = null;
      saleManagerView.setOnClickListener(null);
      target.peasantSaleManagerLayout = null;
    }
  }
}

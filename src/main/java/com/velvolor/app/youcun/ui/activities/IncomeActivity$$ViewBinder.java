/*
 * ButterKnife binder for IncomeActivity. bind looks up each of six views by id in the source,
 * casts it and assigns it to the matching target field, then returns an unbinder that clears those
 * same fields. The quoted field names are only descriptions passed to the finder for its messages.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class IncomeActivity$$ViewBinder<T extends IncomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any view lookup and keeps the target until it is unbound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
      view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'");
    target.commonTiltleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTiltleBar'");
    view = finder.findRequiredView(source, R.id.tixian_income, "field 'tixianIncome'");
    target.tixianIncome =finder. castView(view, R.id.tixian_income, "field 'tixianIncome'");
    view = finder.findRequiredView(source, R.id.tixian_layout, "field 'tianxianLayout'");
    target.tianxianLayout = finder.castView(view, R.id.tixian_layout, "field 'tianxianLayout'");
    view = finder.findRequiredView(source, R.id.yinhangka_layout, "field 'yinhangkaLayout'");
    target.yinhangkaLayout = finder.castView(view, R.id.yinhangka_layout, "field 'yinhangkaLayout'");
    view = finder.findRequiredView(source, R.id.cash_withdrawal_freeze_tx, "field 'cashWithdrawalFreezeTx'");
    target.cashWithdrawalFreezeTx = finder.castView(view, R.id.cash_withdrawal_freeze_tx, "field 'cashWithdrawalFreezeTx'");
    view = finder.findRequiredView(source, R.id.amount_to_be_settled_layout, "field 'amountToBeSettledLayout'");
    target.amountToBeSettledLayout = finder.castView(view, R.id.amount_to_be_settled_layout, "field 'amountToBeSettledLayout'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subtype that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IncomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is nulled after the fields are cleared, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
      target = null;
    }

    /**
     * Must clear the same six fields that bind assigns. A binding added to bind needs a matching
     * null here.
     */
    protected void unbindViews(T target) {
        target.commonTiltleBar = null;
        target.tixianIncome = null;
        target.tianxianLayout = null;
        target.yinhangkaLayout = null;
        target.cashWithdrawalFreezeTx = null;
        target.amountToBeSettledLayout = null;
    }
  }
}

/*
 * Binds the six views of a withdrawal list row into a WithdrawItemAdapter.ViewHolder and returns
 * an unbinder that nulls them again. bind finds each view by resource id through the Finder, casts
 * it to the field's type and assigns it. The InnerUnbinder from createUnbinder is what bind hands
 * back. unbind works once: it clears the holder's fields and drops its own reference, so a second
 * call throws.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class WithdrawItemAdapter$ViewHolder$$ViewBinder<T extends WithdrawItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and returned as is, so a subclass overriding
    // createUnbinder decides which unbinder type callers receive.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the row layout; the quoted field name is
    // only used to describe that failure.
    target.txNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_num, "field 'txNum'"), R.id.tx_num, "field 'txNum'");
    target.txBank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_bank, "field 'txBank'"), R.id.tx_bank, "field 'txBank'");
    target.txTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_time, "field 'txTime'"), R.id.tx_time, "field 'txTime'");
    target.txStatue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_statue, "field 'txStatue'"), R.id.tx_statue, "field 'txStatue'");
    target.revokeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.revoke_tx, "field 'revokeTx'"), R.id.revoke_tx, "field 'revokeTx'");
    target.layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
    return unbinder;
  }

  /**
   * This is a protected hook so a subclass can supply its own InnerUnbinder that holds extra
   * state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawItemAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; this is the guard that makes a second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target =null;
    }

    /**
     * Only the holder fields are reset here; the row views themselves stay with the inflated
     * layout.
     */
    protected void clearFields(T target) {
      target.txNum = null;
      target.txBank = null;
      target.txTime = null;
      target.txStatue = null;
      target.revokeTx = null;
      target.layout = null;
    }
  }
}

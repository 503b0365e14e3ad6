/*
 * Binds the view fields of a RefundProcessingActivity to views found in its layout and returns an
 * object that later releases them. bind looks up each required id through the Finder, casts it to
 * the field's type and stores it in the target. It then hands back an InnerUnbinder that holds the
 * target. Calling unbind on that object nulls the same fields and drops the target, so each bind
 * can be undone only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

/**
 * The type bound T lets this binder serve RefundProcessingActivity or a subclass of it. The fields
 * it writes are package-private, so it has to stay in the activity's package.
 */
public class RefundProcessingActivity$$ViewBinder<T extends RefundProcessingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
      // Each lookup below is required: findRequiredView raises an exception naming the field when
      // the id is absent from source. A layout that drops any of these ids therefore makes bind
      // fail instead of leaving a null field.
      InnerUnbinder<T> unbinder = createUnbinder(target);
      // castView checks the found view against the field's declared type and reports the same
      // field description on a mismatch, for example if agreeBt were not a TextView in the layout.
      target.agreeBt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.agreeBt, "field 'agreeBt'"), R.id.agreeBt, "field 'agreeBt'");
      target.refuseBt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.refuseBt, "field 'refuseBt'"), R.id.refuseBt, "field 'refuseBt'");
      target.adas = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.adas, "field 'adas'"), R.id.adas, "field 'adas'");
      // views and countView are declared as plain View, so the result of findRequiredView is
      // stored without a castView step.
      target.views = (View) finder.findRequiredView(source, R.id.views, "field 'views'");
      target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
      target.telephoneTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.telephoneTx, "field 'telephoneTx'"), R.id.telephoneTx, "field 'telephoneTx'");
      target.moneyTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.moneyTx, "field 'moneyTx'"), R.id.moneyTx, "field 'moneyTx'");
      target.reasonTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reasonTx, "field 'reasonTx'"), R.id.reasonTx, "field 'reasonTx'");
      target.numberTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.numberTx, "field 'numberTx'"), R.id.numberTx, "field 'numberTx'");
      target.timeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.timeTx, "field 'timeTx'"), R.id.timeTx, "field 'timeTx'");
      target.recordLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.record_layout, "field 'recordLayout'"), R.id.record_layout, "field 'recordLayout'");
      target.countDownTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.count_down_Tx, "field 'countDownTx'"), R.id.count_down_Tx, "field 'countDownTx'");
      target.titleNameTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleNameTx, "field 'titleNameTx'"), R.id.titleNameTx, "field 'titleNameTx'");
      target.titlekeyTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlekeyTx, "field 'titlekeyTx'"), R.id.titlekeyTx, "field 'titlekeyTx'");
      target.titleValueTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleValueTx, "field 'titleValueTx'"), R.id.titleValueTx, "field 'titleValueTx'");
      target.titleLayout1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.titleLayout1, "field 'titleLayout1'"), R.id.titleLayout1, "field 'titleLayout1'");
      target.titleLayout2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.titleLayout2, "field 'titleLayout2'"), R.id.titleLayout2, "field 'titleLayout2'");
      target.countView = (View) finder.findRequiredView(source, R.id.count_View, "field 'countView'");
      target.countLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.count_layout, "field 'countLayout'"), R.id.count_layout, "field 'countLayout'");
      target.orderTypeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderTypeTx, "field 'orderTypeTx'"), R.id.orderTypeTx, "field 'orderTypeTx'");
      target.countDownTx1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.count_down_Tx1, "field 'countDownTx1'"), R.id.count_down_Tx1, "field 'countDownTx1'");
      target.countDownTx3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.count_down_Tx3, "field 'countDownTx3'"), R.id.count_down_Tx3, "field 'countDownTx3'");
      target.orderNoTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderNoTx, "field 'orderNoTx'"), R.id.orderNoTx, "field 'orderNoTx'");
      // The returned unbinder is the only handle that can clear these fields again, so the caller
      // must keep it to release the views.
      return unbinder;
    }

    /**
     * Subclasses can override this hook to return their own InnerUnbinder subclass, which can
     * extend clear.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    /**
     * Holds the activity only between bind and unbind; after unbind it no longer references it.
     */
    protected static class InnerUnbinder<T extends RefundProcessingActivity> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // target doubles as the already-unbound flag. The first unbind sets it to null, so a
        // second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // clear must run before target is dropped, because it needs the instance to reach the
        // fields.
        clear(target);
        target = null;
      }

      /**
       * Nulls the same 23 fields that bind assigned, so the activity stops holding its views. Any
       * field added to bind needs a matching line here.
       */
      protected void clear(T target) {
        target.agreeBt = null;
        target.refuseBt = null;
        target.adas = null;
        target.views = null;
        target.commonTitleBar = null;
        target.telephoneTx = null;
        target.moneyTx = null;
        target.reasonTx = null;
        target.numberTx = null;
        target.timeTx = null;
        target.recordLayout = null;
        target.countDownTx = null;
        target.titleNameTx = null;
        target.titlekeyTx = null;
        target.titleValueTx = null;
        target.titleLayout1 = null;
        target.titleLayout2 = null;
        target.countView = null;
        target.countLayout = null;
        target.orderTypeTx = null;
        target.countDownTx1 = null;
        target.countDownTx3 = null;
        target.orderNoTx = null;
      }
    }
}

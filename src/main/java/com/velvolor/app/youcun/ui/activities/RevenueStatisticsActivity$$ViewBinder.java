/*
 * Connects a RevenueStatisticsActivity to its layout. bind looks up each view by id in the source
 * and casts it into the matching activity field. For five clickable views it also attaches a
 * listener that forwards taps to the activity's onClick. Those five views are stored in an
 * InnerUnbinder, which bind returns. Calling unbind on it detaches the listeners and sets every
 * bound field back to null, and calling unbind a second time throws.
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
import com.velvolor.app.youcun.view.MyLineChart;

/**
 * Generic over subclasses of the activity, so the same binding applies to them. Every view is
 * looked up as required, so a layout that lacks any of these ids fails inside bind rather than
 * later.
 */
public class RevenueStatisticsActivity$$ViewBinder<T extends RevenueStatisticsActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as that view is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView throws when the id is absent, using the quoted text to name the field
        // in its message. castView then converts the view to the field's declared type, and the
        // same id and text identify the view if that cast fails.
        target.myLineChart = finder.castView(finder.findRequiredView(source, R.id.myLineChat, "field 'myLineChart'"), R.id.myLineChat, "field 'myLineChart'");

        target.commonTiltleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'");

        // Clickable views are held in a local so that one instance receives the field, the
        // reference stored on the unbinder and the listener. The text names both the field and the
        // method because both depend on this view.
        View sevenDayView = finder.findRequiredView(source, R.id.seven_day_tv, "field 'sevenDayTv' and method 'onClick'");
        target.sevenDayTv = finder.castView(sevenDayView, R.id.seven_day_tv, "field 'sevenDayTv'");
        unbinder.sevenDayView = sevenDayView;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been reset, so a fast double tap reaches onClick only once. doClick passes along the
        // tapped view so that onClick can switch on its id.
        sevenDayView.setOnClickListener(new DebouncingOnClickListener() {
                                            @Override
                                            public void doClick(View view) {
                                                target.onClick(view);
                                            }
                                        }
        );

        View thirtyDayView = finder.findRequiredView(source, R.id.thirty_day_tv, "field 'thirtyDayTv' and method 'onClick'");
        target.thirtyDayTv = finder.castView(thirtyDayView, R.id.thirty_day_tv, "field 'thirtyDayTv'");
        unbinder.thirtyDayView = thirtyDayView;
        thirtyDayView.setOnClickListener(new DebouncingOnClickListener() {
                                             @Override
                                             public void doClick(View view) {
                                                 target.onClick(view);
                                             }
                                         }
        );

        target.startTime = finder.castView(finder.findRequiredView(source, R.id.start_time, "field 'startTime'"), R.id.start_time, "field 'startTime'");

        target.endTime = finder.castView(finder.findRequiredView(source, R.id.end_time, "field 'endTime'"), R.id.end_time, "field 'endTime'");

        target.sevenTotalIncome = finder.castView(finder.findRequiredView(source, R.id.yes_order_total_tv, "field 'sevenTotalIncome'"), R.id.yes_order_total_tv, "field 'sevenTotalIncome'");

        target.highestIncome = finder.castView(finder.findRequiredView(source, R.id.highest_income, "field 'highestIncome'"), R.id.highest_income, "field 'highestIncome'");

        target.dayAverageIncome = finder.castView(finder.findRequiredView(source, R.id.pay_money_tv, "field 'dayAverageIncome'"), R.id.pay_money_tv, "field 'dayAverageIncome'");

        View yesOrderTotalLayoutView = finder.findRequiredView(source, R.id.yes_order_total_layout, "field 'yesOrderTotalLayout' and method 'onClick'");
        target.yesOrderTotalLayout = finder.castView(yesOrderTotalLayoutView, R.id.yes_order_total_layout, "field 'yesOrderTotalLayout'");
        unbinder.yesOrderTotalLayoutView = yesOrderTotalLayoutView;
        yesOrderTotalLayoutView.setOnClickListener(new DebouncingOnClickListener() {
                                                       @Override
                                                       public void doClick(View view) {
                                                           target.onClick(view);
                                                       }
                                                   }
        );

        View payOrderLayoutView = finder.findRequiredView(source, R.id.pay_order_layout, "field 'payOrderLayout' and method 'onClick'");
        target.payOrderLayout = finder.castView(payOrderLayoutView, R.id.pay_order_layout, "field 'payOrderLayout'");
        unbinder.payOrderLayoutView = payOrderLayoutView;
        payOrderLayoutView.setOnClickListener(new DebouncingOnClickListener() {
                                                  @Override
                                                  public void doClick(View view) {
                                                      target.onClick(view);
                                                  }
                                              }
        );

        View payMoneyLayoutView = finder.findRequiredView(source, R.id.pay_money_layout, "field 'payMoneyLayout' and method 'onClick'");
        target.payMoneyLayout = finder.castView(payMoneyLayoutView, R.id.pay_money_layout, "field 'payMoneyLayout'");
        unbinder.payMoneyLayoutView = payMoneyLayoutView;
        payMoneyLayoutView.setOnClickListener(new DebouncingOnClickListener() {
                                                  @Override
                                                  public void doClick(View view) {
                                                      target.onClick(view);
                                                  }
                                              }
        );

        // titleXxx gets no listener, so it is not stored on the unbinder and only needs nulling on
        // release.
        target.titleXxx = finder.castView(finder.findRequiredView(source, R.id.title_xxx, "field 'titleXxx'"), R.id.title_xxx, "field 'titleXxx'");

        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder subclass that releases
     * extra views.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the five clickable views. The views are package-visible fields that
     * bind writes directly.
     */
    protected static class InnerUnbinder<T extends RevenueStatisticsActivity> implements Unbinder {
        private T target;
        View sevenDayView;
        View thirtyDayView;
        View yesOrderTotalLayoutView;
        View payOrderLayoutView;
        View payMoneyLayoutView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag. unbind nulls it, so this check makes a repeated
            // unbind fail loudly instead of touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }

        /**
         * Clears listeners through the stored view references rather than through the activity
         * fields, which are nulled in the same pass. Each listener is removed just before its
         * field is cleared.
         */
        protected void releaseViews(T target) {
            target.myLineChart = null;

            target.commonTiltleBar = null;

            // Removing the listener drops the anonymous listener that captured the target, so this
            // view no longer keeps the activity reachable through it.
            sevenDayView.setOnClickListener(null);
            target.sevenDayTv = null;
            thirtyDayView.setOnClickListener(null);
            target.thirtyDayTv = null;

            target.startTime = null;

            target.endTime = null;

            target.sevenTotalIncome = null;

            target.highestIncome = null;

            target.dayAverageIncome = null;

            yesOrderTotalLayoutView.setOnClickListener(null);
            target.yesOrderTotalLayout = null;
            payOrderLayoutView.setOnClickListener(null);
            target.payOrderLayout = null;
            payMoneyLayoutView.setOnClickListener(null);
            target.payMoneyLayout = null;

            target.titleXxx = null;
        }
    }
}

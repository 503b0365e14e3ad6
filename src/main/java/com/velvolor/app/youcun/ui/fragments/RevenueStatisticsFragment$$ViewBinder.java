/*
 * Binds RevenueStatisticsFragment's chart, title bar and text fields from its inflated root, and
 * routes clicks on three range tabs and three summary layouts to the fragment's onClick. The
 * returned unbinder keeps the six clickable views, so unbind can detach their listeners and null
 * the fragment's fields. A second unbind throws because the first drops the target.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.view.MyLineChart;

public class RevenueStatisticsFragment$$ViewBinder<T extends RevenueStatisticsFragment>
    implements ViewBinder<T>
{
    /**
     * Each lookup goes through findRequiredView and castView, which throw with the quoted field
     * description if the id is missing or the view has another type, so the first mismatch stops
     * binding.
     */
    public Unbinder bind(final Finder finder, final T target, Object source)
    {
        InnerUnbinder unbinder = createUnbinder(target);
        target.myLineChart = ((MyLineChart)finder.castView((View)finder.findRequiredView(source, R.id.myLineChat, "field 'myLineChart'"), R.id.myLineChat, "field 'myLineChart'"));
        target.commonTiltleBar = ((CommonTitleBar)finder.castView((View)finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"), R.id.common_title_bar, "field 'commonTiltleBar'"));
        // The view is looked up once and used three ways: cast into the field, stored in the
        // unbinder and given the click listener.
        View vSevenDay = (View)finder.findRequiredView(source, R.id.seven_day_tv, "field 'sevenDayTv' and method 'onClick'");
        target.sevenDayTv = ((TextView)finder.castView(vSevenDay, R.id.seven_day_tv, "field 'sevenDayTv'"));
        unbinder.sevenDayView = vSevenDay;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick,
        // which forwards the clicked view to the fragment.
        vSevenDay.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });

        // Same pattern as the seven-day tab; all three tabs and all three layouts call the single
        // onClick, which tells them apart by view id.
        View thirtyDay = (View)finder.findRequiredView(source, R.id.thirty_day_tv, "field 'thirtyDayTv' and method 'onClick'");
        target.thirtyDayTv = ((TextView)finder.castView(thirtyDay, R.id.thirty_day_tv, "field 'thirtyDayTv'"));
        unbinder.thirtyDayView = thirtyDay;
        thirtyDay.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });

        // These six views only display data, so each gets a field but no listener and needs no
        // entry in the unbinder.
        target.startTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.start_time, "field 'startTime'"), R.id.start_time, "field 'startTime'"));
        target.endTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.end_time, "field 'endTime'"), R.id.end_time, "field 'endTime'"));
        target.sevenTotalIncome = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.yes_order_total_tv, "field 'sevenTotalIncome'"), R.id.yes_order_total_tv, "field 'sevenTotalIncome'"));
        target.highestIncome = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.highest_income, "field 'highestIncome'"), R.id.highest_income, "field 'highestIncome'"));
        target.dayAverageIncome = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.pay_money_tv, "field 'dayAverageIncome'"), R.id.pay_money_tv, "field 'dayAverageIncome'"));
        target.titleXxx = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_xxx, "field 'titleXxx'"), R.id.title_xxx, "field 'titleXxx'"));

        View  ninetyDay = (View)finder.findRequiredView(source, R.id.ninety_day_tv, "field 'ninetyDayTv' and method 'onClick'");
        target.ninetyDayTv = ((TextView)finder.castView(ninetyDay, R.id.ninety_day_tv, "field 'ninetyDayTv'"));
        unbinder.ninetyDayView = ninetyDay;
        ninetyDay.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // The three layouts have no field in the fragment; the unbinder holds them so it can
        // remove their listeners on unbind.
        View yesOrderTotalLayout = (View)finder.findRequiredView(source, R.id.yes_order_total_layout, "method 'onClick'");
        unbinder.totalIncomeLayout = yesOrderTotalLayout;
        yesOrderTotalLayout.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        View payOrderLayout = (View)finder.findRequiredView(source, R.id.pay_order_layout, "method 'onClick'");
        unbinder.payOrderLayout = payOrderLayout;
        payOrderLayout.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        View payMoneyLayout = (View)finder.findRequiredView(source, R.id.pay_money_layout, "method 'onClick'");
        unbinder.payMoneyLayout = payMoneyLayout;
        payMoneyLayout.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target until unbind, plus the six views whose listeners must be cleared; the view
     * fields are package-visible so bind can fill them after construction.
     */
    protected static class InnerUnbinder<T extends RevenueStatisticsFragment>
        implements Unbinder
    {
        View sevenDayView;
        View thirtyDayView;
        View ninetyDayView;
        View totalIncomeLayout;
        View payOrderLayout;
        View payMoneyLayout;
        private T target;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        /**
         * The target is nulled after clearing so a repeated call reaches the null check and throws
         * instead of clearing again.
         */
        public final void unbind()
        {
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            clearViews(this.target);
            this.target = null;
        }

        /**
         * Removing the listeners drops the anonymous listeners, which hold the fragment through
         * target; nulling the fields releases the views from the fragment.
         */
        protected void clearViews(T target)
        {
            target.myLineChart = null;
            target.commonTiltleBar = null;
            this.sevenDayView.setOnClickListener(null);
            target.sevenDayTv = null;
            this.thirtyDayView.setOnClickListener(null);
            target.thirtyDayTv = null;
            target.startTime = null;
            target.endTime = null;
            target.sevenTotalIncome = null;
            target.highestIncome = null;
            target.dayAverageIncome = null;
            target.titleXxx = null;
            this.ninetyDayView.setOnClickListener(null);
            target.ninetyDayTv = null;
            this.totalIncomeLayout.setOnClickListener(null);
            this.payOrderLayout.setOnClickListener(null);
            this.payMoneyLayout.setOnClickListener(null);
        }
    }
}

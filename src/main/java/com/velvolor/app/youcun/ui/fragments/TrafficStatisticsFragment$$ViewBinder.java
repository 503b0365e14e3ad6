/*
 * Binds the traffic statistics fragment's layout views to its fields and routes their clicks. bind
 * looks up each required view in source, casts it into the matching target field and, for
 * clickable views, installs a DebouncingOnClickListener that forwards to target.onClick. Every
 * clickable view is also stored on the InnerUnbinder that bind returns, so that unbind can later
 * detach the listeners and null the target's fields. bind must run once the layout exists, and
 * unbind only once after it.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.view.MyFlowLineChart;

public class TrafficStatisticsFragment$$ViewBinder<T extends TrafficStatisticsFragment>
	implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
	// The unbinder is created before any lookup so that each clickable view can be recorded on it
	// as soon as it is found.
	InnerUnbinder<T> unbinder = createUnbinder(target);
	target.myLineChart = finder.castView(
		finder.findRequiredView(source, R.id.myLineChat, "field 'myLineChart'"),
		R.id.myLineChat, "field 'myLineChart'");
	target.commonTiltleBar = finder.castView(
		finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'"),
		R.id.common_title_bar, "field 'commonTiltleBar'");
	// view is reused for the nine clickable views; the three period buttons also need a field
	// cast, while the six layouts only need a listener.
	View view;
	view = finder.findRequiredView(source, R.id.seven_day_tv, "field 'sevenDayTv' and method 'onClick'");
	target.sevenDayTv = finder.castView(view, R.id.seven_day_tv, "field 'sevenDayTv'");
	unbinder.sevenDayView = view;
	// DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
	// so a fast double tap triggers one onClick; every listener here calls the same
	// target.onClick, which dispatches on the view id.
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.onClick(p0);
	  }
	});
	view = finder.findRequiredView(source, R.id.thirty_day_tv, "field 'thirtyDayTv' and method 'onClick'");
	target.thirtyDayTv = finder.castView(view, R.id.thirty_day_tv, "field 'thirtyDayTv'");
	unbinder.thirtyDayView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.onClick(p0);
	  }
	});
	view = finder.findRequiredView(source, R.id.ninety_day_tv, "field 'ninetyDayTv' and method 'onClick'");
	target.ninetyDayTv = finder.castView(view, R.id.ninety_day_tv, "field 'ninetyDayTv'");
	unbinder.ninetyDayView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.onClick(p0);
	  }
	});
	target.startTime = finder.castView(
		finder.findRequiredView(source, R.id.start_time, "field 'startTime'"),
		R.id.start_time, "field 'startTime'");
	target.endTime = finder.castView(
		finder.findRequiredView(source, R.id.end_time, "field 'endTime'"),
		R.id.end_time, "field 'endTime'");
	target.visitorTx = finder.castView(
		finder.findRequiredView(source, R.id.visitor_tx, "field 'visitorTx'"),
		R.id.visitor_tx, "field 'visitorTx'");
	target.visitorTxs = finder.castView(
		finder.findRequiredView(source, R.id.visitors_tx, "field 'visitorTxs'"),
		R.id.visitors_tx, "field 'visitorTxs'");
	target.visitorImage = finder.castView(
		finder.findRequiredView(source, R.id.visitor_image, "field 'visitorImage'"),
		R.id.visitor_image, "field 'visitorImage'");
	target.browseTxs = finder.castView(
		finder.findRequiredView(source, R.id.browses_tx, "field 'browseTxs'"),
		R.id.browses_tx, "field 'browseTxs'");
	target.browseImage = finder.castView(
		finder.findRequiredView(source, R.id.browse_image, "field 'browseImage'"),
		R.id.browse_image, "field 'browseImage'");
	target.browseCountTx = finder.castView(
		finder.findRequiredView(source, R.id.browse_count_tx, "field 'browseCountTx'"),
		R.id.browse_count_tx, "field 'browseCountTx'");
	// The six layouts from here on have no field on the target; only the unbinder keeps them, so
	// their listeners can be cleared.
	view = finder.findRequiredView(source, R.id.daily_flow_layout, "method 'onClick'");
	unbinder.dailyFlowView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.onClick(p0);
	  }
	});
	view = finder.findRequiredView(source, R.id.monthly_flow_layout, "method 'onClick'");
	unbinder.monthlyFlowView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.onClick(p0);
	  }
	});
	view = finder.findRequiredView(source, R.id.page_browsing_layout, "method 'onClick'");
	unbinder.pageBrowsingView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.onClick(p0);
	  }
	});
	view = finder.findRequiredView(source, R.id.visitor_territory_layout, "method 'onClick'");
	unbinder.visitorTerritoryView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.onClick(p0);
	  }
	});
	view = finder.findRequiredView(source, R.id.pay_order_layout, "method 'onClick'");
	unbinder.payOrderView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.onClick(p0);
	  }
	});
	view = finder.findRequiredView(source, R.id.pay_money_layout, "method 'onClick'");
	unbinder.payMoneyView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View p0) {
		target.onClick(p0);
	  }
	});
	return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, for example one
   * whose unbindFields clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
	return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TrafficStatisticsFragment>
	  implements Unbinder {
	/**
	 * Nulled by unbind; a null target marks the bindings as already cleared.
	 */
	private T target;

	/**
	 * These are the views that carry a click listener, kept so that unbindFields can remove it;
	 * bind fills all nine before returning the unbinder.
	 */
	View sevenDayView;
	View thirtyDayView;
	View ninetyDayView;
	View dailyFlowView;
	View monthlyFlowView;
	View pageBrowsingView;
	View visitorTerritoryView;
	View payOrderView;
	View payMoneyView;

	protected InnerUnbinder(T target) {
	  this.target = target;
	}

	@Override
	public final void unbind() {
	  // A second unbind call fails here instead of touching fields that were already cleared.
	  if (target == null) throw new IllegalStateException("Bindings already cleared.");
	  // Fields are cleared before target is nulled, because unbindFields works on the target
	  // passed in.
	  unbindFields(target);
	  target = null;
	}

	protected void unbindFields(T target) {
	  target.myLineChart = null;
	  target.commonTiltleBar = null;
	  // Removing the listener drops the anonymous listener's reference to the fragment, so a view
	  // that outlives the binding no longer reaches it.
	  sevenDayView.setOnClickListener(null);
	  target.sevenDayTv = null;
	  thirtyDayView.setOnClickListener(null);
	  target.thirtyDayTv = null;
	  ninetyDayView.setOnClickListener(null);
	  target.ninetyDayTv = null;
	  target.startTime = null;
	  target.endTime = null;
	  target.visitorTx = null;
	  target.visitorTxs = null;
	  target.visitorImage = null;
	  target.browseTxs = null;
	  target.browseImage = null;
	  target.browseCountTx = null;
	  dailyFlowView.setOnClickListener(null);
	  monthlyFlowView.setOnClickListener(null);
	  pageBrowsingView.setOnClickListener(null);
	  visitorTerritoryView.setOnClickListener(null);
	  payOrderView.setOnClickListener(null);
	  payMoneyView.setOnClickListener(null);
	}
  }
}

/*
 * Looks up each required view of a DailyFlowStatisticsActivity by its layout id, casts it to the
 * field's type and stores it on the activity, then returns an unbinder that sets those same ten
 * fields back to null. bind does all lookups in one pass. The returned InnerUnbinder keeps the
 * activity until its single allowed unbind call.
 */
package com.velvolor.app.youcun.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class DailyFlowStatisticsActivity$$ViewBinder<T extends DailyFlowStatisticsActivity> implements ViewBinder<T>
{

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    // The unbinder is created before any lookup and wraps this same target; if a lookup fails,
    // bind throws and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source; the quoted field name is only
    // used in that error text and in the cast check.
    target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.visitorsTx = finder.castView(finder.findRequiredView(source, R.id.visitors_tx, "field 'visitorsTx'"), R.id.visitors_tx, "field 'visitorsTx'");
    target.browseTimesTx = finder.castView(finder.findRequiredView(source, R.id.browse_times_tx, "field 'browseTimesTx'"), R.id.browse_times_tx, "field 'browseTimesTx'");
    target.perCapitaVisitsTx = finder.castView(finder.findRequiredView(source, R.id.per_capita_visits_tx, "field 'perCapitaVisitsTx'"), R.id.per_capita_visits_tx, "field 'perCapitaVisitsTx'");
    target.topAddlayout = finder.castView(finder.findRequiredView(source, R.id.top_addlayout, "field 'topAddlayout'"), R.id.top_addlayout, "field 'topAddlayout'");
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'mRecyclerView'"), R.id.id_recyclerview_horizontal, "field 'mRecyclerView'");
    target.visitorsTopTx = finder.castView(finder.findRequiredView(source, R.id.visitors_top_tx, "field 'visitorsTopTx'"), R.id.visitors_top_tx, "field 'visitorsTopTx'");
    target.timeTx = finder.castView(finder.findRequiredView(source, R.id.time_tx, "field 'timeTx'"), R.id.time_tx, "field 'timeTx'");
    target.noData = finder.castView(finder.findRequiredView(source, R.id.no_data, "field 'noData'"), R.id.no_data, "field 'noData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DailyFlowStatisticsActivity> implements Unbinder
  {
    /**
     * Becomes null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // A second unbind finds target already null and throws rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target)
    {
      // Nulls every field that bind assigned, so the activity keeps no references to its views.
      target.commonTitleBar = null;
      target.visitorsTx = null;
      target.browseTimesTx = null;
      target.perCapitaVisitsTx = null;
      target.topAddlayout = null;
      target.topLayout = null;
      target.mRecyclerView = null;
      target.visitorsTopTx = null;
      target.timeTx = null;
      target.noData = null;
    }
  }
}

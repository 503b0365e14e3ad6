/*
 * Connects the activity's view fields to the views of its inflated layout, and later disconnects
 * them. bind looks up each layout id in the source through the Finder, casts the view to the
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target. Calling unbind on that object nulls the same fields and drops the target, so a second
 * unbind on the same instance fails.
 */
package com.velvolor.app.youcun.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class RightsDetailsActivity$$ViewBinder<T extends RightsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before any lookup but reaches the caller only through the return. A
    // lookup that throws leaves the fields assigned so far set, and the caller gets no unbinder to
    // clear them.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // In ButterKnife, findRequiredView throws IllegalStateException when the id is absent from the
    // source. castView throws the same exception when the view is not of the field's type. The
    // quoted field name goes into those messages.
    target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.refundReasonTx = finder.castView(finder.findRequiredView(source, R.id.refund_reason_Tx, "field 'refundReasonTx'"), R.id.refund_reason_Tx, "field 'refundReasonTx'");
    target.modeTx = finder.castView(finder.findRequiredView(source, R.id.modeTx, "field 'modeTx'"), R.id.modeTx, "field 'modeTx'");
    target.refundAmountTx = finder.castView(finder.findRequiredView(source, R.id.refund_amount_Tx, "field 'refundAmountTx'"), R.id.refund_amount_Tx, "field 'refundAmountTx'");
    target.refundInstructionsTx = finder.castView(finder.findRequiredView(source, R.id.refund_instructions_Tx, "field 'refundInstructionsTx'"), R.id.refund_instructions_Tx, "field 'refundInstructionsTx'");
    target.phoneTx = finder.castView(finder.findRequiredView(source, R.id.phoneTx, "field 'phoneTx'"), R.id.phoneTx, "field 'phoneTx'");
    target.buyersLayout = finder.castView(finder.findRequiredView(source, R.id.buyers_layout, "field 'buyersLayout'"), R.id.buyers_layout, "field 'buyersLayout'");
    target.sellerDescriptionTx = finder.castView(finder.findRequiredView(source, R.id.sellerDescriptionTx, "field 'sellerDescriptionTx'"), R.id.sellerDescriptionTx, "field 'sellerDescriptionTx'");
    // The id here is eller_layout while the field is sellerLayout. The id must match both the
    // layout file and the activity's BindView annotation.
    target.sellerLayout = finder.castView(finder.findRequiredView(source, R.id.eller_layout, "field 'sellerLayout'"), R.id.eller_layout, "field 'sellerLayout'");
    target.platformResultTx = finder.castView(finder.findRequiredView(source, R.id.platform_result_Tx, "field 'platformResultTx'"), R.id.platform_result_Tx, "field 'platformResultTx'");
    target.platformExplainTx = finder.castView(finder.findRequiredView(source, R.id.platform_explain_Tx, "field 'platformExplainTx'"), R.id.platform_explain_Tx, "field 'platformExplainTx'");
    target.platformTimeTx = finder.castView(finder.findRequiredView(source, R.id.platform_time_Tx, "field 'platformTimeTx'"), R.id.platform_time_Tx, "field 'platformTimeTx'");
    target.platformLayout = finder.castView(finder.findRequiredView(source, R.id.platform_layout, "field 'platformLayout'"), R.id.platform_layout, "field 'platformLayout'");
    target.refundDetailsLayout = finder.castView(finder.findRequiredView(source, R.id.refund_details_layout, "field 'refundDetailsLayout'"), R.id.refund_details_layout, "field 'refundDetailsLayout'");
    target.buyersPhotoLayout = finder.castView(finder.findRequiredView(source, R.id.buyers_photo_layout, "field 'buyersPhotoLayout'"), R.id.buyers_photo_layout, "field 'buyersPhotoLayout'");
    target.sellerPhotoLayout = finder.castView(finder.findRequiredView(source, R.id.seller_photo_layout, "field 'sellerPhotoLayout'"), R.id.seller_photo_layout, "field 'sellerPhotoLayout'");
    target.refuseBt = finder.castView(finder.findRequiredView(source, R.id.refuseBt, "field 'refuseBt'"), R.id.refuseBt, "field 'refuseBt'");
    target.agreeBt = finder.castView(finder.findRequiredView(source, R.id.agreeBt, "field 'agreeBt'"), R.id.agreeBt, "field 'agreeBt'");
    target.adasLayout = finder.castView(finder.findRequiredView(source, R.id.adas, "field 'adasLayout'"), R.id.adas, "field 'adasLayout'");
    // views is declared as a plain View, so the found view is assigned without a castView step.
    target.views = finder.findRequiredView(source, R.id.views, "field 'views'");
    target.statusDescTx = finder.castView(finder.findRequiredView(source, R.id.statusDescTx, "field 'statusDescTx'"), R.id.statusDescTx, "field 'statusDescTx'");
    target.buyersTime = finder.castView(finder.findRequiredView(source, R.id.buyersTime, "field 'buyersTime'"), R.id.buyersTime, "field 'buyersTime'");
    target.sellerTime = finder.castView(finder.findRequiredView(source, R.id.sellerTime, "field 'sellerTime'"), R.id.sellerTime, "field 'sellerTime'");
    target.rightsTime = finder.castView(finder.findRequiredView(source, R.id.rightsTime, "field 'rightsTime'"), R.id.rightsTime, "field 'rightsTime'");
    return unbinder;
  }

  /**
   * Supplies the unbinder that bind returns; bind calls it once per binding.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RightsDetailsActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run, which is how a repeated unbind call is told apart from the
     * first.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance stops here, since the first call already nulled the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing stops the unbinder from holding on to the activity.
      target = null;
    }

    /**
     * Nulls the same 24 fields that bind assigns, in the same order. A field added to bind needs a
     * matching line here, or it keeps its view after unbind.
     */
    protected void clearFields(T target) {
      target.commonTitleBar = null;
      target.refundReasonTx = null;
      target.modeTx = null;
      target.refundAmountTx = null;
      target.refundInstructionsTx = null;
      target.phoneTx = null;
      target.buyersLayout = null;
      target.sellerDescriptionTx = null;
      target.sellerLayout = null;
      target.platformResultTx = null;
      target.platformExplainTx = null;
      target.platformTimeTx = null;
      target.platformLayout = null;
      target.refundDetailsLayout = null;
      target.buyersPhotoLayout = null;
      target.sellerPhotoLayout = null;
      target.refuseBt = null;
      target.agreeBt = null;
      target.adasLayout = null;
      target.views = null;
      target.statusDescTx = null;
      target.buyersTime = null;
      target.sellerTime = null;
      target.rightsTime = null;
    }
  }
}

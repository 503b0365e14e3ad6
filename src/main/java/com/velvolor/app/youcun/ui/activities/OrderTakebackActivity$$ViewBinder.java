/*
 * Wires the views of an OrderTakebackActivity to its package-visible fields, and clears them again
 * on unbind. bind looks up 37 view ids in the source through the Finder. It casts each view found
 * to the declared type of its field, assigns it, and returns the unbinder made by createUnbinder.
 * The unbinder keeps the target until unbind is called. clearViews then nulls those same 37
 * fields, so the assignments in bind and the nulls in clearViews must change together whenever a
 * field is added to or removed from the activity.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

/**
 * The bound T extends OrderTakebackActivity, so the binder can fill that class or any subclass of
 * it. It writes the fields directly, which only works because they are not private and this binder
 * is declared in the same package.
 */
public class OrderTakebackActivity$$ViewBinder<T extends OrderTakebackActivity> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so if the layout lacks any of these ids the bind
   * fails at that lookup instead of leaving a null field. The quoted field description becomes
   * part of the error message. castView uses the same description when the view found is not of
   * the field's class. The ids map to fields literally: common_title_bar goes to commonTiltleBar,
   * order_take_text1 goes to consignee, and so on.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but the caller only receives it after all 37
    // assignments succeed. If a lookup throws, no unbinder is handed out, and the fields assigned
    // before the failure stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This single View variable is reused for every lookup. It only carries each view found into
    // the castView call on the next line.
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTiltleBar'");
    target.commonTiltleBar = (CommonTitleBar) finder.castView(view, R.id.common_title_bar, "field 'commonTiltleBar'");
    view = finder.findRequiredView(source, R.id.order_take_text1, "field 'consignee'");
    target.consignee = (TextView) finder.castView(view, R.id.order_take_text1, "field 'consignee'");
    view = finder.findRequiredView(source, R.id.order_take_address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.order_take_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.order_take_text_totalFreight, "field 'totalFreight'");
    target.totalFreight = (TextView) finder.castView(view, R.id.order_take_text_totalFreight, "field 'totalFreight'");
    view = finder.findRequiredView(source, R.id.order_take_text_totalPayment, "field 'totalPayment'");
    target.totalPayment = (TextView) finder.castView(view, R.id.order_take_text_totalPayment, "field 'totalPayment'");
    view = finder.findRequiredView(source, R.id.order_take_button1, "field 'button1'");
    target.button1 = (TextView) finder.castView(view, R.id.order_take_button1, "field 'button1'");
    view = finder.findRequiredView(source, R.id.order_take_button2, "field 'button2'");
    target.button2 = (TextView) finder.castView(view, R.id.order_take_button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.order_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.order_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_rlayout1, "field 'rlayout1'");
    target.rlayout1 = (RelativeLayout) finder.castView(view, R.id.order_rlayout1, "field 'rlayout1'");
    view = finder.findRequiredView(source, R.id.order_rlayout4, "field 'rlayout4'");
    target.rlayout4 = (RelativeLayout) finder.castView(view, R.id.order_rlayout4, "field 'rlayout4'");
    // textView4 and payTime use ids with the order_take_rlayout4 prefix, but they are separate
    // lookups from the rlayout4 container bound just above. Each of the three fields must exist in
    // the layout on its own.
    view = finder.findRequiredView(source, R.id.order_take_rlayout4_text_1, "field 'textView4'");
    target.textView4 = (TextView) finder.castView(view, R.id.order_take_rlayout4_text_1, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.order_rlayout5, "field 'rlayout5'");
    target.rlayout5 = (RelativeLayout) finder.castView(view, R.id.order_rlayout5, "field 'rlayout5'");
    view = finder.findRequiredView(source, R.id.order_take_rlayout5_text_1, "field 'textView5'");
    target.textView5 = (TextView) finder.castView(view, R.id.order_take_rlayout5_text_1, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.order_rlayout6, "field 'rlayout6'");
    target.rlayout6 = (RelativeLayout) finder.castView(view, R.id.order_rlayout6, "field 'rlayout6'");
    view = finder.findRequiredView(source, R.id.order_rlayout7, "field 'rlayout7'");
    target.rlayout7 = (RelativeLayout) finder.castView(view, R.id.order_rlayout7, "field 'rlayout7'");
    view = finder.findRequiredView(source, R.id.order_telephone, "field 'telephone'");
    target.telephone = (TextView) finder.castView(view, R.id.order_telephone, "field 'telephone'");
    view = finder.findRequiredView(source, R.id.order_take_rlayout1_text_2, "field 'receivingTime'");
    target.receivingTime = (TextView) finder.castView(view, R.id.order_take_rlayout1_text_2, "field 'receivingTime'");
    view = finder.findRequiredView(source, R.id.order_take_rlayout2_text_2, "field 'orderNoA'");
    target.orderNoA = (TextView) finder.castView(view, R.id.order_take_rlayout2_text_2, "field 'orderNoA'");
    view = finder.findRequiredView(source, R.id.order_take_rlayout3_text_2, "field 'createTime'");
    target.createTime = (TextView) finder.castView(view, R.id.order_take_rlayout3_text_2, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.order_take_rlayout4_text_2, "field 'payTime'");
    target.payTime = (TextView) finder.castView(view, R.id.order_take_rlayout4_text_2, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.order_take_rlayout5_text_2, "field 'consignTime'");
    target.consignTime = (TextView) finder.castView(view, R.id.order_take_rlayout5_text_2, "field 'consignTime'");
    view = finder.findRequiredView(source, R.id.order_take_rlayout6_text_2, "field 'sssTime'");
    target.sssTime = (TextView) finder.castView(view, R.id.order_take_rlayout6_text_2, "field 'sssTime'");
    view = finder.findRequiredView(source, R.id.order_take_rlayout7_text_2, "field 'closeTime'");
    target.closeTime = (TextView) finder.castView(view, R.id.order_take_rlayout7_text_2, "field 'closeTime'");
    // orderTakeRlayout and agentShopNameTx are looked up like every other view. The activity shows
    // them only for PROXY orders, but the layout must still contain them for the bind to succeed.
    view = finder.findRequiredView(source, R.id.order_take_rlayout, "field 'orderTakeRlayout'");
    target.orderTakeRlayout = (RelativeLayout) finder.castView(view, R.id.order_take_rlayout, "field 'orderTakeRlayout'");
    view = finder.findRequiredView(source, R.id.add_layout, "field 'addLayout'");
    target.addLayout = (LinearLayout) finder.castView(view, R.id.add_layout, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.order_title_image, "field 'titleImageView'");
    target.titleImageView = (ImageView) finder.castView(view, R.id.order_title_image, "field 'titleImageView'");
    view = finder.findRequiredView(source, R.id.buyer_messageTx, "field 'buyerMessageTx'");
    target.buyerMessageTx = (TextView) finder.castView(view, R.id.buyer_messageTx, "field 'buyerMessageTx'");
    view = finder.findRequiredView(source, R.id.buyer_layout, "field 'buyerLayout'");
    target.buyerLayout = (LinearLayout) finder.castView(view, R.id.buyer_layout, "field 'buyerLayout'");
    view = finder.findRequiredView(source, R.id.remarks_Layout, "field 'remarksLayout'");
    target.remarksLayout = (LinearLayout) finder.castView(view, R.id.remarks_Layout, "field 'remarksLayout'");
    view = finder.findRequiredView(source, R.id.remarksTx, "field 'remarksTx'");
    target.remarksTx = (TextView) finder.castView(view, R.id.remarksTx, "field 'remarksTx'");
    view = finder.findRequiredView(source, R.id.contact_merchant_layout, "field 'contactMerchantLayout'");
    target.contactMerchantLayout = (RelativeLayout) finder.castView(view, R.id.contact_merchant_layout, "field 'contactMerchantLayout'");
    view = finder.findRequiredView(source, R.id.newsTx, "field 'newsTx'");
    target.newsTx = (TextView) finder.castView(view, R.id.newsTx, "field 'newsTx'");
    view = finder.findRequiredView(source, R.id.news_Layout, "field 'newsLayout'");
    target.newsLayout = (LinearLayout) finder.castView(view, R.id.news_Layout, "field 'newsLayout'");
    view = finder.findRequiredView(source, R.id.copy_layout, "field 'copyLayout'");
    target.copyLayout = (RelativeLayout) finder.castView(view, R.id.copy_layout, "field 'copyLayout'");
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) finder.castView(view, R.id.shopName, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.agent_image, "field 'agentImage'");
    target.agentImage = (ImageView) finder.castView(view, R.id.agent_image, "field 'agentImage'");
    view = finder.findRequiredView(source, R.id.agent_shop_name_tx, "field 'agentShopNameTx'");
    target.agentShopNameTx = (TextView) finder.castView(view, R.id.agent_shop_name_tx, "field 'agentShopNameTx'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so that a binder for a subclass can return its own
   * InnerUnbinder, one that also clears extra fields. bind calls it exactly once per binding.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity between bind and unbind. When target is null, the bindings have
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends OrderTakebackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so a subclass cannot skip the guard. A second call throws IllegalStateException,
     * because the first call set target to null. clearViews runs before the reference is dropped,
     * so it still receives the activity.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Sets each field that bind assigned back to null, so the activity object no longer holds on
     * to its views after unbind. A field assigned in bind but missing here would keep its view
     * reachable. Subclasses that override this to clear more fields should still run these
     * assignments.
     */
    protected void clearViews(T target) {
      target.commonTiltleBar = null;
      target.consignee = null;
      target.address = null;
      target.totalFreight = null;
      target.totalPayment = null;
      target.button1 = null;
      target.button2 = null;
      target.title = null;
      target.rlayout1 = null;
      target.rlayout4 = null;
      target.textView4 = null;
      target.rlayout5 = null;
      target.textView5 = null;
      target.rlayout6 = null;
      target.rlayout7 = null;
      target.telephone = null;
      target.receivingTime = null;
      target.orderNoA = null;
      target.createTime = null;
      target.payTime = null;
      target.consignTime = null;
      target.sssTime = null;
      target.closeTime = null;
      target.orderTakeRlayout = null;
      target.addLayout = null;
      target.titleImageView = null;
      target.buyerMessageTx = null;
      target.buyerLayout = null;
      target.remarksLayout = null;
      target.remarksTx = null;
      target.contactMerchantLayout = null;
      target.newsTx = null;
      target.newsLayout = null;
      target.copyLayout = null;
      target.shopName = null;
      target.agentImage = null;
      target.agentShopNameTx = null;
    }
  }
}

/*
 * Gives the detail activity its layout views and lets it drop them again. bind() looks up nine
 * required views by id from the source, casts each one to the declared field type and stores it on
 * the target. It then returns an unbinder that later sets those same nine fields back to null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.helper.verticalpage.VerticalViewPager;
import com.velvolor.app.youcun.R;

public class SelectedGoodsDetailActivity$$ViewBinder<T extends SelectedGoodsDetailActivity> implements ViewBinder<T> {
    /**
     * Each required lookup fails at once if its id is missing or the view has the wrong type, so a
     * layout change shows up here rather than as a null field later. The unbinder is made before
     * any field is set and is returned only after all nine are assigned.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.verticalViewPager = (VerticalViewPager) finder.castView((View) finder.findRequiredView(source, R.id.verticalViewPager, "field 'verticalViewPager'"), R.id.verticalViewPager, "field 'verticalViewPager'");
        target.goodsTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.goods_top, "field 'goodsTop'"), R.id.goods_top, "field 'goodsTop'");
        target.backLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'"), R.id.back_layout, "field 'backLayout'");
        target.bottomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
        target.depotTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.depot_tx, "field 'depotTx'"), R.id.depot_tx, "field 'depotTx'");
        target.shopTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_tx, "field 'shopTx'"), R.id.shop_tx, "field 'shopTx'");
        target.shelvesTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shelves_tx, "field 'shelvesTx'"), R.id.shelves_tx, "field 'shelvesTx'");
        target.groundingLayouts = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.grounding_layout, "field 'groundingLayouts'"), R.id.grounding_layout, "field 'groundingLayouts'");
        target.shareLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'"), R.id.share_layout, "field 'shareLayout'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own unbinder, for example one whose clearFields
     * also nulls fields they add.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SelectedGoodsDetailActivity> implements Unbinder {
        /**
         * Null after the first unbind(). This is how a second call is detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind() throws instead of silently doing nothing, so a double teardown is
            // reported.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Must list exactly the fields assigned in bind(). A field bound there but left out here
         * would keep its view alive after unbinding.
         */
        protected void clearFields(T target) {
            target.verticalViewPager = null;
            target.goodsTop = null;
            target.backLayout = null;
            target.bottomLayout = null;
            target.depotTx = null;
            target.shopTx = null;
            target.shelvesTx = null;
            target.groundingLayouts = null;
            target.shareLayout = null;
        }
    }
}

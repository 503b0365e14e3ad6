/*
 * Connects the eight views of a PeasantProductBuyItemAdapter row to its ViewHolder and releases
 * them again. bind looks up each required view in the source by resource ID, casts it to the
 * field's type and stores it on the holder. It then returns an InnerUnbinder for that holder, and
 * calling unbind nulls the same fields. The fields are valid only between bind and unbind, and
 * unbind may run once.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class PeasantProductBuyItemAdapter$ViewHolder$$ViewBinder<T extends PeasantProductBuyItemAdapter.ViewHolder> implements ViewBinder<T> {


    /**
     * Assigns five text views and three button layouts. A layout lacking any of these IDs fails
     * with a message naming the missing field instead of leaving it null. The unbinder is created
     * first and returned once every field is set.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PeasantProductBuyItemAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        target.peasantUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.peasant_user_name, "field 'peasantUserName'"), R.id.peasant_user_name, "field 'peasantUserName'");
        target.productName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.product_name, "field 'productName'"), R.id.product_name, "field 'productName'");
        target.productNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.product_num, "field 'productNum'"), R.id.product_num, "field 'productNum'");
        target.productPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.product_price, "field 'productPrice'"), R.id.product_price, "field 'productPrice'");
        target.productTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.product_time, "field 'productTime'"), R.id.product_time, "field 'productTime'");
        target.peasantProductEditLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.peasant_product_edit_layout, "field 'peasantProductEditLayout'"), R.id.peasant_product_edit_layout, "field 'peasantProductEditLayout'");
        target.peasantProductDeleteLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.peasant_product_delete_layout, "field 'peasantProductDeleteLayout'"), R.id.peasant_product_delete_layout, "field 'peasantProductDeleteLayout'");
        target.peasantProductSaleLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.peasant_product_sale_layout, "field 'peasantProductSaleLayout'"), R.id.peasant_product_sale_layout, "field 'peasantProductSaleLayout'");
        return unbinder;
    }

    /**
     * Protected factory so a subclass can supply an unbinder that clears additional fields.
     */
    protected PeasantProductBuyItemAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new PeasantProductBuyItemAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * Keeps the bound holder until unbind; a null target marks the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends PeasantProductBuyItemAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The first call clears the fields and drops the target, so a repeat call throws
         * IllegalStateException. Being final, its behaviour can change only through clearFields.
         */
        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Must null exactly the eight fields that bind assigns, including the three layouts.
         */
        protected void clearFields(T target) {
            target.peasantUserName = null;
            target.productName = null;
            target.productNum = null;
            target.productPrice = null;
            target.productTime = null;
            target.peasantProductEditLayout = null;
            target.peasantProductDeleteLayout = null;
            target.peasantProductSaleLayout = null;
        }
    }
}

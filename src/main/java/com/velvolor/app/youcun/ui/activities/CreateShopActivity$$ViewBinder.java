/*
 * Connects the shop-creation screen's layout to its activity. It stores 15 views in the activity's
 * fields and routes clicks on 11 of them to the activity's single onClick handler. Calling bind
 * once looks up each view by id, casts it, stores it and attaches a debouncing listener. It
 * returns an InnerUnbinder that keeps every view that got a listener. Calling unbind later
 * detaches those listeners and clears the activity's fields. A second unbind throws instead of
 * running twice.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

/**
 * Needed because createUnbinder builds InnerUnbinder as a raw type and returns it as
 * InnerUnbinder<T>.
 */
@SuppressWarnings("unchecked")
public class CreateShopActivity$$ViewBinder<T extends CreateShopActivity> implements ViewBinder<T> {

    /**
     * Steps run in layout order, and each view is bound in full before the next is looked up. A
     * missing id makes findRequiredView throw, and a wrong view type makes castView throw, so a
     * failure stops the binding part way through. The quoted description strings only go into
     * those exception messages.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Protected so a subclass binder can supply its own unbinder. The returned object collects
        // the clickable views as binding goes on.
        CreateShopActivity$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        // Reused for each clickable view, so the unbinder must copy the reference before the next
        // lookup overwrites it.
        View view;
        view = (View)finder.findRequiredView(source, R.id.common_title_bar, "field \'commonTitleBar\' and method \'onClick\'");
        target.commonTitleBar = (CommonTitleBar)finder.castView(view, R.id.common_title_bar, "field \'commonTitleBar\'");
        // Kept because the listener set below can only be removed in unbindViews through this
        // reference.
        unbinder.titleBarView = view;
        // The debouncing base class drops clicks that come in quick succession. Every listener
        // here forwards to the same target.onClick, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.shop_logo, "field \'shopLogo\' and method \'onClick\'");
        target.shopLogo = (ImageView)finder.castView(view, R.id.shop_logo, "field \'shopLogo\'");
        unbinder.shopLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Value TextViews only become fields and get no listener, so the unbinder does not need to
        // keep them.
        target.shopNameValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_name_value, "field \'shopNameValue\'"), R.id.shop_name_value, "field \'shopNameValue\'");
        view = (View)finder.findRequiredView(source, R.id.shop_name_layout, "field \'shopNameLayout\' and method \'onClick\'");
        target.shopNameLayout = (LinearLayout)finder.castView(view, R.id.shop_name_layout, "field \'shopNameLayout\'");
        unbinder.shopNameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shopDesValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_des_value, "field \'shopDesValue\'"), R.id.shop_des_value, "field \'shopDesValue\'");
        view = (View)finder.findRequiredView(source, R.id.shop_des_layout, "field \'shopDesLayout\' and method \'onClick\'");
        target.shopDesLayout = (LinearLayout)finder.castView(view, R.id.shop_des_layout, "field \'shopDesLayout\'");
        unbinder.shopDesLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shopAddressValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_address_value, "field \'shopAddressValue\'"), R.id.shop_address_value, "field \'shopAddressValue\'");
        view = (View)finder.findRequiredView(source, R.id.shop_address_layout, "field \'shopAddressLayout\' and method \'onClick\'");
        target.shopAddressLayout = (LinearLayout)finder.castView(view, R.id.shop_address_layout, "field \'shopAddressLayout\'");
        unbinder.shopAddressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shopUserNameValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_user_name_value, "field \'shopUserNameValue\'"), R.id.shop_user_name_value, "field \'shopUserNameValue\'");
        view = (View)finder.findRequiredView(source, R.id.shop_user_name_layout, "field \'shopUserNameLayout\' and method \'onClick\'");
        target.shopUserNameLayout = (LinearLayout)finder.castView(view, R.id.shop_user_name_layout, "field \'shopUserNameLayout\'");
        unbinder.shopUserNameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shopUserTelValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_user_tel_value, "field \'shopUserTelValue\'"), R.id.shop_user_tel_value, "field \'shopUserTelValue\'");
        view = (View)finder.findRequiredView(source, R.id.shop_user_tel_layout, "field \'shopUserTelLayout\' and method \'onClick\'");
        target.shopUserTelLayout = (LinearLayout)finder.castView(view, R.id.shop_user_tel_layout, "field \'shopUserTelLayout\'");
        unbinder.shopUserTelLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shopUserKfValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_user_kf_value, "field \'shopUserKfValue\'"), R.id.shop_user_kf_value, "field \'shopUserKfValue\'");
        view = (View)finder.findRequiredView(source, R.id.shop_user_kf_layout, "field \'shopUserKfLayout\' and method \'onClick\'");
        target.shopUserKfLayout = (LinearLayout)finder.castView(view, R.id.shop_user_kf_layout, "field \'shopUserKfLayout\'");
        unbinder.shopUserKfLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shopAddressDetailTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_address_detail_tv, "field \'shopAddressDetailTv\'"), R.id.shop_address_detail_tv, "field \'shopAddressDetailTv\'");
        // create_shop, changeTx and image_layout have no field on the activity. The unbinder holds
        // the only reference, and it is used just to clear the listener later.
        unbinder.createShopButton = (View)finder.findRequiredView(source, R.id.create_shop, "method \'onClick\'");
        unbinder.createShopButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        unbinder.changeTxView = (View)finder.findRequiredView(source, R.id.changeTx, "method \'onClick\'");
        unbinder.changeTxView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        unbinder.imageLayoutView = (View)finder.findRequiredView(source, R.id.image_layout, "method \'onClick\'");
        unbinder.imageLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Handed back to the caller, which must keep it so it can call unbind later.
        return unbinder;
    }
    /**
     * The only place an unbinder is made. Overriding it lets a subclass add its own views to
     * clear.
     */
    protected CreateShopActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new CreateShopActivity$$ViewBinder.InnerUnbinder(target);
    }
    /**
     * Holds each view given a click listener, plus the target, so unbinding can run once.
     */
    protected static class InnerUnbinder<T extends CreateShopActivity> implements Unbinder {
        /**
         * These 11 fields match the 11 listeners set in bind one to one. They are non-null once
         * bind returns.
         */
        View titleBarView;
        View shopLogoView;
        View shopNameLayoutView;
        View shopDesLayoutView;
        View shopAddressLayoutView;
        View shopUserNameLayoutView;
        View shopUserTelLayoutView;
        View shopUserKfLayoutView;
        View createShopButton;
        View changeTxView;
        View imageLayoutView;
        /**
         * Non-null only between bind and the first unbind. Its null value is what marks the
         * bindings as cleared.
         */
        private T target;
        protected InnerUnbinder(T target) {
            super();
            this.target = target;
        }
        
        /**
         * Final, so the once-only check cannot be bypassed. Subclasses change unbindViews instead.
         */
        @Override
		public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Runs before target is set to null, because unbindViews needs the target to clear its
            // fields.
            this.unbindViews(this.target);
            this.target = null;
        }
        /**
         * Detaches every listener set in bind and nulls the matching target fields. After this the
         * activity's bound fields are null, so code that runs after unbind must not use them.
         */
        protected void unbindViews(T target) {
            this.titleBarView.setOnClickListener(null);
            target.commonTitleBar = null;
            this.shopLogoView.setOnClickListener(null);
            target.shopLogo = null;
            target.shopNameValue = null;
            this.shopNameLayoutView.setOnClickListener(null);
            target.shopNameLayout = null;
            target.shopDesValue = null;
            this.shopDesLayoutView.setOnClickListener(null);
            target.shopDesLayout = null;
            target.shopAddressValue = null;
            this.shopAddressLayoutView.setOnClickListener(null);
            target.shopAddressLayout = null;
            target.shopUserNameValue = null;
            this.shopUserNameLayoutView.setOnClickListener(null);
            target.shopUserNameLayout = null;
            target.shopUserTelValue = null;
            this.shopUserTelLayoutView.setOnClickListener(null);
            target.shopUserTelLayout = null;
            target.shopUserKfValue = null;
            this.shopUserKfLayoutView.setOnClickListener(null);
            target.shopUserKfLayout = null;
            target.shopAddressDetailTv = null;
            this.createShopButton.setOnClickListener(null);
            this.changeTxView.setOnClickListener(null);
            this.imageLayoutView.setOnClickListener(null);
        }
    }
}

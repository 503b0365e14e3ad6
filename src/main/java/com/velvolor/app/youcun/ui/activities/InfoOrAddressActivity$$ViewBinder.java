/*
 * Butter Knife view binder that copies sixteen views from an activity's layout into the matching
 * fields of an InfoOrAddressActivity, and returns an Unbinder that later sets those same fields
 * back to null. bind looks each view up by resource id and casts it to the declared field type.
 * The InnerUnbinder holds the target until unbind is called once. The fields set in bind and the
 * fields cleared in unbindViews must stay the same set.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class InfoOrAddressActivity$$ViewBinder<T extends InfoOrAddressActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an exception if the layout has no view with that id,
     * and castView fails if the view is not the field's type, so binding stops at the first
     * missing or mismatched view.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any field is set; it only keeps the target reference, so
        // creation order does not affect lookups.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description string names the field so that a failed lookup or cast reports which
        // field could not be bound.
        target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
        target.nameTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'"), R.id.nameTx, "field 'nameTx'");
        target.nameEditTx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.nameEditTx, "field 'nameEditTx'"), R.id.nameEditTx, "field 'nameEditTx'");
        target.phoneTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phoneTx, "field 'phoneTx'"), R.id.phoneTx, "field 'phoneTx'");
        target.phoneEdiitTx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phoneEdiitTx, "field 'phoneEdiitTx'"), R.id.phoneEdiitTx, "field 'phoneEdiitTx'");
        target.addressTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.addressTx, "field 'addressTx'"), R.id.addressTx, "field 'addressTx'");
        target.addressLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout'"), R.id.addressLayout, "field 'addressLayout'");
        target.addressButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.addressButton, "field 'addressButton'"), R.id.addressButton, "field 'addressButton'");
        target.addressRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.addressRlayout, "field 'addressRlayout'"), R.id.addressRlayout, "field 'addressRlayout'");
        target.detailedAddressEdiitTx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.detailedAddressEdiitTx, "field 'detailedAddressEdiitTx'"), R.id.detailedAddressEdiitTx, "field 'detailedAddressEdiitTx'");
        target.login = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'");
        target.addressImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.addressImage, "field 'addressImage'"), R.id.addressImage, "field 'addressImage'");
        target.changeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.changeTx, "field 'changeTx'"), R.id.changeTx, "field 'changeTx'");
        target.channelRlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.channelRlayout, "field 'channelRlayout'"), R.id.channelRlayout, "field 'channelRlayout'");
        target.channelTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.channelTx, "field 'channelTx'"), R.id.channelTx, "field 'channelTx'");
        target.channelImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.channelImage, "field 'channelImage'"), R.id.channelImage, "field 'channelImage'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can return its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps a reference to the bound activity until unbind releases it.
     */
    protected static class InnerUnbinder<T extends InfoOrAddressActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each unbinder can be used
            // exactly once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.target);

            // Dropping the reference after clearing the views lets the activity be collected even
            // if the unbinder is still held.
            this.target = null;
        }

        /**
         * Must null every field that bind assigns; a field added to bind but not here keeps its
         * view after unbind.
         */
        protected void unbindViews(T target) {
            target.commonTitleBar = null;
            target.nameTx = null;
            target.nameEditTx = null;
            target.phoneTx = null;
            target.phoneEdiitTx = null;
            target.addressTx = null;
            target.addressLayout = null;
            target.addressButton = null;
            target.addressRlayout = null;
            target.detailedAddressEdiitTx = null;
            target.login = null;
            target.addressImage = null;
            target.changeTx = null;
            target.channelRlayout = null;
            target.channelTx = null;
            target.channelImage = null;
        }
    }
}

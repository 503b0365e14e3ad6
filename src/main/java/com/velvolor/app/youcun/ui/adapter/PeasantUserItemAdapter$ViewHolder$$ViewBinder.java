/*
 * Binds the five row views of a PeasantUserItemAdapter.ViewHolder and returns an Unbinder that
 * clears them again. bind looks up each id in the source through the Finder as a required view,
 * casts it to the field's type and stores it on the target. The InnerUnbinder it returns keeps the
 * target until unbind sets the same five fields to null. Each unbinder can be used once, because a
 * second unbind throws IllegalStateException.
 */
package com.velvolor.app.youcun.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class PeasantUserItemAdapter$ViewHolder$$ViewBinder<T extends PeasantUserItemAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder comes from the overridable createUnbinder before any field is set, so a
        // subclass can return an unbinder that also clears fields it adds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.peasantUserName = finder.castView(finder.findRequiredView(source, R.id.peasant_user_name, "field 'peasantUserName'"), R.id.peasant_user_name, "field 'peasantUserName'");
        target.peasantUserLeve = finder.castView(finder.findRequiredView(source, R.id.peasant_user_leve, "field 'peasantUserLeve'"), R.id.peasant_user_leve, "field 'peasantUserLeve'");
        target.peasantUserEditLayout = finder.castView(finder.findRequiredView(source, R.id.peasant_user_edit_layout, "field 'peasantUserEditLayout'"), R.id.peasant_user_edit_layout, "field 'peasantUserEditLayout'");
        target.peasantUserDeleteLayout = finder.castView(finder.findRequiredView(source, R.id.peasant_user_delete_layout, "field 'peasantUserDeleteLayout'"), R.id.peasant_user_delete_layout, "field 'peasantUserDeleteLayout'");
        target.peasantUserScanLayout = finder.castView(finder.findRequiredView(source, R.id.peasant_user_scan_layout, "field 'peasantUserScanLayout'"), R.id.peasant_user_scan_layout, "field 'peasantUserScanLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PeasantUserItemAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            // Dropping the target is what makes a repeated unbind fail the null check above
            // instead of clearing the fields twice.
            target = null;
        }

        protected void clearFields(T target) {
            target.peasantUserName = null;
            target.peasantUserLeve = null;
            target.peasantUserEditLayout = null;
            target.peasantUserDeleteLayout = null;
            target.peasantUserScanLayout = null;
        }
    }
}

/*
 * Binds four views from EditPictureActivity's layout into the activity's fields. It returns an
 * unbinder that later sets those fields to null. Each view is fetched with findRequiredView and
 * then cast to the field's type. The quoted field description is passed with each lookup to
 * identify the field when a view is missing or of the wrong type.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class EditPictureActivity$$ViewBinder<T extends EditPictureActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first and keeps the target, so unbind can clear the same fields
        // that the lookups below fill.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
        target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
        view = finder.findRequiredView(source, R.id.fristPicture, "field 'firstFigure'");
        target.firstFigure = finder.castView(view, R.id.fristPicture, "field 'firstFigure'");
        view = finder.findRequiredView(source, R.id.del_1, "field 'delImage1'");
        target.delImage1 = finder.castView(view, R.id.del_1, "field 'delImage1'");
        view = finder.findRequiredView(source, R.id.fristPicture_layout, "field 'fristPictureLayout'");
        target.fristPictureLayout = finder.castView(view, R.id.fristPicture_layout, "field 'fristPictureLayout'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T pTarget) {
        return new InnerUnbinder<>(pTarget);
    }

    protected static class InnerUnbinder<T extends EditPictureActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T pTarget) {
            this.target = pTarget;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the first one nulls target after clearing the
            // fields.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls the same four fields that bind assigns; any field added to bind must also be
         * cleared here.
         */
        protected void clearFields(T target) {
            target.commonTitleBar = null;
            target.firstFigure = null;
            target.delImage1 = null;
            target.fristPictureLayout = null;
        }
    }
}

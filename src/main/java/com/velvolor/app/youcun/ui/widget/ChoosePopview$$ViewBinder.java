/*
 * Fills a ChoosePopview's three TextView fields from a source view and later clears them. bind
 * looks up position_one, position_two and cancel as required views, casts each to TextView, and
 * assigns them to postion1, positon2 and cancel. It returns an InnerUnbinder that holds the
 * target. Calling unbind nulls those fields; a second call throws, because the unbinder drops its
 * target the first time.
 */
package com.velvolor.app.youcun.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class ChoosePopview$$ViewBinder<T extends ChoosePopview> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the source, and the quoted field name
        // is used in that error message.
        target.postion1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.position_one, "field 'postion1'"), R.id.position_one, "field 'postion1'");
        target.positon2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.position_two, "field 'positon2'"), R.id.position_two, "field 'positon2'");
        target.cancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'");
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass can return an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChoosePopview> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran once for this binding.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            // Dropping the reference makes the next unbind call fail the check above.
            this.target = null;
        }

        protected void clearViews(T target) {
            target.postion1 = null;
            target.positon2 = null;
            target.cancel = null;
        }
    }
}

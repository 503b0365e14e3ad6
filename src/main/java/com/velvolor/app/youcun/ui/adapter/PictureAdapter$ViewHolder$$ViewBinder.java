/*
 * Binds the fifteen views of a PictureAdapter.ViewHolder (five slot containers, five image views
 * and five delete icons) and returns an Unbinder that clears them. bind looks up each id in the
 * source through the Finder as a required view, casts it to the field's type and stores it on the
 * target. The InnerUnbinder keeps the target until unbind sets the same fifteen fields to null.
 * Each unbinder works once, since a second unbind throws IllegalStateException.
 */
package com.velvolor.app.youcun.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class PictureAdapter$ViewHolder$$ViewBinder<T extends PictureAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The ids item_1 to item_5 become the slot containers layout1 to layout5.
        target.layout1 = finder.castView(finder.findRequiredView(source, R.id.item_1, "field 'layout1'"), R.id.item_1, "field 'layout1'");
        target.layout2 = finder.castView(finder.findRequiredView(source, R.id.item_2, "field 'layout2'"), R.id.item_2, "field 'layout2'");
        target.layout3 = finder.castView(finder.findRequiredView(source, R.id.item_3, "field 'layout3'"), R.id.item_3, "field 'layout3'");
        target.layout4 = finder.castView(finder.findRequiredView(source, R.id.item_4, "field 'layout4'"), R.id.item_4, "field 'layout4'");
        target.layout5 = finder.castView(finder.findRequiredView(source, R.id.item_5, "field 'layout5'"), R.id.item_5, "field 'layout5'");
        // The image view ids test, then test2 to test5, map in order to imageView1 to imageView5.
        target.imageView1 = finder.castView(finder.findRequiredView(source, R.id.test, "field 'imageView1'"), R.id.test, "field 'imageView1'");
        target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.test2, "field 'imageView2'"), R.id.test2, "field 'imageView2'");
        target.imageView3 = finder.castView(finder.findRequiredView(source, R.id.test3, "field 'imageView3'"), R.id.test3, "field 'imageView3'");
        target.imageView4 = finder.castView(finder.findRequiredView(source, R.id.test4, "field 'imageView4'"), R.id.test4, "field 'imageView4'");
        target.imageView5 = finder.castView(finder.findRequiredView(source, R.id.test5, "field 'imageView5'"), R.id.test5, "field 'imageView5'");
        // The ids del_1 to del_5 become the delete icons del1 to del5.
        target.del1 = finder.castView(finder.findRequiredView(source, R.id.del_1, "field 'del1'"), R.id.del_1, "field 'del1'");
        target.del2 = finder.castView(finder.findRequiredView(source, R.id.del_2, "field 'del2'"), R.id.del_2, "field 'del2'");
        target.del3 = finder.castView(finder.findRequiredView(source, R.id.del_3, "field 'del3'"), R.id.del_3, "field 'del3'");
        target.del4 = finder.castView(finder.findRequiredView(source, R.id.del_4, "field 'del4'"), R.id.del_4, "field 'del4'");
        target.del5 = finder.castView(finder.findRequiredView(source, R.id.del_5, "field 'del5'"), R.id.del_5, "field 'del5'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PictureAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so this guard turns a repeated call
            // into an exception.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }

        /**
         * Must name the same fields that bind sets; a field left out here keeps its view after
         * unbind.
         */
        protected void clearFields(T target) {
            target.layout1 = null;
            target.layout2 = null;
            target.layout3 = null;
            target.layout4 = null;
            target.layout5 = null;
            target.imageView1 = null;
            target.imageView2 = null;
            target.imageView3 = null;
            target.imageView4 = null;
            target.imageView5 = null;
            target.del1 = null;
            target.del2 = null;
            target.del3 = null;
            target.del4 = null;
            target.del5 = null;
        }
    }
}

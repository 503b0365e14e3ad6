/*
 * Binds the fifteen views of a PhotoAdapter.ViewHolder to their layout ids and later releases
 * them. bind first creates the unbinder through createUnbinder, then finds each required view on
 * the given source through the Finder, casts it to the field's type and stores it on the target.
 * Calling unbind on the returned InnerUnbinder sets every field that bind assigned back to null
 * and drops its own reference to the target, so a second unbind throws instead of clearing again.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

/**
 * T is bounded to PhotoAdapter.ViewHolder so bind can assign that holder's package-private view
 * fields directly from this package.
 */
public class PhotoAdapter$ViewHolder$$ViewBinder<T extends PhotoAdapter.ViewHolder> implements ViewBinder<T> {

    public PhotoAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it reaches the caller only if all fifteen
        // lookups below succeed; a failing lookup ends bind with an exception.
        InnerUnbinder unbinder = createUnbinder(target);
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // the quoted text names the field in that failure; castView then converts the view to the
        // field's type and names the field again if the type does not match.
        target.layout1 = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.item_1, "field 'layout1'"), R.id.item_1, "field 'layout1'");
        target.layout2 = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.item_2, "field 'layout2'"), R.id.item_2, "field 'layout2'");
        target.layout3 = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.item_3, "field 'layout3'"), R.id.item_3, "field 'layout3'");
        target.layout4 = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.item_4, "field 'layout4'"), R.id.item_4, "field 'layout4'");
        target.layout5 = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.item_5, "field 'layout5'"), R.id.item_5, "field 'layout5'");
        // The image fields use the ids test through test5, which must match the ids in the
        // ViewHolder annotations.
        target.imageView1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.test, "field 'imageView1'"), R.id.test, "field 'imageView1'");
        target.imageView2 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.test2, "field 'imageView2'"), R.id.test2, "field 'imageView2'");
        target.imageView3 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.test3, "field 'imageView3'"), R.id.test3, "field 'imageView3'");
        target.imageView4 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.test4, "field 'imageView4'"), R.id.test4, "field 'imageView4'");
        target.imageView5 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.test5, "field 'imageView5'"), R.id.test5, "field 'imageView5'");
        // The delete icons are bound like the images but are only shown or hidden by the adapter.
        target.del1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.del_1, "field 'del1'"), R.id.del_1, "field 'del1'");
        target.del2 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.del_2, "field 'del2'"), R.id.del_2, "field 'del2'");
        target.del3 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.del_3, "field 'del3'"), R.id.del_3, "field 'del3'");
        target.del4 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.del_4, "field 'del4'"), R.id.del_4, "field 'del4'");
        target.del5 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.del_5, "field 'del5'"), R.id.del_5, "field 'del5'");
        return unbinder;
    }

    /**
     * Protected so a subclass can return an unbinder that also clears fields of its own; bind
     * calls it exactly once per bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PhotoAdapter.ViewHolder> implements Unbinder {
        /**
         * A null here marks that the bindings have already been released.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind finds the target already null and throws rather than silently
            // doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                // Dropping the reference after clearing lets the holder be collected and sends any
                // later call into the check above.
                this.target = null;
            }
        }

        /**
         * Must null exactly the fields bind assigns; a field added to bind but left out here would
         * keep its view referenced after unbind.
         */
        protected void clearViews(T target) {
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

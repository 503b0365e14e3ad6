/*
 * Fills the sixteen view fields of CommentListAdapter.ViewHolder from a row view and clears them
 * again later, using ButterKnife's Finder. bind looks up each view by its resource id in source,
 * casts it to the field's declared type and stores it on the target. It then returns an
 * InnerUnbinder that holds the same target. Calling unbind on that object nulls every field bind
 * set and drops its reference to the holder, so the holder no longer keeps the row's views. unbind
 * may be called only once.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * The unbinder is created before any lookup. If a required view is missing or has the wrong
     * type, findRequiredView or castView throws, no unbinder is returned, and the fields assigned
     * earlier stay set. The quoted field text is only the description those calls put into their
     * failure messages.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.orderNumberTx = finder.castView(finder.findRequiredView(source, R.id.order_number_tx, "field 'orderNumberTx'"), R.id.order_number_tx, "field 'orderNumberTx'");
        target.goodsNameTx = finder.castView(finder.findRequiredView(source, R.id.goods_name_tx, "field 'goodsNameTx'"), R.id.goods_name_tx, "field 'goodsNameTx'");
        target.buyerNameTx = finder.castView(finder.findRequiredView(source, R.id.buyer_name_tx, "field 'buyerNameTx'"), R.id.buyer_name_tx, "field 'buyerNameTx'");
        target.ratingbar = finder.castView(finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'"), R.id.ratingbar, "field 'ratingbar'");
        target.contentTx = finder.castView(finder.findRequiredView(source, R.id.content_tx, "field 'contentTx'"), R.id.content_tx, "field 'contentTx'");
        target.rvPictureList = finder.castView(finder.findRequiredView(source, R.id.rv_picture_list, "field 'rvPictureList'"), R.id.rv_picture_list, "field 'rvPictureList'");
        target.timeTx = finder.castView(finder.findRequiredView(source, R.id.time_tx, "field 'timeTx'"), R.id.time_tx, "field 'timeTx'");
        target.replyImage = finder.castView(finder.findRequiredView(source, R.id.reply_image, "field 'replyImage'"), R.id.reply_image, "field 'replyImage'");
        target.replyTimeTx = finder.castView(finder.findRequiredView(source, R.id.reply_time_tx, "field 'replyTimeTx'"), R.id.reply_time_tx, "field 'replyTimeTx'");
        target.replyContentsTx = finder.castView(finder.findRequiredView(source, R.id.reply_contents_tx, "field 'replyContentsTx'"), R.id.reply_contents_tx, "field 'replyContentsTx'");
        target.replyRvPictureList = finder.castView(finder.findRequiredView(source, R.id.reply_rv_picture_list, "field 'replyRvPictureList'"), R.id.reply_rv_picture_list, "field 'replyRvPictureList'");
        target.replyLayout = finder.castView(finder.findRequiredView(source, R.id.reply_layout, "field 'replyLayout'"), R.id.reply_layout, "field 'replyLayout'");
        target.buyersCommentsTimeTx = finder.castView(finder.findRequiredView(source, R.id.buyers_comments_time_tx, "field 'buyersCommentsTimeTx'"), R.id.buyers_comments_time_tx, "field 'buyersCommentsTimeTx'");
        target.buyersCommentsContentsTx = finder.castView(finder.findRequiredView(source, R.id.buyers_comments_contents_tx, "field 'buyersCommentsContentsTx'"), R.id.buyers_comments_contents_tx, "field 'buyersCommentsContentsTx'");
        target.buyersCommentsPictureList = finder.castView(finder.findRequiredView(source, R.id.buyers_comments_picture_list, "field 'buyersCommentsPictureList'"), R.id.buyers_comments_picture_list, "field 'buyersCommentsPictureList'");
        target.buyersCommentsLayout = finder.castView(finder.findRequiredView(source, R.id.buyers_comments_layout, "field 'buyersCommentsLayout'"), R.id.buyers_comments_layout, "field 'buyersCommentsLayout'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can return its own InnerUnbinder, for example one whose
     * clearFields also nulls extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps the bound holder until unbind; a null target is what marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends CommentListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so every subclass keeps the once-only check: a second call finds target null and
         * throws IllegalStateException instead of clearing again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Must name exactly the fields that bind assigns; a field added to bind but not here would
         * keep its view after unbind.
         */
        protected void clearFields(T target) {
            target.orderNumberTx = null;
            target.goodsNameTx = null;
            target.buyerNameTx = null;
            target.ratingbar = null;
            target.contentTx = null;
            target.rvPictureList = null;
            target.timeTx = null;
            target.replyImage = null;
            target.replyTimeTx = null;
            target.replyContentsTx = null;
            target.replyRvPictureList = null;
            target.replyLayout = null;
            target.buyersCommentsTimeTx = null;
            target.buyersCommentsContentsTx = null;
            target.buyersCommentsPictureList = null;
            target.buyersCommentsLayout = null;
        }
    }
}

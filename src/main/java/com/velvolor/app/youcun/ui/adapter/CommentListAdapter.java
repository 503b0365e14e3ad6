/*
 * Shows buyer comments in a ListView, one row per CommentListBean. A row holds the first comment,
 * an optional follow-up comment, and either the seller's first answer or a reply button. getView
 * inflates comment_list_layout only when no recycled row is given, binds it through the nested
 * ViewHolder, sets up the three picture grids once, and stores the holder as the row's tag for
 * reuse. Every call then resets each text and visibility from the bean, because a recycled row
 * keeps whatever the previous comment set. Taps on the reply button go to the ReplyComments
 * callback set through setReplyComments.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.AnswerListBean;
import com.velvolor.app.youcun.been.CommentListBean;
import com.velvolor.app.youcun.ui.widget.SpaceItemDecoration;
import com.velvolor.app.youcun.widget.MyStaggeredGridLayoutManager;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private Context context;
    private List<CommentListBean> comments;
    /**
     * The reply click handler calls this without a null check, so setReplyComments must be called
     * before a user can tap reply on a row that has no answers.
     */
    ReplyComments replyComments;

    public CommentListAdapter(Context context, List<CommentListBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setReplyComments(ReplyComments replyComments) {
        this.replyComments = replyComments;

    }
    /**
     * Receives the id of the comment whose reply button was tapped.
     */
    public interface ReplyComments {
        void onReply(int id);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView is never asked for a
        // position in either case.
        return (comments == null || comments.isEmpty()) ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the comment, if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {


        final CommentListBean bean = comments.get(position);
        ViewHolder holder;
        // Layout managers and decorations are set up only here, for a newly inflated row. Doing
        // this on every bind would stack another SpaceItemDecoration onto the recycled
        // RecyclerView each time, because addItemDecoration appends to its list.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_layout, parent, false);
            holder = new ViewHolder(convertView);

            // Each of the three RecyclerViews gets its own layout manager instance, because a
            // RecyclerView layout manager can be attached to only one RecyclerView at a time.
            MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setScrollEnabled(false);
            holder.rvPictureList.setLayoutManager(staggeredGridLayoutManager);
            holder.rvPictureList.addItemDecoration(new SpaceItemDecoration(20, 0, 20, 0));


            MyStaggeredGridLayoutManager staggeredGridLayoutManager1 = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager1.setScrollEnabled(false);
            holder.replyRvPictureList.setLayoutManager(staggeredGridLayoutManager1);
            holder.replyRvPictureList.addItemDecoration(new SpaceItemDecoration(20, 0, 20, 0));

            MyStaggeredGridLayoutManager staggeredGridLayoutManager2 = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager2.setScrollEnabled(false);
            holder.buyersCommentsPictureList.setLayoutManager(staggeredGridLayoutManager2);
            holder.buyersCommentsPictureList.addItemDecoration( new SpaceItemDecoration(20, 0, 20,0));

            // The else branch reads the holder back from this tag, so every row this adapter
            // returns carries one.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The order number and product name get fixed Chinese label prefixes; the buyer name,
        // rating and time are shown as given.
        holder.orderNumberTx.setText("订单号："+bean.getOrderNo());
        holder.goodsNameTx.setText("商品名称："+bean.getProductName());
        holder.buyerNameTx.setText(bean.getBuyerName());
        holder.ratingbar.setRating(bean.getEvaluateScore());

        // The main text view is set to GONE when the comment has no text. Otherwise it is made
        // visible again, since a recycled row may have hidden it.
        if (!TextUtils.isEmpty(bean.getContent())){
            holder.contentTx.setVisibility(View.VISIBLE);
            holder.contentTx.setText(bean.getContent());
        }else {
            holder.contentTx.setVisibility(View.GONE);
        }

        holder.timeTx.setText(bean.getCreateTime());

        // Pictures show only when the list is non-null and non-empty; showPictures puts a new
        // adapter on rvPictureList.
        if (bean.getSourcePictureList()!=null&&!bean.getSourcePictureList().isEmpty()){
            holder.rvPictureList.setVisibility(View.VISIBLE);
            holder.showPictures(context,bean.getSourcePictureList());
        }else {
            holder.rvPictureList.setVisibility(View.GONE);
        }


        // The follow-up block depends only on its text. With text but no pictures, the block shows
        // and its picture grid hides. With no text, the whole block hides even if pictures exist.
        if (!TextUtils.isEmpty(bean.getAdditionalContent())){
            holder.buyersCommentsLayout.setVisibility(View.VISIBLE);
            holder.buyersCommentsContentsTx.setText(bean.getAdditionalContent());
            holder.buyersCommentsTimeTx.setText(bean.getAdditionalTime());
            if (bean.getAdditionalPictureList()!=null&&!bean.getAdditionalPictureList().isEmpty()){
                holder.buyersCommentsPictureList.setVisibility(View.VISIBLE);
                holder.buyersCommentsPictureList.setAdapter(new CommentPictureListRclerAdapter(context,bean.getAdditionalPictureList()));

            }else {
                holder.buyersCommentsPictureList.setVisibility(View.GONE);
            }
        }else {
            holder.buyersCommentsLayout.setVisibility(View.GONE);
        }

        // Only the first answer is shown. For example, a list of two answers displays only the one
        // at index 0, and the reply button hides while the answer block shows.
        if (bean.getCommentAnswerList()!=null&&!bean.getCommentAnswerList().isEmpty()){
            AnswerListBean answerListBean = bean.getCommentAnswerList().get(0);
            holder.replyImage.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyTimeTx.setText(answerListBean.getCreateTime());
            holder.replyContentsTx.setText(answerListBean.getAnswerContent());

            if (answerListBean.getAnswerSourcePictureList()!=null&&!answerListBean.getAnswerSourcePictureList().isEmpty()){
                holder.replyRvPictureList.setVisibility(View.VISIBLE);
                holder.replyRvPictureList.setAdapter(new CommentPictureListRclerAdapter(context,answerListBean.getAnswerSourcePictureList()));

            }else {
                holder.replyRvPictureList.setVisibility(View.GONE);
            }


        }else {
            // With no answer yet, the reply button shows and the answer block hides.
            holder.replyImage.setVisibility(View.VISIBLE);
            holder.replyLayout.setVisibility(View.GONE);

            // A new listener is set on every such bind, so the captured bean is the one at this
            // position, not the comment a recycled row showed before.
            holder.replyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyComments.onReply(bean.getId());
                }
            });

        }

        return convertView;
    }

    /**
     * Holds the row's views, which ButterKnife looks up once in the constructor, so getView needs
     * no repeated findViewById calls.
     */
    static class ViewHolder {
        @BindView(R.id.order_number_tx)
        TextView orderNumberTx;
        @BindView(R.id.goods_name_tx)
        TextView goodsNameTx;
        @BindView(R.id.buyer_name_tx)
        TextView buyerNameTx;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.content_tx)
        TextView contentTx;
        @BindView(R.id.rv_picture_list)
        RecyclerView rvPictureList;
        @BindView(R.id.time_tx)
        TextView timeTx;
        @BindView(R.id.reply_image)
        ImageView replyImage;
        @BindView(R.id.reply_time_tx)
        TextView replyTimeTx;
        @BindView(R.id.reply_contents_tx)
        TextView replyContentsTx;
        @BindView(R.id.reply_rv_picture_list)
        RecyclerView replyRvPictureList;
        @BindView(R.id.reply_layout)
        LinearLayout replyLayout;
        @BindView(R.id.buyers_comments_time_tx)
        TextView buyersCommentsTimeTx;
        @BindView(R.id.buyers_comments_contents_tx)
        TextView buyersCommentsContentsTx;
        @BindView(R.id.buyers_comments_picture_list)
        RecyclerView buyersCommentsPictureList;
        @BindView(R.id.buyers_comments_layout)
        LinearLayout buyersCommentsLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Serves only the first comment's grid; the follow-up and answer grids get their adapters
         * directly in getView.
         */
        public void showPictures(Context context, List<String> pictures) {
            CommentPictureListRclerAdapter pictureListRclerAdapter = new CommentPictureListRclerAdapter(context,pictures);
            rvPictureList.setAdapter(pictureListRclerAdapter);

        }
    }
}

/*
 * Shows a paged list of comments filtered by four tabs (all, GOOD, NORMAL, BAD) with
 * pull-to-refresh. A tab click or a pull calls loadComments, which either resets paging or
 * continues it, then asks the presenter for a page. The presenter answers through showComments or
 * showMessage; both clear the loading flag and end the refresh spinner. A reply whose filter is no
 * longer the selected one is discarded and the current filter is reloaded. The comment list is
 * shared by reference with the adapter. Tapping reply on an item opens ReplyCommentsActivity, and
 * onActivityResult attaches the returned answer to the matching comment.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.AnswerListBean;
import com.velvolor.app.youcun.been.CommentListBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.CommentPresenter;
import com.velvolor.app.youcun.mvp.view.CommentView;
import com.velvolor.app.youcun.ui.adapter.CommentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentManagementActivity extends MvpActivity implements View.OnClickListener, CommentView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.button1)
    TextView button1;
    @BindView(R.id.button2)
    TextView button2;
    @BindView(R.id.button3)
    TextView button3;
    @BindView(R.id.button4)
    TextView button4;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.comment_listview)
    PullToRefreshListView commentListview;


    /**
     * The adapter holds this same list, so it is cleared and appended in place, never replaced.
     */
    private List<CommentListBean> commentList=new ArrayList<>();

    private CommentListAdapter  adapter;

    /**
     * Allows only one request in flight; showComments and showMessage reset it.
     */
    private boolean loading = false;
    /**
     * Next page to request: reset to 1 on a fresh load and advanced only after a full page of 20
     * arrives.
     */
    private int page = 1;
    /**
     * An empty string means no filter, the "all" tab.
     */
    private String filterType="";
    /**
     * The filterType sent with the request in flight.
     */
    private String requestedFilter="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_management_activity);
        ButterKnife.bind(this);
        initTitleBar();
        selectTab(0);
        loadComments(false);
        initListView();
    }

    private void initTitleBar() {

        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
    }


    @Override
    @OnClick({R.id.layout_btn1, R.id.layout_btn2, R.id.layout_btn3, R.id.layout_btn4})
    public void onClick(View v) {
        // Jump back to the top so the new filter's results start from the first row.
        commentListview.getRefreshableView().setSelection(0);
        switch (v.getId()) {
            case R.id.layout_btn1:
                selectTab(0);
                // If a request is still running, loadComments below does nothing. Example: the
                // "all" request is in flight and the user taps GOOD, so filterType becomes "GOOD"
                // and no request is sent. When the "" result arrives it no longer matches, so it
                // is dropped and GOOD is loaded.
                filterType="";
                loadComments(false);
                break;
            case R.id.layout_btn2:
                selectTab(1);
                filterType="GOOD";
                loadComments(false);
                break;
            case R.id.layout_btn3:
                selectTab(2);
                filterType="NORMAL";
                loadComments(false);
                break;
            case R.id.layout_btn4:
                selectTab(3);
                filterType="BAD";
                loadComments(false);
                break;
        }
    }



    /**
     * Marks exactly one of the four tab buttons as selected for indexes 0–3; any other index
     * changes nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                button1.setSelected(true);
                button2.setSelected(false);
                button3.setSelected(false);
                button4.setSelected(false);
                break;
            case 1:
                button1.setSelected(false);
                button2.setSelected(true);
                button3.setSelected(false);
                button4.setSelected(false);
                break;
            case 2:
                button1.setSelected(false);
                button2.setSelected(false);
                button3.setSelected(true);
                button4.setSelected(false);
                break;
            case 3:
                button1.setSelected(false);
                button2.setSelected(false);
                button3.setSelected(false);
                button4.setSelected(true);
                break;
        }
    }

    private void initListView() {
        // BOTH lets a pull-down reload from page 1 and a pull-up fetch the next page.
        commentListview.setMode(PullToRefreshBase.Mode.BOTH);
        commentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadComments(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadComments(true);
            }
        });
    }


    /**
     * A call made while a request is in flight is dropped without being queued.
     */
    private void loadComments(boolean loadMore) {
        if (!loading) {
            loading = true;
            if (!loadMore) {
                // For a fresh load, the list is emptied and the adapter notified so old rows
                // disappear before the new page arrives.
                page = 1;
                commentList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The net effect restores BOTH, re-enabling pull-up after an earlier short page
                // switched the mode to PULL_FROM_START.
                commentListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                commentListview.setMode(PullToRefreshBase.Mode.BOTH);

            }
            // Records which filter this request was made for, so the response handlers can tell
            // whether it is stale.
            requestedFilter = filterType;
            ((CommentPresenter)presenter).loadComments(page, filterType);
        }
    }

    /**
     * The adapter is created lazily on the first non-empty list. An empty list shows emptyView and
     * stops the refresh animation instead.
     */
    private void refreshList() {
        if (commentList != null && !commentList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            commentListview.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new CommentListAdapter(this, commentList);
                commentListview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            commentListview.setEmptyView(emptyView);
            commentListview.onRefreshComplete();
        }

        // /回复评论
        if (adapter != null) {
            // The reply callback is reattached on every refresh. It sends the comment id as "id"
            // with request code 101, which onActivityResult checks.
            adapter.setReplyComments(new CommentListAdapter.ReplyComments() {
                @Override
                public void onReply(int replyId) {
                    Intent intent=new Intent(CommentManagementActivity.this,ReplyCommentsActivity.class);
                    intent.putExtra("id",replyId);
                    startActivityForResult(intent,101);
                }
            });
        }

    }


    @Override
    public void showMessage(String msg) {
        hideLoading();
        loading = false;
        // The spinner is closed only if a pull started it.
        if (commentListview.isRefreshing()) {
            commentListview.onRefreshComplete();
        }
        showToast(msg);
        // The filter changed while this request was in flight, so load the current one.
        if (!filterType.equals(requestedFilter)) {
            loadComments(false);
        }
    }

    @Override
    public void showComments(List<CommentListBean> commentList) {
        loading = false;
        if (commentListview.isRefreshing()) {
            commentListview.onRefreshComplete();
        }
        // Results for a filter that is no longer selected are dropped and the current one is loaded.
        if (!filterType.equals(requestedFilter)) {
            loadComments(false);
            return;
        }
        // A null result adds nothing but still runs refreshList, so the empty view can appear.
        if (commentList != null) {
            this.commentList.addAll(commentList);
            // A page shorter than 20 is treated as the last one and disables pull-up. Example:
            // page 1 returns 20 items, so page becomes 2; page 2 returns 7, so the mode drops to
            // PULL_FROM_START and page stays 2.
            if (commentList.size() < 20) {
                commentListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                page++;
            }
        }
        refreshList();
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter through an overridable factory; loadComments casts it back to
        // CommentPresenter.
        return newCommentPresenter();
    }

    protected CommentPresenter newCommentPresenter() {
        return new CommentPresenter(this,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FIRST_USER carries a reply to apply.
        if (resultCode == RESULT_FIRST_USER) {
            switch (requestCode) {
                case 101:
                    // The reply screen returns the picture list under "str", the text under
                    // "steContent", the time under "time" and the comment id under "id".
                    if (data.getExtras() != null) {
                        Bundle  bundle=data.getExtras();
                        List answerSourcePictureList = (List) bundle.getSerializable("str");
                        String answerContent = bundle.getString("steContent");
                        String answerTime=bundle.getString("time");
                        int  commentId=bundle.getInt("id");

                        int size=commentList.size();
                        // Every comment with the returned id has its answer list replaced by one
                        // new answer. Empty text, time or pictures are left unset on that answer.
                        for (int i = 0; i < size; i++) {
                            if(commentList.get(i).getId()==commentId){
                                List<AnswerListBean> commentAnswerList=new ArrayList<>();
                                AnswerListBean answerListBean=new AnswerListBean();
                                if(!TextUtils.isEmpty(answerContent)){
                                    answerListBean.setAnswerContent(answerContent);
                                }
                                if(answerSourcePictureList!=null&&!answerSourcePictureList.isEmpty()){
                                    answerListBean.setAnswerSourcePictureList(answerSourcePictureList);
                                }
                                if(!TextUtils.isEmpty(answerTime)){
                                    answerListBean.setCreateTime(answerTime);
                                }
                                commentAnswerList.add(answerListBean);
                                commentList.get(i).setCommentAnswerList(commentAnswerList);
                            }
                        }
                            // Redraws even when no comment matched the returned id.
                            refreshList();

                    }

                    break;
            }

        }

    }
}

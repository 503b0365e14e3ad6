/*
 * Shows one feedback entry and its reply. onCreate binds the views, sets up the back action and
 * two four-column picture grids, then reads the "id" extra and asks OpinionDetailsPresenter to
 * load that entry. The presenter delivers the result to showOpinionDetails, which fills the text
 * views and picture grids, or closes the screen when the result is null. Loading indicators and
 * messages go through the base activity.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.AnswerBean;
import com.velvolor.app.youcun.been.OpinionDetailsBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.OpinionDetailsPresenter;
import com.velvolor.app.youcun.mvp.view.OpinionDetailsView;
import com.velvolor.app.youcun.ui.adapter.CommentPictureListRclerAdapter;
import com.velvolor.app.youcun.ui.widget.SpaceItemDecoration;
import com.velvolor.app.youcun.widget.MyStaggeredGridLayoutManager;

import java.util.List;

/**
 * 意见详情
 */
public class OpinionDetailsActivity extends MvpActivity implements OpinionDetailsView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.time_tx)
    TextView timeTx;
    @BindView(R.id.status_tx)
    TextView statusTx;
    @BindView(R.id.content_tx)
    TextView contentTx;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.reply_content_tx)
    TextView replyContentTx;
    @BindView(R.id.reply_rv_view)
    RecyclerView replyRvView;
    @BindView(R.id.reply_time_tx)
    TextView replyTimeTx;
    @BindView(R.id.reply_layout)
    LinearLayout replyLayout;
    /**
     * This holds 0 when the launching intent carries no "id" extra.
     */
    private int opinionId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected OpinionDetailsPresenter newPresenter() {
        return new OpinionDetailsPresenter(this, this);
    }

    @Override
    public void showOpinionDetails(OpinionDetailsBean detailsBean) {
        // A null result is treated as a failed query: a toast is shown and the screen closes.
        if (detailsBean != null) {
            showDetails(detailsBean);
        } else {
            showToast("查询有误");
            finish();
        }
    }

    private void showDetails(OpinionDetailsBean detailsBean) {
        timeTx.setText(detailsBean.getCreateTime());
        statusTx.setText(detailsBean.getStatus());
        contentTx.setText(detailsBean.getContent());

        // A null or empty URL list hides the grid; otherwise a fresh adapter is set for the URLs.
        if (detailsBean.getRealSourceUrl() == null || detailsBean.getRealSourceUrl().isEmpty()) {
            rvView.setVisibility(View.GONE);
        } else {
            rvView.setVisibility(View.VISIBLE);
            setPictures(rvView, detailsBean.getRealSourceUrl());
        }
        if (detailsBean.getAnswerList() == null || detailsBean.getAnswerList().isEmpty()) {
            replyLayout.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
            int size = detailsBean.getAnswerList().size();
            // There is only one set of reply views, so each pass overwrites the previous one and
            // only the last answer stays visible; with three answers, the third is shown.
            for (int i = 0; i < size; i++) {
                AnswerBean answerBean = detailsBean.getAnswerList().get(i);
                replyContentTx.setText(answerBean.getContent());
                replyTimeTx.setText(answerBean.getCreateTime());

                // Visibility is decided for each answer in turn, so the last answer's pictures
                // decide whether the reply grid shows.
                if (answerBean.getRealSourceUrl() == null || answerBean.getRealSourceUrl().isEmpty()) {
                    replyRvView.setVisibility(View.GONE);
                } else {
                    replyRvView.setVisibility(View.VISIBLE);
                    setPictures(replyRvView, answerBean.getRealSourceUrl());
                }
            }
        }
    }

    private void loadDetails() {
        // The id goes to the presenter unchecked, including the default 0.
        opinionId = getIntent().getIntExtra("id", 0);
        ((OpinionDetailsPresenter) presenter).loadOpinionDetails(opinionId);
    }

    private void initViews() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
        // Each grid uses four vertical columns, and scrolling is switched off on the custom layout
        // manager.
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setScrollEnabled(false);
        rvView.setLayoutManager(layoutManager);
        rvView.addItemDecoration(new SpaceItemDecoration(0, 24, 20, 0));


        MyStaggeredGridLayoutManager layoutManager2 = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        layoutManager2.setScrollEnabled(false);
        replyRvView.setLayoutManager(layoutManager2);
        replyRvView.addItemDecoration(new SpaceItemDecoration(0, 24, 20, 0));
    }

    /**
     * Each call creates a new adapter that replaces any adapter already on the list.
     */
    public void setPictures(RecyclerView rvView, List<String> picList) {
        CommentPictureListRclerAdapter pictureListRclerAdapter = new CommentPictureListRclerAdapter(this, picList);
        rvView.setAdapter(pictureListRclerAdapter);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opinion_details_activity);
        ButterKnife.bind(this);
        // initViews runs before loadDetails, so both grids have layout managers before a result
        // can give them adapters.
        initViews();
        loadDetails();
    }
}

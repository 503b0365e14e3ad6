/*
 * Shows visitor statistics for the period named by the intent's "flag" extra as a horizontal list
 * of entries, with the selected entry's counts above it and a ranked product list below. onCreate
 * binds the views, asks the presenter for the flow data and sets up the title bar and horizontal
 * layout. The presenter answers through showFlowStatistics, which stores visitDataList, preselects
 * the last entry and builds the adapter. Tapping an entry, or stopping a scroll on a long list,
 * runs showItemDetails and loadDataByDate on one index, and the reply to the latter arrives
 * through showProductTopList. visitDataList and adapter stay null until non-empty data arrives.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DailyFlowStatisticsBean;
import com.velvolor.app.youcun.been.ProductTopListBean;
import com.velvolor.app.youcun.been.VisitDataBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.DailyFlowStatisticsPresenter;
import com.velvolor.app.youcun.mvp.view.DailyFlowStatisticsView;
import com.velvolor.app.youcun.ui.adapter.DailyFlowAdapter;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**客流*/

public class DailyFlowStatisticsActivity extends MvpActivity implements DailyFlowStatisticsView
{

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.visitors_tx)
    TextView visitorsTx;
    @BindView(R.id.browse_times_tx)
    TextView browseTimesTx;
    @BindView(R.id.per_capita_visits_tx)
    TextView perCapitaVisitsTx;
    @BindView(R.id.top_addlayout)
    LinearLayout topAddlayout;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.id_recyclerview_horizontal)
    RecyclerView mRecyclerView;
    @BindView(R.id.visitors_top_tx)
    TextView visitorsTopTx;
    @BindView(R.id.time_tx)
    TextView timeTx;
    @BindView(R.id.no_data)
    TextView noData;

    private String title;
    /**
     * Compared against "MONTH" and "YEAR" in loadDataByDate, and passed unchanged to
     * loadDailyFlow.
     */
    private String flag;//日 yue nian

    private DailyFlowAdapter adapter;

    /**
     * Null until showFlowStatistics receives non-empty data; selectItem keeps exactly one entry
     * flagged as selected.
     */
    private List<VisitDataBean> visitDataList;

    /**
     * Copies every entry's visit count into a list and returns the largest. Collections.max throws
     * on an empty list, so this only runs after showFlowStatistics has ruled out empty data; for
     * counts 4, 9 and 2 it returns 9.
     */
    private double getMaxVisitAccount(List<VisitDataBean> list) {
        List<Double> accountList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            accountList.add(list.get(i).getData().getVisitAccount());
        }
        return Collections.max(accountList);
    }

    /**
     * Fills the summary fields and the date from the entry at position, then marks that entry
     * selected. The int casts truncate, so a count of 12.7 shows as "12". visitorsTopTx and
     * visitorsTx receive the same number.
     */
    private void showItemDetails(int position) {
        visitorsTopTx.setText(""+(int)visitDataList.get(position).getData().getVisitAccount());
        visitorsTx.setText((int)visitDataList.get(position).getData().getVisitAccount() + "");
        browseTimesTx.setText((int) visitDataList.get(position).getData().getVisitTotalAccount() + "");
        perCapitaVisitsTx.setText((int) visitDataList.get(position).getData().getAvgVisitAccount() + "");
        timeTx.setText(visitDataList.get(position).getDate());
        // selectItem calls adapter.notifyDataSetChanged, so this method must not run before
        // initAdapter has created the adapter.
        selectItem(position);
    }

    /**
     * Smallest visit count, found the same way as the maximum; the pair is passed to the adapter's
     * constructor. For counts 4, 9 and 2 it returns 2.
     */
    private double getMinVisitAccount(List<VisitDataBean> list) {
        List<Double> accountList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            accountList.add(list.get(i).getData().getVisitAccount());
        }
        return Collections.min(accountList);
    }

    /**
     * Clears the flag on every other entry so that only position stays selected, then redraws the
     * whole list.
     */
    private void selectItem(int position) {
        for (int i = 0; i < visitDataList.size(); i++) {
            if (i == position) {
                visitDataList.get(i).setSelected(true);
            } else {
                visitDataList.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests top products at the next finer granularity than the screen's period. A "MONTH"
     * screen asks for the chosen entry's date with "DAY", and a "YEAR" screen asks with "MONTH".
     * Any other flag, including null, sends no request, so the product section keeps whatever it
     * last showed.
     */
    private void loadDataByDate(int position) {
        if ("MONTH".equals(flag)){
            ((DailyFlowStatisticsPresenter) presenter).loadTopProducts(visitDataList.get(position).getDate(), "DAY");
        } else if ("YEAR".equals(flag)) {
            ((DailyFlowStatisticsPresenter) presenter).loadTopProducts(visitDataList.get(position).getDate(), "MONTH");
        }
    }


    /**
     * Rebuilds the product section from scratch: earlier rows are removed, then one inflated row
     * per product is added in list order.
     */
    private void renderTopProducts(List<ProductTopListBean> productTopLists) {
        topAddlayout.removeAllViews();
        int size = productTopLists.size();
        for (int i = 0; i < size; i++) {
            ProductTopListBean listBean = productTopLists.get(i);
            View popView = LayoutInflater.from(this).inflate(R.layout.goods_top_add_layout, null);
            FrameLayout imageFLayout = (FrameLayout) popView.findViewById(R.id.image_fLayout);
            ImageView test = (ImageView) popView.findViewById(R.id.test);
            TextView contentTx = (TextView) popView.findViewById(R.id.content_tx);
            TextView browseTx = (TextView) popView.findViewById(R.id.browse_tx);
            TextView paymentTx = (TextView) popView.findViewById(R.id.payment_tx);

            topAddlayout.addView(popView);
            // The badge carries the rank i+1, so the first product in the list is labelled 1.
            new QBadgeView(this).bindTarget(imageFLayout).setBadgeGravity(Gravity.TOP | Gravity.START)
                    .setShowShadow(false)
                    .setGravityOffset(0, 0, true)
                    .setBadgeNumber(i+1).setExactMode(false);
            // The image URL is built by AppUtil.getImageUrl, and the loading drawable is shown
            // until the image arrives.
            ImageLoaderManager.loadImage(this, AppUtil.getImageUrl(listBean.getPicUrl()),R.drawable.qf_list_loading,test);
            contentTx.setText(listBean.getProductName());

            // Each count line is a label scaled to 0.86 and recolored, followed by the count in a
            // separate color. setText places the label and append adds the value, so the label has
            // to be set first.
            SpannableString spanString = new SpannableString("浏览人数：");
            RelativeSizeSpan span = new RelativeSizeSpan(0.86f);
            ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.app_color_666));
            spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(span1, 0, spanString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            browseTx.setText(spanString);
            SpannableString content = new SpannableString(listBean.getSelfVisitAccount()+"");
            ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.app_color_444));
            content.setSpan(span2, 0, content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            browseTx.append(content);

            // Same label-then-value pattern as above, with a different color resource for the
            // paying-user count.
            SpannableString spannableString = new SpannableString("付款人数：");
            spannableString.setSpan(new RelativeSizeSpan(0.86f), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_666)), 0, spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            paymentTx.setText(spannableString);
            SpannableString contentSecond = new SpannableString(listBean.getSelfUserAccount()+"");
            ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.app_color_058fe0));
            contentSecond.setSpan(span3, 0, contentSecond.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            paymentTx.append(contentSecond);
        }
    }

    /**
     * Sets the title and the back action, and gives the recycler a horizontal LinearLayoutManager;
     * the scroll listener later casts getLayoutManager() to that type.
     */
    private void initViews() {
        commonTitleBar.setText(title);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

    }

    /**
     * Builds the adapter with the list's maximum and minimum visit counts, installs it, scrolls to
     * the last entry, and only then shows that entry's details, because showItemDetails notifies
     * the adapter.
     */
    private void initAdapter() {
        adapter = new DailyFlowAdapter(this, visitDataList, getMaxVisitAccount(visitDataList), getMinVisitAccount(visitDataList));

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.scrollToPosition(visitDataList.size() - 1);
        showItemDetails(visitDataList.size()-1);

        // A tap refreshes the summary and also requests the top products for that entry's date.
        adapter.setItemClickListener(new DailyFlowAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                showItemDetails(position);
                loadDataByDate(position);
            }

        });
        // Only lists with more than six entries get scroll-to-select; on shorter lists the
        // selection changes only by tapping.
        if (visitDataList.size() > 6) {
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // Holds the direction of the latest onScrolled call; it is read only for the
                // end-of-list log.
                boolean scrolledRight = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    LinearLayoutManager layoutManager = (LinearLayoutManager)
                            recyclerView.getLayoutManager();
                    //newState is an int indicating state of scroller.
                    //SCROLL_STATE_IDLE=0. You can check for other states.
                    if (newState == 0) { //if scrolling stopped.
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        int findFirst = layoutManager.findFirstVisibleItemPosition();
                        int count = layoutManager.getItemCount();
                        // When scrolling settles, the entry halfway between the first and last
                        // visible positions is chosen. Integer division rounds down, so first 3
                        // and last 9 give 6, while first 3 and last 8 give 5.
                        int center = (findFirst + lastVisibleItem) / 2;
                        showItemDetails(center);
                        loadDataByDate(center);// 根据日期，加载商品top榜
                        if(lastVisibleItem == count-1) { //you reached end
                            if(scrolledRight) {
                                Log.d("============", "====last=======");
                            }

                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A dx of zero also sets the flag to false.
                    if (dx > 0) { //check for scroll right scolled=true
                        scrolledRight = true;
                    } else { //check for scroll left
                        scrolledRight = false;
                    }
                }
            });
        }


    }

    /**
     * A null bean is ignored. Null or empty visit data hides the recycler and shows the no-data
     * label. Otherwise the last entry is preselected, the adapter is built, and top products are
     * requested for that same last entry.
     */
    @Override
    public void showFlowStatistics(DailyFlowStatisticsBean bean) {
        if (bean!=null) {
            if (bean.getVisitData() == null || bean.getVisitData().isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            } else {
                visitDataList = bean.getVisitData();
                visitDataList.get(visitDataList.size() - 1).setSelected(true);
                initAdapter();
                loadDataByDate(visitDataList.size()-1);
            }
        }
    }

    /**
     * Any message from the presenter is toasted and also swaps the list for the no-data label,
     * even if data was already shown.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        mRecyclerView.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty input hides the entire product section; otherwise the section is shown and
     * rebuilt from the given list.
     */
    @Override
    public void showProductTopList(List<ProductTopListBean> productTopLists) {
        if (productTopLists==null || productTopLists.isEmpty()) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            renderTopProducts(productTopLists);
        }

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * The activity later casts presenter to DailyFlowStatisticsPresenter, so an override of
     * createDailyFlowPresenter must still return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createDailyFlowPresenter();
    }

    protected DailyFlowStatisticsPresenter createDailyFlowPresenter() {
        return new DailyFlowStatisticsPresenter(this, this);
    }

    /**
     * Views are bound before anything reads them, and the "flag" extra is both passed to
     * loadDailyFlow and kept for loadDataByDate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_flow_statistics_activity);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        flag = getIntent().getStringExtra("flag");
        ((DailyFlowStatisticsPresenter) presenter).loadDailyFlow(flag);
        initViews();
    }
}

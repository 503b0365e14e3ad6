/*
 * Shows shipment tracking for one order: a header card with the product image, status, carrier
 * name and tracking number, above a timeline list of logistics entries. The data arrives as a
 * parcelable ViewLogisticsBean in the arguments and is read in onCreate. onCreateView inflates,
 * binds and adds the list header once, then rebuilds the card and adapter from that bean on every
 * call. Pull-to-refresh is disabled.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseFragment;
import com.velvolor.app.youcun.been.ViewLogisticsBean;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.ui.adapter.TimeLineAdapter;
import com.velvolor.app.youcun.utils.AppUtil;

public class LogisticsFragment extends BaseFragment{
    private View rootView;
    @BindView(R.id.logistic_list)
    PullToRefreshListView listView;
    private LinearLayout headerLayout;
    /**
     * Read once in onCreate from the viewLogisticsBean argument. When it is null, the header card
     * stays empty and no adapter is set.
     */
    private ViewLogisticsBean logisticsBean;

    public static LogisticsFragment newInstance(){
        return new LogisticsFragment();
    }

    public LogisticsFragment() {
    }


    /**
     * A null or empty logistics list still gets an adapter, and then the list's empty view is
     * shown; a non-empty list hides the empty view.
     */
    private void refreshLogisticsList(){
        if (logisticsBean != null){
            addGoodsItem();
            TimeLineAdapter timeLineAdapter = new TimeLineAdapter(getActivity(), logisticsBean.getLogisticeList());
            listView.setAdapter(timeLineAdapter);
            if (logisticsBean.getLogisticeList() == null || logisticsBean.getLogisticeList().isEmpty()){
                listView.showEmptyView(R.drawable.qf_order_form1,"\u6682\u65e0\u7269\u6d41\u4fe1\u606f");
            }else {
                listView.hideEmptyView();
            }
        }
    }

    private void addGoodsItem(){
        // This runs on every onCreateView, so the header is cleared first to keep exactly one card
        // in it.
        headerLayout.removeAllViews();
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.logistics_goods_item, null);
        ImageView goodsImage = (ImageView)headerView.findViewById(R.id.goods_image);
        TextView statues = (TextView)headerView.findViewById(R.id.logistic_statue);
        TextView company = (TextView)headerView.findViewById(R.id.logistic_company);
        TextView num = (TextView)headerView.findViewById(R.id.logistic_num);
        View line = headerView.findViewById(R.id.line);
        // AppUtil turns the picture path into a URL, which is loaded into goodsImage with
        // qf_list_loading passed as the placeholder.
        String img = AppUtil.getImageUrl(logisticsBean.getProductPicPath());
        ImageLoaderManager.loadImage(getActivity(), img, R.drawable.qf_list_loading, goodsImage);
        if (logisticsBean.getStatus() == null){
            statues.setText("\u6682\u65e0\u72b6\u6001");
        }else {
            statues.setText(logisticsBean.getStatus());
        }
        // Concatenating with an empty string makes a null carrier name or tracking number display
        // as the text null instead of throwing.
        company.setText(logisticsBean.getLogisticsName()+"");
        num.setText(logisticsBean.getLogisticsNo()+"");
        headerLayout.addView(headerView);
    }

    /**
     * The header row is added to the list only once. headerLayout inside it is the container that
     * addGoodsItem empties and refills.
     */
    private void initHeader(){
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.logistic_list_head, null);
        headerLayout = (LinearLayout)headerView.findViewById(R.id.goods_Layout);
        listView.addHeaderView(headerView);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the fragment is created. newInstance does not set any, so
        // the caller must call setArguments.
        logisticsBean = getArguments().getParcelable("viewLogisticsBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.logistics_fragment, null);
            ButterKnife.bind(this, rootView);
            initHeader();
        }

        // This call sits outside the inflate block, so the card and adapter are rebuilt from the
        // same bean on every view creation.
        refreshLogisticsList();
        return rootView;
    }
}

/*
 * Shows a shop's dashboard: today's turnover and three order counts from a store-page request,
 * plus a set of entries that each open another screen. When the view is created, the fragment
 * fires two presenter requests. One caches ShopInfo and saves its channel code; the other fills
 * the counters. It also installs the title bar listener, whose right action shares the cached
 * shop. Clicks on all bound entries reach one onClick that picks the target activity by view id.
 * The inflated root view is kept in a field and reused each time the view is recreated.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpFragment;
import com.velvolor.app.youcun.been.ShareInfo;
import com.velvolor.app.youcun.been.ShopInfo;
import com.velvolor.app.youcun.been.StorePageInfo;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EmptyViewPresenter;
import com.velvolor.app.youcun.rxjava.ApiCallback;
import com.velvolor.app.youcun.ui.activities.CommentManagementActivity;
import com.velvolor.app.youcun.ui.activities.IncomeActivity;
import com.velvolor.app.youcun.ui.activities.InvoiceManagementActivity;
import com.velvolor.app.youcun.ui.activities.OrderActivity;
import com.velvolor.app.youcun.ui.activities.ShareActivity;
import com.velvolor.app.youcun.ui.activities.ShopManagerActivity;
import com.velvolor.app.youcun.ui.activities.StatisticsActivity;
import com.velvolor.app.youcun.ui.activities.WaresActivity;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

public class ShopFragment extends MvpFragment{

    /**
     * ShopFragment$$ViewBinder writes these fields directly, so they must stay non-private.
     */
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.today_pay_tv)
    TextView todayPayTv;
    @BindView(R.id.order_dfh_num)
    TextView orderDfhNum;
    @BindView(R.id.order_tk_num)
    TextView orderTkNum;
    @BindView(R.id.order_wq_num)
    TextView orderWqNum;

    @BindView(R.id.order_dfh_Tx)
    TextView orderDfhTx;
    @BindView(R.id.order_tk_Tx)
    TextView orderTkTx;
    @BindView(R.id.order_wq_Tx)
    TextView orderWqTx;

    /**
     * Stays null until loadShopInfo succeeds, and the share action does nothing until then.
     */
    ShopInfo shopInfo;

    /**
     * Outlives view destruction, so onCreateView inflates only the first time and afterwards
     * reuses this same tree.
     */
    private View rootView;


   /**
    * A null result leaves the previous values on screen. Counts are concatenated with an empty
    * string because TextView.setText(int) would treat a number as a string resource id. For
    * example, a wait-send count of 5 becomes the text "5".
    */
   private void showStorePageInfo(StorePageInfo info){
         if (info != null){
             todayPayTv.setText(AppUtil.formatMoney(info.getTurnover()));
             orderDfhNum.setText(info.getWaitSendCount()+"");
             orderTkNum.setText(info.getRefundCount()+"");
             orderWqNum.setText(info.getRightsCount()+"");
         }
    }


    /**
     * The loading indicator is hidden on both the success and error paths, so it never stays up. A
     * null result is ignored and does not clear an earlier shopInfo.
     */
    private  void loadShopInfo(){
        showLoading();
        ((EmptyViewPresenter) presenter).loadShopInfo(new ApiCallback<ShopInfo>() {
            @Override
            public void onSuccess(ShopInfo e) {
                hideLoading();
                if (e != null){
                    shopInfo=e;
                    // The channel code is stored through SettingUtil as well as in shopInfo, so
                    // code outside this fragment can read it.
                    SettingUtil.setChannelsCode(e.getChannelsCode());
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideLoading();
            }
        });
    }


    /**
     * onBackClicked is left empty, so the back action does nothing on this screen. The right
     * action builds a ShareInfo from the cached shop's logo URL, share link, name and
     * introduction. It passes that to ShareActivity under the "shareInfo" extra, then applies a
     * custom enter animation.
     */
    private void setupTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {

            }

            @Override
            public void onRightActionClicked() {
                if (shopInfo != null){
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setSharePicPaths(shopInfo.getLogoDisplayUrl());
                    shareInfo.setShareUrl(shopInfo.getShareLink());
                    shareInfo.setShareTitle(shopInfo.getShopName());
                    shareInfo.setShareSummary(shopInfo.getShopIntroduce());
                    intent.putExtra("shareInfo",shareInfo);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.pop_scale_out, R.anim.no_anim);
                }
            }
        });

    }

    /**
     * Runs alongside loadShopInfo without waiting for it and shows no loading indicator. Failures
     * surface only as a short toast with the callback's message.
     */
    private void loadStorePageInfo(){
        ((EmptyViewPresenter)presenter).loadStorePage(new ApiCallback<StorePageInfo>() {
            @Override
            public void onSuccess(StorePageInfo e) {
                  showStorePageInfo(e);
            }

            @Override
            public void onError(String errorMessage) {
                   Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The load methods cast presenter to EmptyViewPresenter, so whatever this returns must be one.
     * Overriding createEmptyViewPresenter keeps that true, but overriding createPresenter with
     * another type would make those casts throw ClassCastException.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createEmptyViewPresenter();
    }


    protected EmptyViewPresenter createEmptyViewPresenter(){
        return new EmptyViewPresenter(getActivity());
    }

    /**
     * The ids in this annotation and the switch cases must match, because a listed id with no case
     * is silently ignored. Each of the three order rows accepts taps on its layout, label or count
     * and opens OrderActivity with a "types" extra of 0, 1 or 2 and an "intType" extra. For
     * example, tapping order_tk_num sends types 1 and intType 1, while the order_dfh views send
     * types 0 and intType 3.
     */
    @OnClick({R.id.shop_manager_layout, R.id.goods_manager_layout, R.id.order_manager_layout,
            R.id.income_manager_layout, R.id.data_tj_layout, R.id.peasant_manager_layout
            ,R.id.invoice_manager_layout,R.id.order_dfh_layout,R.id.order_dfh_Tx,R.id.order_dfh_num,
            R.id.order_tk_layout,R.id.order_tk_Tx,R.id.order_tk_num,R.id.order_wq_layout,
            R.id.order_wq_Tx,R.id.order_wq_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_dfh_layout:
            case R.id.order_dfh_Tx:
            case R.id.order_dfh_num:
                Intent order_dfh = new Intent(getActivity(), OrderActivity.class);
                order_dfh.putExtra("types", 0);
                order_dfh.putExtra("intType", 3);
                startActivity(order_dfh);
                break;

            case R.id.order_tk_layout:
            case R.id.order_tk_Tx:
            case R.id.order_tk_num:
                Intent order_tk = new Intent(getActivity(), OrderActivity.class);
                order_tk.putExtra("types", 1);
                order_tk.putExtra("intType", 1);
                startActivity(order_tk);
                break;

            case R.id.order_wq_layout:
            case R.id.order_wq_Tx:
            case R.id.order_wq_num:
                Intent order_wq = new Intent(getActivity(), OrderActivity.class);
                order_wq.putExtra("types", 2);
                order_wq.putExtra("intType", 1);
                startActivity(order_wq);
                break;
            case R.id.shop_manager_layout:
                Intent intent = new Intent(getActivity(), ShopManagerActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.goods_manager_layout:
                startActivity(new Intent(getActivity(), WaresActivity.class));
                break;
            // Sends neither extra, unlike the three order rows above.
            case R.id.order_manager_layout:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.income_manager_layout:
                Intent incomeIntent = new Intent(getActivity(), IncomeActivity.class);
                getActivity().startActivity(incomeIntent);
                break;
            case R.id.data_tj_layout:
                Intent statisticsIntent = new Intent(getActivity(), StatisticsActivity.class);
                getActivity().startActivity(statisticsIntent);
                break;
            case R.id.peasant_manager_layout:
                Intent peasantIntent = new Intent(getActivity(), CommentManagementActivity.class);
                getActivity().startActivity(peasantIntent);
                break;
            case R.id.invoice_manager_layout:
                Intent invoiceIntent = new Intent(getActivity(), InvoiceManagementActivity.class);
                getActivity().startActivity(invoiceIntent);
                break;
        }

    }

    /**
     * A fragment's view can be destroyed and recreated while the instance lives on. The cached
     * rootView may then still be attached to the old container, and Android throws if a view that
     * has a parent is added elsewhere, so it is detached first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_store_fragment, null);
            ButterKnife.bind(this, rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again on every call reattaches fields and listeners to the reused tree.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs on every view creation, so both requests are reissued and the title listener
     * reinstalled each time the view returns. setupTitleBar must run after binding because it uses
     * commonTitleBar.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadShopInfo();
        setupTitleBar();
        loadStorePageInfo();
    }

}

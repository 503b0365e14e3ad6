/*
 * Shows the current shop's logo and name and acts as a hub to screens about that shop. onCreate
 * binds the views, registers on the default EventBus and calls loadShopInfo. The presenter's
 * response is stored in shopInfo, partly persisted through SettingUtil, and drawn by bindShopInfo.
 * onClick reads that shared shopInfo to build the extras for each target screen. Any ShopInfoEvent
 * posted while the activity is registered triggers a reload, so edits made on other screens show
 * up here.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ShareInfo;
import com.velvolor.app.youcun.been.ShopInfo;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.ShopInfoEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.presenter.EmptyViewPresenter;
import com.velvolor.app.youcun.rxjava.ApiCallback;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 店铺管理
 */

public class ShopManagerActivity extends MvpActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_info_layout)
    RelativeLayout shopInfoLayout;
    @BindView(R.id.prew_store_layout)
    LinearLayout prewStoreLayout;
    @BindView(R.id.extension_store_layout)
    LinearLayout extensionStoreLayout;
    @BindView(R.id.qrcode_store_layout)
    LinearLayout qrcodeStoreLayout;
    @BindView(R.id.sales_return_address_layout)
    LinearLayout salesReturnAddressLayout;

    /**
     * Stays null until the first successful load, and onClick relies on that to ignore taps before
     * data arrives.
     */
    ShopInfo shopInfo;

    private void loadShopInfo() {
        // The loading indicator is hidden on both callback paths, so each show here is matched by
        // a hide.
        showLoading();
        ((EmptyViewPresenter) presenter).loadShopInfo(new ApiCallback<ShopInfo>() {
            @Override
            public void onSuccess(ShopInfo shopInfo) {
                hideLoading();
                // A null result keeps any earlier shopInfo and what is already on screen; only a
                // non-null result replaces them.
                if (shopInfo != null) {
                    ShopManagerActivity.this.shopInfo = shopInfo;
                    // Saved before binding so that other code reading this setting sees the same
                    // shop as this screen.
                    SettingUtil.setChannelsCode(shopInfo.getChannelsCode());
                    bindShopInfo();
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
            }
        });
    }

    private void bindShopInfo() {
        SettingUtil.setShopId(shopInfo.getId());
        // The logo URL goes through AppUtil.getImageUrl and is drawn cropped to a circle, with
        // qf_head_1 as the placeholder.
        ImageLoaderManager.loadCircleImage(getApplicationContext(), AppUtil.getImageUrl(shopInfo.getLogoDisplayUrl()),
                R.drawable.qf_head_1, shopLogo);
        shopName.setText(shopInfo.getShopName());
    }

    @Override
    protected EmptyViewPresenter createPresenter() {
        return new EmptyViewPresenter(this);
    }

    @OnClick({R.id.shop_info_layout, R.id.prew_store_layout, R.id.extension_store_layout, R.id.qrcode_store_layout,
            R.id.sales_return_address_layout})
    public void onClick(View view) {
        // Because the guard covers every case, even the return-address entry, which sends no shop
        // data, does nothing until a load has succeeded.
        if (shopInfo == null)
            return;
        switch (view.getId()) {
            case R.id.shop_info_layout: {
                Intent intent = new Intent(this, ShopInfoActivity.class);
                // The whole ShopInfo object travels as an extra, so the shop info screen opens
                // with the values already loaded here.
                intent.putExtra("shopInfo", shopInfo);
                startActivity(intent);
                break;
            }
            case R.id.prew_store_layout: {
                Intent intent = new Intent(this, WebViewActivity.class);
                // The preview opens the shop's share link in the web view, titled with the shop
                // name.
                intent.putExtra("url", shopInfo.getShareLink());
                intent.putExtra("title", shopInfo.getShopName());
                intent.putExtra("isStateTitle", true);
                startActivity(intent);
                break;
            }
            case R.id.extension_store_layout: {
                // 分享店铺
                if (shopInfo != null) {
                    Intent intent = new Intent(this, ShareActivity.class);
                    ShareInfo shareInfo = new ShareInfo();
                    // The share link and shop name used by the preview become the share URL and
                    // title. The logo serves as the picture and the introduction as the summary.
                    shareInfo.setSharePicPaths(shopInfo.getLogoDisplayUrl());
                    shareInfo.setShareUrl(shopInfo.getShareLink());
                    shareInfo.setShareTitle(shopInfo.getShopName());
                    shareInfo.setShareSummary(shopInfo.getShopIntroduce());
                    intent.putExtra("shareInfo", shareInfo);
                    startActivity(intent);
                    // Called right after startActivity so that the share screen enters with a
                    // scale animation while this one stays still.
                    overridePendingTransition(R.anim.pop_scale_out, R.anim.no_anim);
                }
                break;
            }
            case R.id.qrcode_store_layout: {
                Intent intent = new Intent(this, ShopQrCodeActivity.class);
                // The key matches the extra that ShopQrCodeActivity reads in its onCreate.
                intent.putExtra("codeImgDisplayUrl", shopInfo.getCodeImgDisplayUrl());
                startActivity(intent);
                break;
            }
            case R.id.sales_return_address_layout:
                Intent intent = new Intent(this, InfoOrAddressActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yc_shop_activity);
        unbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the activity receives ShopInfoEvent only between
        // the two calls.
        EventBus.getDefault().register(this);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
        loadShopInfo();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for each posted ShopInfoEvent. Nothing in the event is read; it only signals that a
     * reload is needed.
     */
    @Subscribe
    public void onEvent(ShopInfoEvent event) {
        if (event != null) {
            loadShopInfo();
        }
    }
}

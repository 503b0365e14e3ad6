/*
 * Displays a shop QR code image whose URL arrives as the codeImgDisplayUrl intent extra, and saves
 * that image to the gallery when the save button is tapped. onCreate reads the extra into
 * qrCodeUrl and, when it is non-empty, shows the image with a loading placeholder. onClick
 * downloads the same URL again as a bitmap, hands it to BitmapUtil, and reports the outcome with a
 * toast.
 */
package com.velvolor.app.youcun.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.BitmapUtil;

/**
 * 店铺二维码
 */

public class ShopQrCodeActivity extends MvpActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.shop_qr_image)
    ImageView shopQrImage;
    @BindView(R.id.save_qr_btn)
    TextView saveQrBtn;
    /**
     * Null or empty when the extra is missing, and in that case both the display step and the save
     * step do nothing.
     */
    private String qrCodeUrl;

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no server calls, so no presenter is created for it.
        return null;
    }

    @OnClick(R.id.save_qr_btn)
    public void onClick() {
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            // Glide loads asynchronously and delivers the result later to onResourceReady, after
            // onClick has returned. The request asks for a 500 by 500 bitmap, and
            // DiskCacheStrategy.ALL lets a copy already in the disk cache be reused.
            Glide.with(getApplicationContext())
                    .load(AppUtil.getImageUrl(qrCodeUrl))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(500, 500) {
                        // The success toast appears only when a bitmap arrives and is written; a
                        // failed download shows nothing.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                // The boolean returned by saveQrCodeToGallery decides which of the
                                // two toasts is shown.
                                if (BitmapUtil.saveQrCodeToGallery(ShopQrCodeActivity.this, resource)) {
                                    showToast("保存图片成功");
                                } else {
                                    showToast("保存图片失败");
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yc_shop_qrcode_activity);
        unbinder = ButterKnife.bind(this);
        qrCodeUrl = getIntent().getStringExtra("codeImgDisplayUrl");
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

        // Without a URL, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            ImageLoaderManager.loadImage(this, AppUtil.getImageUrl(qrCodeUrl), R.drawable.qf_list_loading, shopQrImage);
        }
    }
}

/*
 * Presents a share sheet that sends a web page link with a thumbnail to WeChat, either to a chat
 * or to the timeline. onCreate takes a ShareInfo from the intent and closes at once when it is
 * missing. Otherwise it creates and registers the WeChat API object and hooks up the clicks. A tap
 * on a share target makes Glide load the share picture as a 100 by 100 bitmap; compressThumbnail
 * shrinks it toward 32768 bytes, and the request goes out through api before the screen closes.
 */
package com.velvolor.app.youcun.ui.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ShareInfo;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.share_weixin_chat)
    LinearLayout weiChat;//微信好友

    @BindView(R.id.share_weixin_session)
    LinearLayout weiSession;//朋友圈

    /**
     * Created and registered in onCreate only when a ShareInfo was passed; shareWebPage sends its
     * request through it.
     */
    private IWXAPI api;
    private ShareInfo shareInfo;

    /**
     * A null type yields just the current millis; otherwise the type is prefixed, e.g. "webpage"
     * followed by the millis value.
     */
    private String generateTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + String.valueOf(System.currentTimeMillis());
    }

    private void setListeners() {
        weiChat.setOnClickListener(this);
        weiSession.setOnClickListener(this);

        // Taps on the outer content area and on cancel close the sheet; see onClick.
        findViewById(R.id.content).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    /**
     * 微信网页分享，flag 为 true 时发送给好友，否则分享到朋友圈
     */
    private void shareWebPage(final boolean flag) {
        // Without a picture path, nothing is loaded and nothing is sent, so the sheet stays open.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getSharePicPaths())) {
            MyLog.log("=====getImgUrl==========>:" + shareInfo.getSharePicPaths());
            Glide.with(getApplicationContext())
                    .load(AppUtil.getImageUrl(shareInfo.getSharePicPaths()))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            // A null bitmap, which onLoadFailed passes, falls back to the launcher
                            // icon so a share still goes out.
                            if (bitmap == null) {
                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                            }
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = shareInfo.getShareUrl();
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = shareInfo.getShareTitle();
                            msg.description = shareInfo.getShareSummary();
                            msg.thumbData = compressThumbnail(bitmap);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = generateTransaction("webpage");
                            req.message = msg;
                            // flag true selects WXSceneSession, a chat; false selects the
                            // timeline.
                            if (flag) {
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                            } else {
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            }
                            api.sendReq(req);
                            // The sheet closes right after the request is handed to the API,
                            // whatever its outcome.
                            finish();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed load reuses the success path with a null bitmap.
                            onResourceReady(null, null);
                        }
                    });

        }
    }

    /**
     * 压缩图片至32k
     */
    private byte[] compressThumbnail(Bitmap shareBitmap) {
        // Steps the quality down until the bytes fit in 32768. Trace with usePng false: the first
        // pass uses quality 100, then each loop lowers quality by 10 before compressing, giving
        // 50, 40, 30, 20 and 10. When quality is already 10, it compresses once more and stops,
        // even if the result is still too large.
        boolean usePng = false;
        int quality = 60;
        byte[] array = AppUtil.bitmapToByteArray(shareBitmap, usePng, 100);
        int length = array.length;
        while (array.length > 32768) {
            if (usePng) {
                // In the PNG branch, quality falls by 10 after each compression instead of before
                // it.
                array = AppUtil.bitmapToByteArray(shareBitmap, false, quality, Bitmap.CompressFormat.PNG);
                quality -= 10;
            } else {
                if (quality == 10) {
                    array = AppUtil.bitmapToByteArray(shareBitmap, usePng, quality);
                    break;
                }
                quality -= 10;
                array = AppUtil.bitmapToByteArray(shareBitmap, usePng, quality);
            }
            // If a pass returns exactly the size of the first quality-100 result, the loop
            // switches to the PNG branch with quality reset to 60.
            if (length == array.length) {
                quality = 60;
                usePng = true;
            }
        }
        MyLog.log("getByte======================>" + array.length);
        return array;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_weixin_chat:
                shareWebPage(true);
                break;
            case R.id.share_weixin_session:
                shareWebPage(false);
                break;
            // The background content area and the cancel button share one exit path.
            case R.id.content:
            case R.id.cancel:
                finish();
                // Called after finish, it applies pop_scale_in to the screen coming back and
                // no_anim to this one.
                overridePendingTransition(R.anim.pop_scale_in, R.anim.no_anim);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_pop_layout_1);
        ButterKnife.bind(this);
        shareInfo = getIntent().getParcelableExtra("shareInfo");
        // Without a ShareInfo, the screen closes before any API object or listener is set up.
        if (shareInfo == null) {
            finish();
        } else {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            setListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the sheet directly, without the transition used by cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

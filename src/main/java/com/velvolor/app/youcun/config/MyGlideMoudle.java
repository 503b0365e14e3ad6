/*
 * Glide module that configures Glide when it is applied: it sets the view tag id Glide uses and
 * prefers ARGB_8888 decoding, and it registers no extra components.
 */
package com.velvolor.app.youcun.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.velvolor.app.youcun.R;

/**
 * 描述：修改配置
 */
public class MyGlideMoudle implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide stores its request on the view under this resource id, which leaves the view's
        // plain tag free for other code.
        ViewTarget.setTagId(R.id.glide_tag_id);
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

}

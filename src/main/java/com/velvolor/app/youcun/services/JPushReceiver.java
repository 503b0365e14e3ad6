/*
 * Parses the push message's JSON extras into ExtraData with Gson and starts MessageJumpActivity
 * with the result under the extraData key. NEW_TASK is set because the start comes from a receiver
 * context, not from an activity.
 */
package com.velvolor.app.youcun.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.velvolor.app.youcun.been.ExtraData;
import com.velvolor.app.youcun.ui.activities.MessageJumpActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 用户点开推送通知时由推送服务调用：把消息的extras（JSON）读成ExtraData，交给MessageJumpActivity跳转
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ExtraData data = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), ExtraData.class);
        Intent jump = new Intent(context, MessageJumpActivity.class);
        jump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        jump.putExtra("extraData", data);
        context.startActivity(jump);
    }
}

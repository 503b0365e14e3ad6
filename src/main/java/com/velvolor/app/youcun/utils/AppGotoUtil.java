/*
 * Turns a push message's extra data into a screen: goToPage picks the target activity from the
 * prefix of the operate type, puts the business number under that screen's extra key and starts
 * it, optionally stacked above a main-screen intent.
 */
package com.velvolor.app.youcun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velvolor.app.youcun.been.ExtraData;
import com.velvolor.app.youcun.ui.activities.OrderTakebackActivity;
import com.velvolor.app.youcun.ui.activities.RefundProcessingActivity;
import com.velvolor.app.youcun.ui.activities.RightsDetailsActivity;
import com.velvolor.app.youcun.ui.activities.WithdrawDetailsActivity;

/**
 * 推送消息跳转
 */
public class AppGotoUtil {

    /**
     * 按消息的operateType打开对应页面，业务号取自getOrderNo()：
     * WITHDRAW* 提现详情(withdrawNo)，REFUND* 退款详情(refundNo)，RIGHTS* 维权详情(rightsId)，
     * 其余为订单详情(orderNo, operateType)。
     * mainIntent不为空时与目标页一起启动，返回时回到主页。
     */
    public static void goToPage(Intent mainIntent, Context context, ExtraData data) {
        // A null type becomes empty so startsWith can run. It then matches no prefix and falls to
        // the order screen, which still gets the raw null operate type.
        String type = data.getOperateType() == null ? "" : data.getOperateType();
        String businessNo = data.getOrderNo();
        Intent target;
        // Prefixes are tested in order, so a type such as REFUND_DONE goes to refund details and
        // anything unmatched goes to order details.
        if (type.startsWith("WITHDRAW")) {
            target = new Intent(context, WithdrawDetailsActivity.class);
            target.putExtra("withdrawNo", businessNo);
        } else if (type.startsWith("REFUND")) {
            target = new Intent(context, RefundProcessingActivity.class);
            target.putExtra("refundNo", businessNo);
        } else if (type.startsWith("RIGHTS")) {
            target = new Intent(context, RightsDetailsActivity.class);
            // The rights screen takes an int; a number that does not parse, such as "R12" or null,
            // is logged and sent as 0.
            int rightsId = 0;
            try {
                rightsId = Integer.parseInt(businessNo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            target.putExtra("rightsId", rightsId);
        } else {
            target = new Intent(context, OrderTakebackActivity.class);
            target.putExtra("orderNo", businessNo);
            target.putExtra("operateType", data.getOperateType());
        }
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivities puts mainIntent under target, so Back from the target returns to the
        // main screen.
        if (mainIntent != null) {
            context.startActivities(new Intent[]{mainIntent, target});
        } else {
            context.startActivity(target);
        }
    }
}

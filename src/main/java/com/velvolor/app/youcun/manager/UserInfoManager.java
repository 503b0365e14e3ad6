/*
 * Keeps the logged-in user's session and profile in SettingUtil preferences, and chooses the next
 * screen after login. saveUserInfo writes the session id, the login flag and fields from UserInfo.
 * clearUserInfo resets those fields, and also resets shop fields that saveUserInfo never writes.
 * jumpByAuditStatus chooses an activity from the merchant id, the audit status string and the shop
 * id.
 */
package com.velvolor.app.youcun.manager;

import android.content.Context;
import android.content.Intent;

import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.been.UserInfo;
import com.velvolor.app.youcun.ui.activities.CreateShopActivity;
import com.velvolor.app.youcun.ui.activities.InfoOrAddressActivity;
import com.velvolor.app.youcun.ui.activities.InfoSubmitSuccessActivity;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

public class UserInfoManager {
    /**
     * 保存用户信息
     *
     * @param userInfo 用户信息
     */
    public static void saveUserInfo(UserInfo userInfo, String sessionId) {
        SettingUtil.setUserSessionId(sessionId);
        SettingUtil.setLogin(true);
        SettingUtil.setPortrait(userInfo.getRealPortraitPath());
        SettingUtil.setUserName(userInfo.getNickName());
        SettingUtil.setPhone(userInfo.getPhone());
        SettingUtil.setShopId(userInfo.getShopId());
        // The shop number is stored as the user alias.
        SettingUtil.setUserAlias(userInfo.getShopNo());
    }

    /**
     * 清理用户信息
     */
    public static void clearUserInfo() {
        // Strings are reset to empty and ids to 0, including the shop name, shop portrait and
        // template id.
        SettingUtil.setUserSessionId("");
        SettingUtil.setLogin(false);
        SettingUtil.setPortrait("");
        SettingUtil.setUserName("");
        SettingUtil.setPhone("");
        SettingUtil.setUserAlias("");
        SettingUtil.setShopName("");
        SettingUtil.setShopId(0);
        SettingUtil.setShopPortrait("");
        SettingUtil.setShopTemplateId(0);
    }

    /**
     * 根据审核状态，跳转到各个界面
     */
    public static void jumpByAuditStatus(Context activity, UserInfo bean) {
        // One Intent serves every branch; only the class and extras set in the chosen branch take
        // effect.
        Intent intent = new Intent();
        // The merchant id is checked first, so 0 opens the info form with type 0 whatever the
        // audit status is.
        if (bean.getMerchantsId() == 0) {
            intent.setClass(activity, InfoOrAddressActivity.class);
            intent.putExtra("type", 0);
            activity.startActivity(intent);
        } else if ("INIT".equals(bean.getAuditStatus())) {
            // 信息已提交，等待审核
            intent.setClass(activity, InfoSubmitSuccessActivity.class);
            activity.startActivity(intent);
        } else if ("PASS".equals(bean.getAuditStatus())) {
            // 审核通过
            if (bean.getShopId() == 0) {
                // An approved user with shop id 0 goes to shop creation; any other shop id opens
                // MainActivity.
                intent.setClass(activity, CreateShopActivity.class);
                activity.startActivity(intent);
            } else {
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
            }
        } else if ("NO_PASS".equals(bean.getAuditStatus())) {
            // 审核不通过，跳转基本信息设置
            intent.setClass(activity, InfoOrAddressActivity.class);
            // A rejected audit opens the same form as the no-merchant case, but with type 2. Any
            // other status, including null, starts no activity.
            intent.putExtra("type", 2);
            activity.startActivity(intent);
        }
    }
}

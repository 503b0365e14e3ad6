/*
 * Persists and reads the user's login state, profile, shop details, a catalog string and several
 * search histories in one SharedPreferences store that SettingProperties supplies on first use.
 * Every setter writes through a single cached Editor and calls commit, which writes to disk before
 * returning, so a getter called right afterwards sees the new value. Getters read the cached
 * preferences and fall back to an empty string, 0 or false when a key was never written. Each
 * getter and setter pair must use the same key string, so a key renamed in only one of them breaks
 * the pair.
 */
package com.velvolor.app.youcun.utils.sp;

import android.content.SharedPreferences;

/**
 * 配置工具类，读写配置
 *
 */
public class SettingUtil {
    /**
     * Filled by the first getPreferences call and then reused by every read and write for the rest
     * of the process.
     */
    private static SharedPreferences sharedPreferences = null;
    /**
     * One Editor is shared by all setters; since each setter commits at once, every call persists
     * only its own change.
     */
    private static SharedPreferences.Editor editor = null;

    /**
     * 获取sharedPreferences对象
     *
     * @return sharedPreferences对象
     */
    public static SharedPreferences getPreferences() {
        // Lazy loading means nothing is read from SettingProperties until the first getter or
        // setter runs.
        if (sharedPreferences == null) {
            sharedPreferences = SettingProperties.getSharedPreferences();
        }
        return sharedPreferences;
    }

    /**
     * 获取editor对象
     *
     * @return 编辑对象
     */
    public static SharedPreferences.Editor getEditor() {
        if (editor == null) {
            // Created from getPreferences, so the first setter call also loads the preferences if
            // no getter has done so yet.
            editor = getPreferences().edit();
        }
        return editor;
    }

    /**
     * 设置登录状态
     */
    public static void setLogin(boolean is) {
        getEditor().putBoolean("user_islogin", is).commit();
    }

    /**
     * 设置手机号
     */
    public static void setPhone(String number) {
        getEditor().putString("user_phone", number).commit();
    }

    /**
     * 设置用户名
     */
    public static void setUserName(String number) {
        getEditor().putString("user_name", number).commit();
    }

    /**
     * 设置用户头像
     */
    public static void setPortrait(String portrait) {
        getEditor().putString("user_portrait", portrait).commit();
    }

    public static void setShopPortrait(String portrait) {
        getEditor().putString("user_shop_portrait", portrait).commit();
    }

    public static void setShopId(int id) {
        getEditor().putInt("user_shop_id", id).commit();
    }

    public static void setShopName(String name) {
        getEditor().putString("user_shop_name", name).commit();
    }
    public static void setShopTemplateId(int id) {
        getEditor().putInt("user_shop_templateId", id).commit();
    }

    public static void setUserAlias(String userAlias) {
        getEditor().putString("user_userAlias", userAlias).commit();
    }
    /**
     * 设置 会话 id
     */
    public static void setUserSessionId(String id) {
        getEditor().putString("user_session_id", id).commit();
    }

    /**
     * 是否登录
     *
     * @return boolean 是否登录
     */
    public static boolean isLogin() {
        // Returns false when the key was never written, so a fresh install counts as logged out.
        return getPreferences().getBoolean("user_islogin", false);
    }

    /**
     * 获得新的界面目录
     *
     * @return String 类型
     */
    public static String getCataLog() {
        // The catalog is kept as one opaque string; an empty string means nothing has been saved
        // yet.
        return getPreferences().getString("index_cata_log","");
    }

    /**
     * 新的界面目录
     */
    public static void setCataLog(String menu) {
        getEditor().putString("index_cata_log", menu).commit();
    }

    /**
     * 获取手机号
     *
     * @return 手机号
     */
    public static String getPhone() {
        return getPreferences().getString("user_phone", "");
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    public static String getUserName() {
        return getPreferences().getString("user_name", "");
    }

    public static String getPortrait() {
        return getPreferences().getString("user_portrait", "");
    }
    public static int getShopId() {
        // Returns 0 both when 0 was stored and when no shop id exists, so callers cannot tell
        // these apart.
        return getPreferences().getInt("user_shop_id", 0);
    }

    public static void setChannelsCode(String code) {
        getEditor().putString("channels_code", code).commit();
    }

    public static String getChannelsCode() {
        return getPreferences().getString("channels_code", "");
    }
    public static String getUserAlias() {
        return getPreferences().getString("user_userAlias", "");
    }

    public static String getUserSessionId() {
        return getPreferences().getString("user_session_id", "");
    }

    public static void setSearchHistory(String code) {
        // The whole history is stored as a single string, and callers choose how entries are
        // joined; getSearchHistory reads the same key.
        getEditor().putString("search_histroy", code).commit();
    }

    public static String getSearchHistory() {
        return getPreferences().getString("search_histroy", "");
    }
    public static void setSearchAgencyOrderHistory(String code) {
        // Kept under its own key, so agency order searches never mix with the general search
        // history.
        getEditor().putString("search_agency_order_histroy", code).commit();
    }

    public static String getSearchAgencyOrderHistory() {
        return getPreferences().getString("search_agency_order_histroy", "");
    }
    public static void setShopHistory(String code) {
        getEditor().putString("shop_histroy", code).commit();
    }

    public static String getShopHistory() {
        return getPreferences().getString("shop_histroy", "");
    }
    public static void setGoodsHistory(String code) {
        getEditor().putString("goods_histroy", code).commit();
    }

    public static String getGoodsHistory() {
        return getPreferences().getString("goods_histroy", "");
    }
}

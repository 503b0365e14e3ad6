package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client (cn.jpush.android.api), which no registry serves: the push
 * service is an outside host. Only the call the app makes, setAlias, which here records the alias
 * that the push service would deliver messages to.
 */
public class JPushInterface {

    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}

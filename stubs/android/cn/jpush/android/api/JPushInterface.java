package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client (cn.jpush.android.api), which no registry serves: the push
 * service is an outside host. Only the call the app makes, setAlias, which here records the alias
 * that the push service would deliver messages to; and the two names of the broadcast that the push
 * service sends when the user opens a notification.
 */
public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** The message's extras, a JSON string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}

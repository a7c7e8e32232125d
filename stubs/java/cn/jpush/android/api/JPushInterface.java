// Stand-in for the JPush SDK (push service not rebuilt): the calls the app makes, doing nothing but keeping the alias.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    // The last alias the app set; no push service receives it.
    public static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}

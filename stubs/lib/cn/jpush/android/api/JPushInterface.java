/*
 * Stand-in for the JPush push service (cn.jpush, not served by any registry here): an outside
 * service, so this plain stand-in only keeps what the app hands it.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** the alias the device is known by to the push service (the app uses the shop's mobile) */
    static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}

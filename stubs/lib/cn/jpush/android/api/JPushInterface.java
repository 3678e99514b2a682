/*
 * Stand-in for the JPush SDK (cn.jpush, not served by any registry here): the client of the push
 * service, which is outside this program, so the alias that the service would address this device
 * by goes nowhere. The service's broadcasts (cn.jpush.android.intent.*) reach the app's
 * jpush/MyJPushMessageReceiver as the manifest registers it.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }
}

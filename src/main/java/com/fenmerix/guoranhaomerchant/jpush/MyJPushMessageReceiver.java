/*
 * Receives JPush SDK broadcasts and branches on the intent action string. Every broadcast first
 * has all its extras logged through printBundle. Registration, custom-message, rich-push and
 * connection actions are only logged. For a received notification, the pushType field of the EXTRA
 * JSON is mapped to a sound key, and that key decides which EventBus events are posted and which
 * sound plays. Opening a notification starts the app through its package launch intent. The four
 * one-letter log helpers share a single tag with the error log in onReceive.
 */
package com.fenmerix.guoranhaomerchant.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.JsonUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, for example from a null bundle or a missing launch intent, ends handling
        // of this broadcast and is logged.
        try {
            Bundle bundle = intent.getExtras();
            // Logging runs before the action check, so extras are dumped for every action,
            // including ones that fall through to the final else.
            e(printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                d("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // Mapping happens in two steps: pushType picks a sound key here, and the second
                // switch acts on that key. A pushType of 3, or any value not listed, leaves
                // ringMp3 empty, so the second switch matches no case and nothing is posted or
                // played. A null pushType would make the string switch throw NullPointerException,
                // which the outer catch logs.
                String extra = JsonUtils.getSinglePara(bundle.getString("cn.jpush.android.EXTRA"), "pushType");
                String ringMp3 = "";
                switch (extra) {
                    case "1":
                        ringMp3 = "new_order_scound";
                        break;
                    case "2":
                        ringMp3 = "goods_not_enough";
                        break;
                    case "4":
                        ringMp3 = "select_good_message_scound";
                        break;
                    case "5":
                        ringMp3 = "order_delivery_nobody";
                        break;
                }
                switch (ringMp3) {
                    //新订单
                    case "new_order_scound":
                        // Only a new order posts init_new_order_statue in addition to
                        // refresh_my_fragment. Both events go out before the sound starts.
                        EventBus.getDefault().post(new EventBusModel("init_new_order_statue", ""));
                        EventBus.getDefault().post(new EventBusModel("refresh_my_fragment", ""));
                        CommentUtil.playMp3(context, R.raw.new_order_scound);
                        break;
                    case "order_delivery_nobody":
                        EventBus.getDefault().post(new EventBusModel("refresh_my_fragment", ""));
                        CommentUtil.playMp3(context, R.raw.order_delivery_nobody);
                        break;
                    case "goods_not_enough":
                        EventBus.getDefault().post(new EventBusModel("refresh_my_fragment", ""));
                        CommentUtil.playMp3(context, R.raw.goods_not_enough);
                        break;
                    case "select_good_message_scound":
                        // pushType 4 is the one case that posts no EventBus event. It plays the
                        // device's default notification sound instead of a bundled raw file.
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(context, notification);
                        r.play();
                        break;
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                d("[MyReceiver] 用户点击打开了通知");
                //可在此继续打开应用，或执行相应操作
                Intent i = context.getPackageManager().getLaunchIntentForPackage("com.fenmerix.guoranhaomerchant");
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the broadcast carries no connection-change extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e("JPushMessageReceiver", "Failed to handle intent " + intent.getAction(), e);
        }

    }


    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        // Builds one line per extra key. NOTIFICATION_ID and CONNECTION_CHANGE are read with
        // getInt and getBoolean to match their types. EXTRA is expanded member by member from its
        // JSON, and every other key is read with getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds no line, only an info log. Malformed JSON also
                // adds nothing and logs an error; in both cases the loop carries on with the next
                // key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    i("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Example: an EXTRA of {"pushType":"1"} appends the line
                        // key:cn.jpush.android.EXTRA, value: [pushType - 1].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 打印日志
    private void d(String msg) {
        Log.d("JPushMessageReceiver", msg);
    }

    private void e(String msg) {
        Log.e("JPushMessageReceiver", msg);
    }

    private void w(String msg) {
        Log.w("JPushMessageReceiver", msg);
    }

    private void i(String msg) {
        Log.i("JPushMessageReceiver", msg);
    }

}

/*
 * A singleton OkHttp wrapper. Both post overloads build a body and hand it to request(), which
 * posts onStart to the main thread, sends the body asynchronously to UrlUtils.DOMAIN and parses
 * the reply as JSON. A statusCode equal to SUCCESS_CODE calls onSucceed with the raw JSON. Any
 * other code, a network error or unparsable JSON shows a toast and calls onFailed with a message.
 * onFinish follows either outcome, also on the main thread.
 */
package com.fenmerix.guoranhaomerchant.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：所有接口都POST到UrlUtils.DOMAIN，回调在主线程执行
 */
public class MyHttpRequest {

    /**
     * Compared with optString(), which turns a numeric 100000 into "100000", so a number and a
     * string both match.
     */
    private static final String SUCCESS_CODE = "100000";
    private static MyHttpRequest instance;
    private OkHttpClient client = new OkHttpClient();
    private Handler handler = new Handler(Looper.getMainLooper());

    private MyHttpRequest() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MyHttpRequest getInstance() {
        if (instance == null) {
            instance = new MyHttpRequest();
        }
        return instance;
    }

    /**
     * 表单提交
     */
    public void post(Context context, Map params, RequestCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object value = entry.getValue();
            // Keys and values go through String.valueOf, so Integer 3 becomes "3", and a null
            // value is sent as an empty field.
            builder.add(String.valueOf(entry.getKey()), value == null ? "" : String.valueOf(value));
        }
        request(builder.build(), callback);
    }

    /**
     * 带文件的提交
     */
    public void post(Context context, MultipartBody body, RequestCallback callback) {
        request(body, callback);
    }

    private void request(RequestBody body, final RequestCallback callback) {
        // onStart is posted to the same main-thread handler as the result, so it runs before
        // onSucceed or onFailed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        Request request = new Request.Builder().url(UrlUtils.DOMAIN).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                deliver(callback, false, "网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as a string on OkHttp's background thread.
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing statusCode reads as "", which is treated as a failure carrying
                    // statusStr (also "" when that is absent).
                    if (SUCCESS_CODE.equals(jsonObject.optString("statusCode"))) {
                        deliver(callback, true, json);
                    } else {
                        deliver(callback, false, jsonObject.optString("statusStr"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object ends here with a fixed parse-failure
                    // message.
                    deliver(callback, false, "数据解析失败");
                }
            }
        });
    }

    /**
     * 在主线程回调结果；失败时提示原因
     */
    private void deliver(final RequestCallback callback, final boolean succeed, final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The result and onFinish run in one Runnable, so onFinish always comes directly
                // after onSucceed or onFailed.
                if (succeed) {
                    callback.onSucceed(result);
                } else {
                    // The toast is shown before onFailed, so callers do not need to show the
                    // message again.
                    CommentUtil.showToast(result);
                    callback.onFailed(result);
                }
                callback.onFinish();
            }
        });
    }
}

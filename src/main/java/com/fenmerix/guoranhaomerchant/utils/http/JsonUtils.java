/*
 * Reads one top-level key from a JSON object string as text, returning an empty string when the
 * input is null, is not a JSON object, lacks the key, or holds an empty value.
 */
package com.fenmerix.guoranhaomerchant.utils.http;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 获得单个json对象
     *
     * @param json
     * @param key
     * @return
     */
    public static String getSinglePara(String json, String key) {
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String value = jsonObject.getString(key);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                } else {
                    return "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}

/*
 * Turns one dictation result in JSON into plain text by joining, in order, the first candidate
 * word of every ws entry.
 */
package com.fenmerix.guoranhaomerchant.utils.iflytek;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析听写结果的json
 */
public class JsonParser {

    /**
     * 听写结果形如 {"sn":1,"ls":false,"ws":[{"cw":[{"w":"词"}]}, ...]}，
     * 取每个ws的第一个候选词拼成文本
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (JSONException e) {
            // A missing key or an empty cw array throws here. The trace is printed and the words
            // appended up to that point are returned, so the text may be partial or empty.
            e.printStackTrace();
        }
        return ret.toString();
    }
}

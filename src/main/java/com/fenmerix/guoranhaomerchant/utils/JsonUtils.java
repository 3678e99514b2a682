/*
 * Reads one top-level field from a JSON object string as a string, returning "" for null input,
 * unparseable text, a missing key or an empty value, so callers never receive null.
 */
package com.fenmerix.guoranhaomerchant.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String getSinglePara(String responseToken,String code){
        if(responseToken!=null){
            String value = "";
            try {
                JSONObject json=new JSONObject(responseToken);
                // getString throws JSONException when the key is absent, so a missing field ends
                // up in the catch below and also yields "".
                value = json.getString(code);
                if(!TextUtils.isEmpty(value))
                    return value;
                else
                    return "";
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }else{
            return "";
        }
    }
}

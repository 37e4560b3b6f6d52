/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): builds the JSON text of a failure result. */
package com.rich.oauth.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuildUtil {
    /** {"resultCode": code, "resultDesc": desc} as text. */
    public static String getJsonString(int code, String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", code);
            json.put("resultDesc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

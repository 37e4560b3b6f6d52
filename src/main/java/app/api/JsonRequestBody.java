/*
 * Serializes any object to JSON with default Gson settings and wraps it as a UTF-8
 * application/json OkHttp request body.
 */
package app.api;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonRequestBody {
    public static RequestBody toJsonBody(Object params) {
        // Default Gson omits null fields, and a null argument yields the text null.
        String strEntity = new Gson().toJson(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
    }
}

package app.oauth.core;

import org.json.JSONObject;

/**
 * Receives the result of one request. The JSON carries "resultCode" (103000 is success) and
 * "resultDesc"; requestCode is the request's "SDKRequestCode".
 */
public interface ResultCallback {
    void onResult(int requestCode, JSONObject jsonObject);
}

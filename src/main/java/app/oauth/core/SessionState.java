/*
 * Copies appid, traceId and method from the request, each defaulting to an empty string, and
 * records the creation time. toJson writes them under lowercase keys, with traceId sent as
 * "traceid". The netInfo values are added only while ready is true, so callers must fill netInfo
 * before setting it.
 */
package app.oauth.core;

import org.json.JSONException;
import org.json.JSONObject;

/** The parameters of one gateway call; toJson() gives the request body. */
public class SessionState {
    public final String appId;
    public final String traceId;
    public final String method;
    public final long timestamp;
    public NetInfo netInfo = new NetInfo();
    /** Set once netInfo has been filled in. */
    public boolean ready;

    public SessionState(AuthRequest request) {
        this.appId = request.getString("appid", "");
        this.traceId = request.getString("traceId", "");
        this.method = request.getString("method", "");
        // Epoch milliseconds taken at construction, so every toJson call on this instance sends
        // the same value.
        this.timestamp = System.currentTimeMillis();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", appId);
            json.put("traceid", traceId);
            json.put("method", method);
            json.put("timestamp", timestamp);
            if (ready) {
                json.put("ipv4", netInfo.ipv4);
                json.put("ipv6", netInfo.ipv6);
                json.put("appkey", netInfo.appKey);
            }
        } catch (JSONException e) {
            // A failed put is only printed, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }
}

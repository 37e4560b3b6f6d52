package app.oauth.core;

import org.json.JSONObject;

/**
 * Told whether the auth page came up: eventId "200087" when it is shown, otherwise the result
 * code that kept it from showing.
 */
public interface AuthPageListener {
    void onPageEvent(String eventId, JSONObject eventJson);
}

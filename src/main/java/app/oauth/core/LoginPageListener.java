package app.oauth.core;

import org.json.JSONObject;

/**
 * Auth page events: type 1 login button tapped, 2 service protocol tapped, 3 page lifecycle.
 */
public interface LoginPageListener {
    void loginEvent(int type, JSONObject jsonObject);
}

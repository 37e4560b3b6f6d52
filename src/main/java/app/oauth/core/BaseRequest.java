package app.oauth.core;

import android.text.TextUtils;

/** One HTTP request of the chain: target url, method, JSON body and retry count. */
public class BaseRequest {
    public String url;
    public String body;
    public final String method;
    public final String requestId;
    public final SessionState sessionState;
    public int retryCount;

    public BaseRequest(String url, SessionState sessionState, String method, String requestId) {
        this.url = url;
        this.sessionState = sessionState;
        this.method = method;
        this.requestId = requestId;
    }

    /** Only http(s) urls can be sent. */
    public boolean isValid() {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Called just before sending; subclasses put the device's network data into the body. */
    public void fillNetworkInfo(AuthRequest request) {
    }
}

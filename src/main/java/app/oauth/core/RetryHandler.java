package app.oauth.core;

import android.text.TextUtils;

/**
 * Builds the next request of a redirect. The gateway answers the first call with a redirect to
 * the carrier's number-identification page; after following it, the chain returns once to the
 * original url (pendingUrl) with the same body.
 */
public class RetryHandler {
    public String pendingUrl;

    public BaseRequest buildRedirect(BaseRequest request, Response response, AuthRequest authRequest) {
        if (TextUtils.isEmpty(pendingUrl)) {
            pendingUrl = request.url;
        }
        String location = response.header("Location");
        BaseRequest next = new BaseRequest(location, request.sessionState, request.method, request.requestId);
        next.body = request.body;
        Logger.log("RetryHandler", StringUtil.newBuilder("redirect: ").append(location).toString());
        return next;
    }

    public BaseRequest buildFollowUp(BaseRequest request, Response response, AuthRequest authRequest) {
        BaseRequest next = new BaseRequest(pendingUrl, request.sessionState, request.method, request.requestId);
        next.body = request.body;
        pendingUrl = null;
        return next;
    }
}

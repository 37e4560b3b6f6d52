package app.oauth.core;

import android.content.Context;

/**
 * Task that asks for an access code ("mobileAuth", the number-verification token) through the
 * controller. Anything it throws is reported as 200025.
 */
public class AccessCodeTask extends TaskExecutor.SafeTask {
    public final AuthController sdk;
    public final AuthRequest request;
    public final String appId;
    public final String appKey;
    public final ResultCallback listener;

    public AccessCodeTask(AuthController sdk, Context context, AuthRequest taskRequest, AuthRequest request,
                          String appId, String appKey, ResultCallback listener) {
        super(context, taskRequest);
        this.sdk = sdk;
        this.request = request;
        this.appId = appId;
        this.appKey = appKey;
        this.listener = listener;
    }

    @Override
    public void perform() {
        if (sdk.checkRequest(request, appId, appKey, "mobileAuth", 0, listener)) {
            sdk.startRequest(request);
        }
    }
}

/*
 * Runs the pre-fetch of the mobile number on the TaskExecutor pool. perform asks the
 * AuthController to validate the session and credentials for the "preGetMobile" step, and starts
 * the fetch only when that check passes.
 */
package app.oauth.core;

import android.content.Context;

public class PreGetMobileTask extends TaskExecutor.SafeTask {
    public final AuthController manager;
    public final AuthRequest session;
    public final ResultCallback callback;
    public final String appId;
    public final String secret;

    public PreGetMobileTask(AuthController manager,
                     Context appContext,
                     AuthRequest request,
                     AuthRequest requestSession,
                     String appId,
                     String appKey,
                     ResultCallback callback) {
        // The request goes to SafeTask, which reports against it if perform throws; the separate
        // session is what gets checked and started.
        super(appContext, request);
        this.manager = manager;
        session = requestSession;
        this.appId = appId;
        secret = appKey;
        this.callback = callback;
    }

    @Override
    public void perform() {
        // When checkRequest returns false, the task ends without starting anything; the callback
        // is handed only to that check.
        if (manager.checkRequest(session, appId, secret, "preGetMobile", 3, callback)) {
            AuthController.startPreGetMobile(manager, session);
        }
    }
}

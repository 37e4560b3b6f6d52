/*
 * Passes token results from the auth flow to the TokenCallback stored in auth.i, skipping that
 * step when none is set. It then closes the auth page if the UIConfigBuild in auth.t has
 * auto-close turned on. Both success and failure follow that same order.
 */
package app.oauth.core;

import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.callback.TokenResultCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.RichLogUtil;

public class TokenResultForwarder implements TokenResultCallback {
    public final RichAuth auth;

    public TokenResultForwarder(RichAuth auth) {
        this.auth = auth;
    }

    @Override
    public void getTokenFailure(String content) {
        TokenCallback tokenCallback = auth.i;
        if (tokenCallback != null) {
            tokenCallback.onTokenFailureResult(content);
        }
        UIConfigBuild uiConfig = auth.t;
        if (uiConfig != null && uiConfig.isAutoClosAuthPage()) {
            auth.closeOauthPage();
        }
    }

    @Override
    public void getTokenSuccess(String content) {
        TokenCallback tokenCallback = auth.i;
        if (tokenCallback != null) {
            RichLogUtil.e(auth.o);
            // Maps auth.o values "1", "2" and "3" to "telecom", "mobile" and "unicom", and any
            // other value to "unknown"; for example, "2" yields "mobile". auth.o must be non-null
            // here because equals is called on it.
            tokenCallback.onTokenSuccessResult(content, auth.o.equals("1") ? "telecom" : auth.o.equals("2") ? "mobile" : auth.o.equals("3") ? "unicom" : "unknown");
        }
        UIConfigBuild uiConfig = auth.t;
        if (uiConfig != null && uiConfig.isAutoClosAuthPage()) {
            auth.closeOauthPage();
        }
    }
}

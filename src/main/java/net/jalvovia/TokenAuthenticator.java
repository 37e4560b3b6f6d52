/*
 * OkHttp calls this authenticator when a response demands credentials. It logs the event, signs
 * the user out through LoginUtil, and returns null so that OkHttp makes no retry.
 */
package net.jalvovia;

import com.solsaro.autopartswharf.util.LoginUtil;

import java.io.IOException;

import app.log.Logger;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Logger.d("TokenAuthenticator进入了401界面");

        try {
            LoginUtil.onLoginOut("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

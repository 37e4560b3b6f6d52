/*
 * Factories that re-initialize the shared ApiClient for a given base URL and interceptor type. The
 * login client returns null when no server URI is configured.
 */
package net.jalvovia;

import android.text.TextUtils;

import app.common.CompanyConfig;

public class ServerClients {
    public static ApiClient createLoginClient() {
        if (!TextUtils.isEmpty(CompanyConfig.getServerUri())) {
            return ApiClient.getInstance().init(CompanyConfig.getServerUri(), 0);
        }
        return null;
    }

    public static ApiClient createDefaultClient() {
        return ApiClient.getInstance().init("http://www.server-one.example:60001", 0);
    }

    public static ApiClient createErpClient() {
        return ApiClient.getInstance().init("https://server-two.example/", 1);
    }
}

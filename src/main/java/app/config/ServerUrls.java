/*
 * Supplies the base address for H5 pages: the address stored through LoginUtil, or the built-in
 * default.
 */
package app.config;

import android.text.TextUtils;

import com.solsaro.autopartswharf.util.LoginUtil;

/**
 * H5 页面的基地址, 可在 html链接基地址设置 中修改.
 */
public class ServerUrls {

    public static final String DEFAULT_BASE_URL = "https://www.sample-host.example/mobile/";

    public static String getBaseUrl() {
        String url = LoginUtil.getBaseHtmlUrl();
        // A null or empty stored address falls back to the default.
        return TextUtils.isEmpty(url) ? DEFAULT_BASE_URL : url;
    }
}

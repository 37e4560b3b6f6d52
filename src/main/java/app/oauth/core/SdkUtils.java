package app.oauth.core;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the phone scrip that a successful pre-fetch (preGetMobile) returns, until it expires. */
public class SdkUtils {
    private static final String PREFS = "umcsdk_auth";
    private static final String KEY_SCRIP = "phonescrip";
    private static final String KEY_EXPIRES = "phonescrip_expires";

    public static String getPhoneScrip(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (System.currentTimeMillis() >= prefs.getLong(KEY_EXPIRES, 0L)) {
            return "";
        }
        return prefs.getString(KEY_SCRIP, "");
    }

    public static void savePhoneScrip(Context context, String scrip, long validMillis) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_SCRIP, scrip)
                .putLong(KEY_EXPIRES, System.currentTimeMillis() + validMillis)
                .apply();
    }
}

package app.oauth.core;

import android.util.Log;

/** This SDK's own debug log. */
public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): the SDK's log helper over android.util.Log. */
package com.rich.oauth.util;

import android.util.Log;

public class RichLogUtil {
    public static final String TAG = "RichAuth";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

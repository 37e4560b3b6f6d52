package app.oauth.core;

import android.util.Log;

public class LogUtils {
    /**
     * Debug log of a UI event. The last argument is the toast duration the event would be shown
     * with; it is written along with the message.
     */
    public static void d(String tag, String msg, int duration) {
        Log.d(tag, msg + " (" + duration + ")");
    }
}

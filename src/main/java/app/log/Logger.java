/*
 * Thin wrapper over android.util.Log with one fixed tag: d and debug log at debug level, info and
 * log at info level, and e at error level.
 */
package app.log;

import android.util.Log;

/**
 * 日志输出, 统一使用同一个 tag.
 */
public class Logger {

    private static final String TAG = "autopartswharf";

    public static void d(String msg) {
        // String.valueOf makes a null message print as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String format, Object... args) {
        // The message is built with String.format, so each args value must match a placeholder in
        // format.
        Log.e(TAG, String.format(format, args));
    }
}

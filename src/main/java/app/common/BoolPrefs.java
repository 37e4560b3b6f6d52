/*
 * Reads and writes boolean flags through SpUtil's shared preferences, with a missing key reading
 * as false.
 */
package app.common;

import android.content.Context;

public class BoolPrefs {

    public static boolean getBool(Context context, String key) {
        return (Boolean) SpUtil.get(context, key, false);
    }

    public static void putBool(Context context, String key, boolean value) {
        SpUtil.put(context, key, value);
    }
}

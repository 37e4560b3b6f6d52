/*
 * Wraps one private SharedPreferences file named "CAR1000". get and put choose the typed getter or
 * setter from the simple class name of the default or value, covering String, Integer, Boolean,
 * Float and Long. Writes use commit, so they finish before returning. clear removes the six
 * session keys one at a time.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CAR1000", context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultObj) {

        // defaultObj must be non-null, because its class picks the getter. Any type outside the
        // five handled ones returns null.
        String type = defaultObj.getClass().getSimpleName();
        SharedPreferences share = context.getSharedPreferences("CAR1000", context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return share.getString(key, (String) defaultObj);
        } else if ("Integer".equals(type)) {
            return share.getInt(key, (Integer) defaultObj);
        } else if ("Boolean".equals(type)) {
            return share.getBoolean(key, (Boolean) defaultObj);
        } else if ("Float".equals(type)) {
            return share.getFloat(key, (Float) defaultObj);
        } else if ("Long".equals(type)) {
            return share.getLong(key, (Long) defaultObj);
        }
        return null;
    }

    /**
     * Each remove commits separately, so clear performs six writes rather than one batched edit.
     */
    public static void clear(Context context) {
        SpUtil.remove(context, "Token");
        SpUtil.remove(context, "MchCode");
        SpUtil.remove(context, "UserId");
        SpUtil.remove(context, "UserName");
        SpUtil.remove(context, "UserRole");
        SpUtil.remove(context, "IdentifierCode");
    }

    public static void put(Context context, String key, Object object) {
        // A null value is ignored, so put cannot clear a key; remove does that.
        if (null == object) {
            return;
        }

        String type = object.getClass().getSimpleName();
        SharedPreferences share = context.getSharedPreferences("CAR1000", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        // A value of an unhandled type reaches this commit with nothing written, leaving the
        // stored key unchanged.
        editor.commit();
    }
}

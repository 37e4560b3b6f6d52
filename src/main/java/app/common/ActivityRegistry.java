/*
 * Records the given activity as the application's current one, which other helpers here read back
 * as their context.
 */
package app.common;

import android.app.Activity;

import com.solsaro.autopartswharf.CarApplication;

public final class ActivityRegistry {
    public static void registerActivity(Activity activity) {
        CarApplication.getInstance().setCurrentActivity(activity);
    }
}
